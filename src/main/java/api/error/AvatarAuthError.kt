package api.error

/**
 * Exception type that passes its error message to ApiException.
 */
class AvatarAuthError(override val errorMessage: String) : ApiException(errorMessage) {
}
