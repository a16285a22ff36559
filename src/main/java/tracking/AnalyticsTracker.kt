/*
 * Declares the reports each analytics back end receives: some as typed event objects, others as
 * plain fields. ExtendedTracker adds trackAll and flush. Its default track forwards to
 * trackWithProperties, so an implementation writes only the latter.
 */
package tracking

import android.app.Activity
import events.AnalyticsScreen
import events.ApiResponse
import events.DeepLink
import events.PredictorData
import events.PushNotification
import events.WebLink

/** One analytics back end: what the app reports to it. */
interface AnalyticsTracker {
    fun trackAction(deepLink: DeepLink)
    fun trackValue(category: String, action: String, label: String, property: String, value: Double)
    fun trackPurchase(data: PredictorData?)
    /**
     * All three arguments are nullable, so an implementation must handle a missing screen, value
     * or activity.
     */
    fun trackScreen(screen: AnalyticsScreen?, value: Int?, activity: Activity?)
    fun trackLink(name: String, target: String, contentDescription: String, contentId: String)
    fun trackError(webLink: WebLink)
    fun trackView(response: ApiResponse)
    fun trackSimpleEvent(category: String, action: String, label: String)
    fun trackWithProperties(schema: String, data: Map<String, Any>)
    fun trackMatchDetails(
        pollType: String, pollId: String, pollOpeningDate: String, pollClosingDate: String,
        userSelectionId: String, userSelectionDescription: String, matchId: Int, fixtureId: String,
        fixtureHomeTeamId: String, fixtureHomeTeam: String, fixtureAwayTeamId: String, fixtureAwayTeam: String
    )
    fun trackNotification(notification: PushNotification)
    /**
     * Timestamps arrive as strings, while duration, start time and minutes watched are nullable
     * Longs.
     */
    fun trackSession(
        contentId: String, category: String?, title: String?, contentType: String, duration: Long?,
        startTimestamp: String, endTimestamp: String, startTime: Long?, minutesWatched: Long?
    )
}

/** A tracker that hands everything on to the trackers it holds. */
interface ExtendedTracker : AnalyticsTracker {
    /**
     * Takes the trackers as a vararg, so a call may pass none, one or several.
     */
    fun trackAll(vararg trackers: AnalyticsTracker)
    fun flush()

    /** Attaches properties under a schema, as the push helper names it. */
    fun track(schema: String, data: Map<String, Any>) = trackWithProperties(schema, data)
}
