/*
 * Declares the API exception raised for a minor_age_invalid 400 response.
 */
package api.error

class MinorAgeInvalidError(override val errorMessage: String) : ApiException(errorMessage)
