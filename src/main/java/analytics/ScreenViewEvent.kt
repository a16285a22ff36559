/*
 * One finished screen view, with start time and duration in milliseconds.
 */
package analytics

data class ScreenViewEvent(
    val screenName: String,
    val contentDescription: String?,
    val startTime: Long,
    val duration: Long
) : Event2()
