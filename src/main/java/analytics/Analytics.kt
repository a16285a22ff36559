package analytics

import com.cysanix.tracker.core.TrackingBroadcaster
import tracking.EventBus
import tracking.TrackingRegistry

/**
 * The content and video screens' way to the tracking bus: one shared broadcaster whose events are
 * handed on to TrackingRegistry's bus (and so to the trackers), under each name they call it by.
 */
class Analytics {
    companion object {
        @get:JvmName("broadcaster")
        val broadcaster: TrackingBroadcaster = TrackingBroadcaster().also { broadcaster ->
            broadcaster.subject.subscribe { TrackingRegistry.eventBus.post(it) }
        }

        @get:JvmName("trackingBroadcaster")
        val trackingBroadcaster: TrackingBroadcaster get() = broadcaster

        fun getBroadcaster(): TrackingBroadcaster = broadcaster

        fun getTrackingBroadcaster(): TrackingBroadcaster = broadcaster

        fun driver(): TrackingBroadcaster = broadcaster

        fun getGlobalTracker(): EventBus = TrackingRegistry.eventBus
    }
}
