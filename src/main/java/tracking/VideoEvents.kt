package tracking

/**
 * A tap or other user action on a video screen (category "Video", "Live Video", "Live Audio").
 */
data class TrackingEvent(
    val category: String,
    val action: String,
    val label: String,
    val property: String,
    val value: Double
) : events.TrackingEvent

/**
 * A player's progress: event "Started", "Stopped" or "Completed" of a content of that type.
 */
data class BroadcastVideoEvent(
    val type: String,
    val event: String,
    val contentId: String,
    val activity: String,
    val progress: Double
) : events.TrackingEvent
