package tracking

import android.app.Activity
import android.content.Context
import events.AnalyticsScreen
import events.EventTrack
import events.ScreenViewEvent
import events.TrackSimpleEvent

/** What the content screens report: an action (category, action, name) or a screen view. */
open class EventPayload(val categoryName: String, val actionName: String, val name: String?) {
    /** A screen [screenName] within the group [group] (e.g. "News Gallery"). */
    class ScreenView(val group: String, val screenName: String) : EventPayload(group, screenName, null)
}

/** The bus event for a payload; a screen view carries the activity it was seen in. */
fun TrackingEvent(payload: EventPayload, context: Context? = null): events.TrackingEvent = when (payload) {
    is EventPayload.ScreenView ->
        ScreenViewEvent(AnalyticsScreen(payload.screenName, group = payload.group), activity = context as? Activity)
    else -> TrackSimpleEvent(payload.categoryName, payload.actionName, payload.name ?: "")
}

/** A valued event (category, action, label, property, value), as the video screens send it. */
fun TrackingEvent(category: String, action: String, label: String, property: String, value: Double): events.TrackingEvent =
    EventTrack(category, action, label, property, value)

/** A player event: its type (e.g. "Live Video"), what happened, the content and the progress. */
fun BroadcastVideoEvent(type: String, event: String, contentId: String, activity: String, progress: Double): events.TrackingEvent =
    EventTrack(type, event, contentId, activity, progress)
