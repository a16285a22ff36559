/*
 * Declares the API exception raised for a minor_username_invalid 400 response.
 */
package api.error

class MinorUsernameInvalidError(override val errorMessage: String) : ApiException(errorMessage)
