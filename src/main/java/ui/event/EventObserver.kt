/*
 * Passes a UIEvent's content to the callback only once; null or already handled events are
 * ignored.
 */
package ui.event

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnconsumedContent: (T) -> Unit) : Observer<UIEvent<T>> {
    override fun onChanged(event: UIEvent<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnconsumedContent(it)
        }
    }
}
