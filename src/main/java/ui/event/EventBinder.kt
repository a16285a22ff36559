/*
 * Declares a bind extension on EventBinder that throws NullPointerException on every call.
 */
package ui.event

import androidx.viewbinding.ViewBinding

class EventBinder<T : ViewBinding>() {

    companion object {
        @JvmStatic
        fun EventBinder<*>.bind(binding: ViewBinding) {
            throw NullPointerException()
        }
    }

}
