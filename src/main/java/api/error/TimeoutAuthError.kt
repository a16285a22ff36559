/*
 * Exception type that passes its error message to ApiException.
 */
package api.error

class TimeoutAuthError(override val errorMessage: String) : ApiException(errorMessage) {
}
