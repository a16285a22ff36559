/*
 * Declares the API exception raised for a minor_account_verified 400 response.
 */
package api.error

class MinorAccountVerifiedError(override val errorMessage: String) : ApiException(errorMessage)
