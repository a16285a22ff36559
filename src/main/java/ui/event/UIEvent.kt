/*
 * Wraps content that is handed out once; later calls to getContentIfNotHandled return null.
 */
package ui.event

data class UIEvent<out T>(private val content: T) {
    private var handled: Boolean = false

    fun getContentIfNotHandled(): T? {
        return if (handled) null
        else {
            handled = true
            content
        }
    }
}
