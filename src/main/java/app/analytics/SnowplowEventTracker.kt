/*
 * Sends app analytics to a Snowplow collector through the Snowplow tracker library and implements
 * AnalyticsTracker. The init block builds three objects in turn: an emitter for the collector uri,
 * a subject that carries the stored installation id as user id, and a tracker with the session,
 * geolocation, mobile, application, lifecycle and install contexts switched on. Each track method
 * turns its arguments into a map. It sends that map either as a structured event or as a
 * self-describing event under a fixed schema, and every sender except trackValue attaches the
 * shared customContexts list. trackWithProperties grows that list, so a context it adds travels
 * with every later event that attaches the list. trackScreen holds the current screen and reports
 * it only when the next screen arrives.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import app.util2.FileHelper
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Subject
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.RequestCallback
import com.snowplowanalytics.snowplow.tracker.events.SelfDescribing
import com.snowplowanalytics.snowplow.tracker.events.Structured
import com.snowplowanalytics.snowplow.tracker.payload.SelfDescribingJson
import logging.Logger
import events.AnalyticsScreen
import events.ApiResponse
import events.DeepLink
import events.PredictorData
import events.PushNotification
import events.WebLink
import tracking.AnalyticsTracker
import java.io.File
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

class SnowplowEventTracker(context: Context, private val uri: String, private val appId: String? = null,
                           val customContexts: MutableList<SelfDescribingJson>  = mutableListOf(), storagePath: String)
    : AnalyticsTracker {

    /** The installation id kept under storagePath; each event carries it as its user id. */
    private val installationId = FileHelper.getDeviceId(File(storagePath))

    /**
     * Null until init runs, and every track call goes through ?. so nothing is sent while it is
     * null. This declaration must stay above init, because Kotlin runs property initializers and
     * init blocks in source order, and a later = null would overwrite the built tracker.
     */
    private var tracker: Tracker? = null
    /**
     * The screen shown since the previous trackScreen call, reported with its timing when the next
     * call arrives; null before the first call or after a call with a null screen.
     */
    private var lastView: AnalyticsScreen? = null

    /**
     * Passed to the emitter in init; it logs a fixed message for each send result the emitter
     * reports and keeps no state.
     */
    class TrackerRequestCallback : RequestCallback {
        override fun onFailure(successCount: Int,
                               failureCount: Int) {
            Logger.error("Failed to send event")
        }

        override fun onSuccess(successCount: Int) {
            Logger.info("Event sent succesfully")
        }
    }

    override fun trackAction(deepLink: DeepLink) {
        // Deep links are not reported to Snowplow.
    }

    /**
     * Sends a Snowplow structured event with all five fields and attaches no custom contexts.
     */
    override fun trackValue(category: String, action: String, label: String, property: String, value: Double) {
        tracker?.track(Structured.builder()
                .category(category)
                .action(action)
                .label(label)
                .property(property)
                .value(value)
                .build())
    }


    /**
     * A null predictorData sends nothing; predictorType is converted with toString and the other
     * fields go into the map unchanged.
     */
    override fun trackPurchase(predictorData: PredictorData?) {
        predictorData?.let { pd ->
            val dataMap = mutableMapOf(
                "predictorType" to pd.predictorType.toString(),
                "predictorId" to pd.predictorId,
                "predictorOpeningDate" to pd.predictorOpeningDate,
                "predictorClosingDate" to pd.predictorClosingDate,
                "fixtureId" to pd.fixtureId,
                "fixtureHomeTeamId" to pd.fixtureHomeTeamId,
                "fixtureHomeTeam" to pd.fixtureHomeTeam,
                "fixtureAwayTeamId" to pd.fixtureAwayTeamId,
                "fixtureAwayTeam" to pd.fixtureAwayTeam,
                "userSelectionDescription" to pd.userSelectionDescription
            )

            tracker?.track(SelfDescribing.builder()
                .eventData(SelfDescribingJson("iglu:com.cysanix/predictor_participation_context/jsonschema/1-0-0",
                    dataMap))
                .contexts(customContexts)
                .build())
        }
    }

    /**
     * Each call reports the previous screen, not the one passed in: calling with A and then B
     * sends A's timings on the second call, and the first call only records its screen. With
     * duration null the elapsed time is now minus view.startTime in milliseconds, so a view
     * started 2500 ms ago reports 2500.
     */
    override fun trackScreen(screen: AnalyticsScreen?, duration: Int?, activity: Activity?) {
        // create a view for the previous screen with timings
        lastView?.let { view ->
            val durationFound = duration ?: (System.currentTimeMillis() - view.startTime).toInt()
            // The startTime value sent is the UTC time of this call in ISO local date-time form,
            // with no offset suffix.
            val NOW = LocalDateTime.now(ZoneOffset.UTC)
            val timeStamp: String  = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(NOW)
            val dataMap = mutableMapOf(
                "name" to view.name,
                "duration" to durationFound,
                "startTime" to timeStamp
            )
            // Optional fields are added only when set, so the payload leaves those keys out
            // instead of sending nulls.
            view.contentId?.let { dataMap["contentId"] = it }
            view.contentDescription?.let { dataMap["contentDescription"] = it }
            tracker?.track(SelfDescribing.builder()
                .eventData(SelfDescribingJson("iglu:com.cysanix/app_view_timings_context/jsonschema/4-0-0",
                    dataMap))
                .contexts(customContexts)
                .build())
        }

        // Stored after the send so that the next call reports this screen; passing null leaves no
        // pending view to report.
        lastView = screen
    }

    override fun trackLink(name: String, target: String, contentDescription: String, contentId: String) {

        val dataMap = mutableMapOf(
            "contentId" to contentId,
            "contentDescription" to contentDescription,
            "name" to name,
            "target" to target
            )
        tracker?.track(SelfDescribing.builder()
            .eventData(SelfDescribingJson("iglu:com.cysanix/share_context/jsonschema/1-0-0",
            dataMap))
            .contexts(customContexts)
            .build())
    }

    // Web-link errors and API responses are not reported to Snowplow.
    override fun trackError(webLink: WebLink) {
    }

    override fun trackView(response: ApiResponse) {
    }

    override fun trackSimpleEvent(category: String, action: String, label: String) {
        tracker?.track(Structured.builder()
            .category(category)
            .action(action)
            .label(label)
            .contexts(customContexts)
            .build())
    }

    /**
     * Appends a context and then deduplicates the whole list by schema URI, keeping the first
     * entry for each schema in list order. Because the new entry is last, it survives only when no
     * earlier entry uses the same schema; adding schema S twice leaves the first S entry. Nothing
     * is sent here, and later events carry the list.
     */
    override fun trackWithProperties(schema: String, data: Map<String, Any>) {
        customContexts.add(SelfDescribingJson(schema, data))
        val userProps = HashSet<Any?>()
        val result = ArrayList<SelfDescribingJson>()
        for (item in customContexts) {
            // A SelfDescribingJson map holds its schema URI under the "schema" key; HashSet.add
            // returns false for a URI already seen, which filters out the duplicates.
            if (userProps.add(item.getMap()["schema"])) {
                result.add(item)
            }
        }
        // Rewrites the caller-supplied list in place, so anyone holding that list sees the
        // deduplicated contents.
        customContexts.clear()
        customContexts.addAll(result)
    }


    override fun trackMatchDetails(
        pollType: String, pollId: String, pollOpeningDate: String, pollClosingDate: String, userSelectionId: String,
        userSelectionDescription: String, currentUserSelectionPercentage: Int, fixtureId: String, fixtureHomeTeamId: String,
        fixtureHomeTeam: String, fixtureAwayTeamId: String, fixtureAwayTeam: String
    ) {
        // Every parameter goes into the payload unchanged, including the percentage as an Int.
        val dataMap = mutableMapOf(
            "pollType" to pollType,
            "pollId" to pollId,
            "pollOpeningDate" to pollOpeningDate,
            "pollClosingDate" to pollClosingDate,
            "fixtureId" to fixtureId,
            "fixtureHomeTeamId" to fixtureHomeTeamId,
            "fixtureHomeTeam" to fixtureHomeTeam,
            "fixtureAwayTeamId" to fixtureAwayTeamId,
            "fixtureAwayTeam" to fixtureAwayTeam,
            "userSelectionId" to userSelectionId,
            "userSelectionDescription" to userSelectionDescription,
            "currentUserSelectionPercentage" to currentUserSelectionPercentage
        )
        tracker?.track(SelfDescribing.builder()
            .eventData(SelfDescribingJson("iglu:com.cysanix/poll_participation_context/jsonschema/1-0-0",
                dataMap))
            .contexts(customContexts)
            .build())
    }

    override fun trackNotification(notification: PushNotification) {
        val dataMap = mutableMapOf(
            "notificationId" to notification.id,
            "title" to notification.title,
            "body" to notification.body
        )

        // launchUrl is sent only when the notification has a url.
        notification.url?.let {
            dataMap.put("launchUrl", it)
        }

        tracker?.track(SelfDescribing.builder()
            .eventData(SelfDescribingJson("iglu:com.cysanix/push_notification_event_context/jsonschema/2-0-0",
                dataMap))
            .contexts(customContexts)
            .build())
    }


    override fun trackSession(contentId: String, contentProvider: String?, contentName: String?, contentType: String, contentLength: Long?, startTimestamp: String, endTimestamp: String, contentStartTime: Long?, contentEndTime: Long?) {
        val LONG_RANGE = 0L..360000L
        // content_length is kept only within 0 to 360000 inclusive; for example 360001 or -1
        // becomes null, and the key is still sent with a null value.
        val integerContentLength : Long? = if ((contentLength != null) && (contentLength in LONG_RANGE)) contentLength else null
        val dataMap = mutableMapOf(
            "content_id" to contentId,
            "content_provider" to contentProvider,
            "content_name" to contentName,
            "content_type" to contentType,
            "content_length" to integerContentLength,
            "start_timestamp" to startTimestamp,
            "end_timestamp" to endTimestamp,
            "content_start_time" to contentStartTime,
            "content_end_time" to contentEndTime
        )

        tracker?.track(SelfDescribing.builder()
            .eventData(SelfDescribingJson("iglu:com.cysanix/av_usage_context/jsonschema/1-0-0",
                dataMap))
            .contexts(customContexts)
            .build())
    }

    override fun toString(): String {
        return "Snowplow EventsTracker - URI: $uri"
    }

    /**
     * Runs after installationId and tracker are initialized because it comes later in the source;
     * setUserId below needs installationId already read from storagePath.
     */
    init {
        // The served tracker (1.7.1) takes the collector as host and path and adds the scheme.
        val emitter = Emitter.EmitterBuilder(uri, context)
                .callback(TrackerRequestCallback())
                .build()

        // Setting the user id on the subject makes every event from this tracker carry the
        // installation id.
        val subject = Subject.SubjectBuilder().context(context).build()
        subject.setUserId(installationId)

        tracker = Tracker.TrackerBuilder(emitter, "Android", appId ?: "", context)
                .subject(subject)
                .sessionContext(true)
                .geoLocationContext(true)
                .mobileContext(true)
                .applicationContext(true)
                .lifecycleEvents(true)
                .installTracking(true)
                .build()
    }


}
