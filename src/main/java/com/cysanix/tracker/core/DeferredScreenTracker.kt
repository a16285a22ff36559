package com.cysanix.tracker.core

import events.AnalyticsScreen
import events.ScreenViewEvent
import tracking.EventBus

/**
 * A screen view sent when the screen knows what it shows (e.g. once its article has loaded),
 * not when it starts.
 */
class DeferredScreenTracker(private val bus: EventBus) {
    fun track(screen: AnalyticsScreen) = bus.post(ScreenViewEvent(screen))
}
