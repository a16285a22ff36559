/*
 * Sends every logging call to Timber, which hands it to whatever trees are planted; with none
 * planted, nothing is written. Several names map to one level, so the name a caller picks does not
 * change the output.
 */
package logging

import timber.log.Timber

/**
 * The app's log, written through Timber; every name the callers use goes to the matching level.
 */
object Logger {
    fun debug(message: String) = Timber.d(message)
    /**
     * Logs at the same debug level as debug, under another name.
     */
    fun log(message: String) = Timber.d(message)
    /**
     * logMessage logs at info level, unlike log beside it, which logs at debug.
     */
    fun logMessage(message: String) = Timber.i(message)
    fun info(message: String) = Timber.i(message)
    fun warn(message: String) = Timber.w(message)
    fun w(throwable: Throwable) = Timber.w(throwable)
    fun e(message: String) = Timber.e(message)
    fun e(throwable: Throwable) = Timber.e(throwable)
    fun error(message: String) = Timber.e(message)
    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)
    fun logError(message: String) = Timber.e(message)
    fun logError(throwable: Throwable) = Timber.e(throwable)
    fun logException(throwable: Throwable) = Timber.e(throwable)
}
