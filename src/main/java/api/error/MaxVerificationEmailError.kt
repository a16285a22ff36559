/*
 * Declares the API exception raised for a max_verification_email 403 response.
 */
package api.error

class MaxVerificationEmailError(override val errorMessage: String) : ApiException(errorMessage)
