package events

/**
 * A screen as the trackers report it; startTime is when it was shown (when this was made), so a
 * screen shown again is reported with a new copy.
 */
data class AnalyticsScreen(
    val name: String,
    val type: String? = null,
    val group: String? = null,
    val contentId: String? = null,
    val contentDescription: String? = null
) {
    val startTime: Long = System.currentTimeMillis()
}
