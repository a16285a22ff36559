/*
 * Declares the API exception raised for a max_minor_verification_email 403 response.
 */
package api.error

class MaxMinorVerificationEmailError(override val errorMessage: String) : ApiException(errorMessage)
