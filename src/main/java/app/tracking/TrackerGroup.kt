/*
 * Sends tracking calls to every registered analytics tracker. Events can arrive in two ways: code
 * can call the track methods directly, or events can be posted to the TrackingRegistry event bus.
 * The init block subscribes to that bus on the main thread and dispatchEvent turns each event into
 * the matching track method. Each track method then loops over the trackers list in the order they
 * were added. trackAll adds to the list and flush empties it, so events handled while the list is
 * empty reach no tracker.
 */
package app.tracking

import android.annotation.SuppressLint
import android.app.Activity
import logging.Logger
import schedulers.SchedulerProvider
import tracking.AnalyticsTracker
import tracking.ExtendedTracker
import tracking.TrackingRegistry
import events.AnalyticsScreen
import events.ApiResponse
import events.ContentShareEvent
import events.DeepLink
import events.EventTrack
import events.PredictorData
import events.PredictorSelectedEvent
import events.PushNotification
import events.ScreenViewEvent
import events.TrackActionEvent
import events.TrackErrorEvent
import events.TrackMatchDetailsEvent
import events.TrackNotificationEvent
import events.TrackSessionEvent
import events.TrackSimpleEvent
import events.TrackViewEvent
import events.TrackingEvent
import events.WebLink

/**
 * This annotation silences lint's check for the Disposable returned by subscribe in init, which is
 * not stored.
 */
@SuppressLint("CheckResult")
class TrackerGroup : ExtendedTracker {
    /**
     * Trackers are appended, not replaced, and duplicates are not checked. A tracker passed twice
     * receives every call twice.
     */
    override fun trackAll(vararg trackers: AnalyticsTracker) {
        this.trackers.addAll(trackers)
    }

    /**
     * This only removes the registered trackers. The event bus subscription made in init stays
     * active.
     */
    override fun flush() {
        trackers.clear()
    }

    /**
     * The list is declared above the init block, and Kotlin runs initializers in source order, so
     * it already exists when the subscription starts.
     */
    private val trackers = arrayListOf<AnalyticsTracker>()

    /**
     * The subscription starts as soon as a TrackerGroup is built. Every instance subscribes on its
     * own, so each bus event is handled once per instance.
     */
    init {
        TrackingRegistry.eventBus.asObservable()
            .observeOn(SchedulerProvider.mainThread())
            .subscribe({ dispatchEvent(it) }, { logError(it) })
    }

    /**
     * Each type check is a separate if, not an else chain. An event that is an instance of more
     * than one of these types would trigger each matching track call in this order.
     */
    private fun dispatchEvent(event: TrackingEvent) {
        if (event is ScreenViewEvent) { trackScreen(event.screen, event.value, event.activity) }
        if (event is TrackViewEvent) { trackView(event.response) }
        if (event is TrackNotificationEvent) { trackNotification(event.notification) }
        if (event is TrackActionEvent) { trackAction(event.deepLink) }
        if (event is TrackErrorEvent) { trackError(event.webLink) }
        if (event is ContentShareEvent) { trackLink(event.name, event.target, event.contentDescription, event.contentId) }
        // Every field of the session event is passed on, including nullable ones such as category,
        // duration and minutesWatched, and trackers must handle those nulls.
        if (event is TrackSessionEvent) { trackSession(event.contentId, event.category, event.title, event.contentType, event.duration, event.startTimestamp, event.endTimestamp, event.startTime, event.minutesWatched) }
        if (event is PredictorSelectedEvent) { trackPurchase(event.data) }
        if (event is TrackSimpleEvent) { trackSimpleEvent(event.category, event.action, event.label) }
        if (event is EventTrack) {trackValue(event.category, event.action, event.label, event.property, event.value)}
        // Poll and fixture details are passed on in the parameter order trackMatchDetails
        // declares. Several of them are Strings, so swapping two would still compile.
        if(event is TrackMatchDetailsEvent) {trackMatchDetails(event.pollType, event.pollId, event.pollOpeningDate, event.pollClosingDate, event.userSelectionId, event.userSelectionDescription, event.matchId, event.fixtureId, event.fixtureHomeTeamId, event.fixtureHomeTeam, event.fixtureAwayTeamId, event.fixtureAwayTeam)}
    }

    /**
     * Errors from the bus stream are only logged, not rethrown.
     */
    private fun logError(it: Throwable) {
        Logger.error(it, "Error processing broadcasted tracking event")
    }

    /**
     * Each forwarding method calls the trackers one by one in the order they were registered. An
     * exception from one tracker stops the loop, so later trackers miss that call.
     */
    override fun trackAction(deepLink: DeepLink) {
        trackers.forEach { it.trackAction(deepLink) }
    }

    override fun trackValue(category: String, action: String, label: String, property:String, value: Double) {
        trackers.forEach { it.trackValue(category, action, label, property, value) }
    }

    /**
     * data may be null and is passed on unchanged for each tracker to handle.
     */
    override fun trackPurchase(data: PredictorData?) {
        trackers.forEach { it.trackPurchase(data) }
    }

    /**
     * Screen, value and activity may all be null and are passed on as they are.
     */
    override fun trackScreen(screen: AnalyticsScreen?, value: Int?, activity: Activity?) {
        trackers.forEach { it.trackScreen(screen, value, activity)}
    }

    override fun trackLink(name: String, target: String, contentDescription: String, contentId: String) {
        trackers.forEach { it.trackLink(name, target, contentDescription, contentId) }
    }

    override fun trackError(webLink: WebLink) {
       trackers.forEach { it.trackError(webLink) }
    }

    override fun trackView(response: ApiResponse) {
        trackers.forEach { it.trackView(response) }
    }

    override fun trackSimpleEvent(category: String, action: String, label: String ) {
        trackers.forEach { it.trackSimpleEvent(category, action, label) }
    }

    /**
     * No bus event type leads here from dispatchEvent. This method is reached only by direct
     * calls.
     */
    override fun trackWithProperties(schema: String, data: Map<String, Any>) {
        trackers.forEach { it.trackWithProperties(schema, data) }
    }

    /**
     * matchId is the only Int here. Every other poll and fixture id is passed as a String.
     */
    override fun trackMatchDetails(
        pollType: String,
        pollId: String,
        pollOpeningDate: String,
        pollClosingDate: String,
        userSelectionId: String,
        userSelectionDescription: String,
        matchId: Int,
        fixtureId: String,
        fixtureHomeTeamId: String,
        fixtureHomeTeam: String,
        fixtureAwayTeamId: String,
        fixtureAwayTeam: String
    ) {
        trackers.forEach { it.trackMatchDetails(pollType, pollId, pollOpeningDate, pollClosingDate, userSelectionId, userSelectionDescription, matchId, fixtureId, fixtureHomeTeamId, fixtureHomeTeam, fixtureAwayTeamId, fixtureAwayTeam) }
    }

    override fun trackNotification(notification: PushNotification) {
        trackers.forEach { it.trackNotification(notification) }
    }

    /**
     * Nullable session fields are forwarded without defaults being filled in.
     */
    override fun trackSession(
        contentId: String,
        category: String?,
        title: String?,
        contentType: String,
        duration: Long?,
        startTimestamp: String,
        endTimestamp: String,
        startTime: Long?,
        minutesWatched: Long?
    ) {
        trackers.forEach { it.trackSession(contentId, category, title, contentType, duration, startTimestamp, endTimestamp, startTime, minutesWatched) }
    }
}
