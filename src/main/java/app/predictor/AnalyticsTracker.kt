/*
 * Builds and sends the app's analytics. The public track calls wrap their arguments in event
 * objects and post them to the EventBus. syncSession registers the ExtendedTracker with
 * TrackingRegistry and then follows the AuthRepository token stream. Each emitted token builds a
 * fresh SnowplowEventTracker, seeded with the user schema, or with the app schema when there is no
 * token, and hands it to the manager after a flush.
 */
package app.predictor

import android.annotation.SuppressLint
import android.content.Context
import androidx.fragment.app.FragmentActivity
import api.error.AuthRepository
import app.analytics.SnowplowEventTracker
import com.auth0.android.jwt.JWT as Jwt
import app.logging.Logger
import app.util2.FileUtils
import app.util2.ValueHolder
import com.cysanix.isg.predictor.R
import io.reactivex.Scheduler
import tracking.EventBus
import tracking.ExtendedTracker
import tracking.TrackingRegistry
import tracking.events.AnalyticsScreen
import tracking.events.ContentShareEvent
import tracking.events.EventTrack
import tracking.events.PredictorData
import tracking.events.PredictorSelectedEvent
import tracking.events.ScreenViewEvent

class AnalyticsTracker(
    private val appContext: Context,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val trackingBroadcaster: EventBus,
    private val trackingManager: ExtendedTracker,
    private val authRepository: AuthRepository
) {

    /**
     * Fixed build details, used as the context whenever no token is present.
     */
    private fun buildAppSchema() = SchemaPayload(
        schema = appContext.getString(R.string.snowplow_app_schema),
        data = mapOf(
            "versionName" to "1.8.9",
            "versionCode" to 334,
            "buildVariant" to "release"
        )
    )

    /**
     * Null claim strings become empty strings, and roles joins the authorities array with commas,
     * so ["A","B"] is sent as "A,B".
     */
    private fun buildUserSchema(jwt: Jwt) = SchemaPayload(
        schema = appContext.getString(R.string.snowplow_fs_schema),
        data = mapOf(
            "userId" to (jwt.subject ?: ""),
            "firstName" to (jwt.getClaim("first_name").asString() ?: ""),
            "lastName" to (jwt.getClaim("last_name").asString() ?: ""),
            "email" to (jwt.getClaim("email").asString() ?: ""),
            "roles" to jwt.getClaim("authorities").asArray(String::class.java).joinToString(",")
        )
    )

    private fun buildTracker(jwt: Jwt?): SnowplowEventTracker {
        // A null token picks the app schema and any other token picks the user schema.
        val payload = if (jwt != null) buildUserSchema(jwt) else buildAppSchema()

        return SnowplowEventTracker(
            appContext,
            appContext.getString(R.string.snowplow_uri),
            appContext.applicationContext.packageName,
            storagePath = FileUtils.path(appContext.filesDir)
        ).also {
            // The chosen schema and its data are passed to the new tracker before it is returned.
            it.trackWithProperties(payload.schema, payload.data)
        }
    }

    fun trackEvent(
        category: String,
        action: String,
        label: String = "",
        property: String = "",
        value: Double = 0.0
    ) {
        trackingBroadcaster.post(
            EventTrack(
                category,
                action,
                label,
                property,
                value
            )
        )
    }

    fun trackTimedScreen(screenName: String, type: String?, group: String?, fragment: FragmentActivity?) {
        trackingBroadcaster.post(
            ScreenViewEvent(
                AnalyticsScreen(screenName, type, group), activity = fragment
            )
        )
    }

    @SuppressLint("CheckResult")
    fun syncSession() {
        // The manager is registered before subscribing, so it is set before any token arrives.
        TrackingRegistry.setTrackingManager(trackingManager)
        // Token work runs on ioScheduler and callbacks run on uiScheduler; the Disposable from
        // subscribe is not kept, which is what the CheckResult suppression covers.
        authRepository
            .observeToken()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe(::onAuthSuccess, ::onAuthError)
    }

    private fun onAuthSuccess(jwt: ValueHolder<Jwt?>) {
        // flush runs before trackAll, so each token change flushes the manager before it receives
        // a tracker built from the new token.
        trackingManager.flush()
        trackingManager.trackAll(buildTracker(jwt.value))
    }

    /**
     * An error ends the Rx subscription, so later token changes are not tracked until syncSession
     * is called again.
     */
    private fun onAuthError(throwable: Throwable) {
        Logger.logError(throwable)
    }

    fun trackPredictorSelection(
        predictorType: String,
        predictorId: String,
        predictorOpeningDate: String,
        predictorClosingDate: String,
        userSelectionDescription: String
    ) {
        // The five nulls fill the middle PredictorData arguments, and the selection description
        // goes tenth.
        val data = PredictorData(
            predictorType,
            predictorId,
            predictorOpeningDate,
            predictorClosingDate,
            null,
            null,
            null,
            null,
            null,
            userSelectionDescription
        )

        trackingBroadcaster.post(
            PredictorSelectedEvent(data)
        )
    }

    fun trackScreen(screenName: String, fragment: FragmentActivity?) {
        trackingBroadcaster.post(
            ScreenViewEvent(
                AnalyticsScreen(screenName), activity = fragment
            )
        )
    }

    /**
     * Arguments are reordered: name first, an empty string second, description third, and a null
     * id becomes ""; shareLeague's call yields ("share_league", "", "Share League", "").
     */
    fun trackContent(id: String?, contentDescription: String, contentName: String) {
        trackingBroadcaster.post(
            ContentShareEvent(contentName, "", contentDescription, id ?: ""))
    }
}
