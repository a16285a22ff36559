package analytics

/** A screen by name, with the id of what it shows if any. */
fun AnalyticsScreen(name: String, contentId: String?) = events.AnalyticsScreen(name, contentId = contentId)
