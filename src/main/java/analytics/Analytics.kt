package analytics

import com.cysanix.tracker.core.TrackingBroadcaster

/**
 * The app's analytics entry point for the module screens: the one TrackingBroadcaster their
 * players and lists publish to.
 */
object Analytics {
    val trackingBroadcaster: TrackingBroadcaster = TrackingBroadcaster()
}
