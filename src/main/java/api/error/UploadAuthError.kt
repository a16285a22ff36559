/*
 * Exception type that passes its error message to ApiException.
 */
package api.error

class UploadAuthError(override val errorMessage: String) : ApiException(errorMessage) {
}
