package tracking

/** Holds the app's one tracking bus and the tracker that serves it. */
object TrackingRegistry {
    @get:JvmName("eventBus")
    val eventBus = EventBus()

    fun getEventBus(): EventBus = eventBus

    val tracker: EventBus @JvmName("tracker") get() = eventBus

    private var trackingManager: ExtendedTracker? = null

    fun setTrackingManager(manager: ExtendedTracker) {
        trackingManager = manager
    }

    fun getTrackingManager(): ExtendedTracker =
        checkNotNull(trackingManager) { "No tracking manager: AnalyticsTracker.syncSession has not run" }
}
