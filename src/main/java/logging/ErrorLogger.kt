package logging

/**
 * The error half of Logger, under the name the content and video screens use.
 */
object ErrorLogger {
    fun e(throwable: Throwable) = Logger.e(throwable)
    fun logError(throwable: Throwable) = Logger.logError(throwable)
    fun logErrorWithMessage(throwable: Throwable, message: String) = Logger.error(throwable, message)
}
