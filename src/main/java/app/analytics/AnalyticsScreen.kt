package app.analytics

/** A content screen: its name, the id and the description of what it shows. */
fun AnalyticsScreen(name: String, contentId: String?, contentDescription: String?) =
    events.AnalyticsScreen(name, contentId = contentId, contentDescription = contentDescription)
