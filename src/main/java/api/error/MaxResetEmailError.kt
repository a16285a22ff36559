/*
 * Declares the API exception raised for a max_reset_email 403 response.
 */
package api.error

class MaxResetEmailError(override val errorMessage: String) : ApiException(errorMessage)
