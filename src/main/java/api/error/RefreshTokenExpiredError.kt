/*
 * Declares the API exception raised for a refresh_token_expired 400 response.
 */
package api.error

class RefreshTokenExpiredError(override val errorMessage: String) : ApiException(errorMessage)
