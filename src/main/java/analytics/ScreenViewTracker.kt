/*
 * Measures how long one screen was shown: start records the clock and the screen details, and stop
 * publishes a ScreenViewEvent on EventBus with the elapsed milliseconds.
 */
package analytics

class ScreenViewTracker {
    private var startTime: Long? = null
    private var screenName: String = ""
    private var contentDescription: String? = null

    fun start(screenName: String, contentDescription: String? = null) {
        this.startTime = System.currentTimeMillis()
        this.screenName = screenName
        this.contentDescription = contentDescription
    }

    fun stop() {
        val stopTime = System.currentTimeMillis()
        val startTime = this.startTime
        if (startTime != null) {
            EventBus.subject.onNext(
                ScreenViewEvent(
                    screenName,
                    contentDescription,
                    startTime,
                    stopTime - startTime
                )
            )
        }
        // Clearing the start time means a second stop without a new start publishes nothing.
        this.startTime = null
    }
}
