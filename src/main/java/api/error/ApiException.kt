/*
 * Base of the mapped API errors; Exception.message stays null, and the text lives in errorMessage.
 */
package api.error

abstract class ApiException(open val errorMessage: String) : Exception()
