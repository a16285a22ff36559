/*
 * Declares the API exception raised for an access_token_expired 400 response.
 */
package api.error

class AccessTokenExpiredError(override val errorMessage: String) : ApiException(errorMessage)
