/*
 * Plain data classes hold each event's fields, so they compare and hash by their constructor
 * values. The classes implementing TrackingEvent can be posted on the bus. DeepLink, WebLink,
 * ApiResponse, PushNotification and PredictorData only travel inside those events.
 */
package events

import android.app.Activity
import androidx.fragment.app.Fragment

/** The events the trackers receive from the bus, each as TrackerGroup hands it on. */
data class ScreenViewEvent(
    val screen: AnalyticsScreen?,
    val value: Int? = null,
    val activity: Activity? = null
) : TrackingEvent {
    /**
     * For screens shown by a fragment: stores the fragment's activity, which is null when the
     * fragment is null or not attached.
     */
    constructor(screen: AnalyticsScreen?, value: Int? = null, fragment: Fragment?) :
        this(screen, value, fragment?.activity)
}

/**
 * Separate from deeplink.DeepLink: it holds only the link string.
 */
data class DeepLink(val link: String)

data class WebLink(val url: String)

data class ApiResponse(val url: String, val code: Int)

data class TrackViewEvent(val response: ApiResponse) : TrackingEvent

data class PushNotification(
    val id: String,
    val title: String,
    val body: String,
    val url: String?
)

data class TrackNotificationEvent(val notification: PushNotification) : TrackingEvent

/** The push helper's name for the same event. */
typealias PushNotificationReceived = TrackNotificationEvent

data class TrackActionEvent(val deepLink: DeepLink) : TrackingEvent

data class TrackErrorEvent(val webLink: WebLink) : TrackingEvent

data class ContentShareEvent(
    val name: String,
    val target: String,
    val contentDescription: String,
    val contentId: String
) : TrackingEvent

data class TrackSessionEvent(
    val contentId: String,
    val category: String?,
    val title: String?,
    val contentType: String,
    val duration: Long?,
    val startTimestamp: String,
    val endTimestamp: String,
    val startTime: Long?,
    val minutesWatched: Long?
) : TrackingEvent

data class PredictorData(
    val predictorType: String,
    val predictorId: String,
    val predictorOpeningDate: String,
    val predictorClosingDate: String,
    val fixtureId: String?,
    val fixtureHomeTeamId: String?,
    val fixtureHomeTeam: String?,
    val fixtureAwayTeamId: String?,
    val fixtureAwayTeam: String?,
    val userSelectionDescription: String
)

/**
 * data may be null, and then the event carries no predictor details.
 */
data class PredictorSelectedEvent(val data: PredictorData?) : TrackingEvent

data class TrackSimpleEvent(val category: String, val action: String, val label: String) : TrackingEvent

/**
 * value is a Double, the only fractional field among these events.
 */
data class EventTrack(
    val category: String,
    val action: String,
    val label: String,
    val property: String,
    val value: Double
) : TrackingEvent

/**
 * Unlike PredictorData, every fixture field here is required, and matchId is an Int beside the
 * string fixtureId.
 */
data class TrackMatchDetailsEvent(
    val pollType: String,
    val pollId: String,
    val pollOpeningDate: String,
    val pollClosingDate: String,
    val userSelectionId: String,
    val userSelectionDescription: String,
    val matchId: Int,
    val fixtureId: String,
    val fixtureHomeTeamId: String,
    val fixtureHomeTeam: String,
    val fixtureAwayTeamId: String,
    val fixtureAwayTeam: String
) : TrackingEvent
