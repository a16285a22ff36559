/*
 * Ties screen-view tracking to a lifecycle: an observer posts a ScreenViewEvent to
 * TrackingRegistry's bus on every resume, and deferred trackers are built on that same bus.
 */
package tracking

import android.app.Activity
import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import events.AnalyticsScreen
import events.ScreenViewEvent
import com.cysanix.tracker.core.DeferredScreenTracker

/**
 * Posts a screen view each time the lifecycle resumes, so a screen shown again is timed again.
 */
fun trackScreen(lifecycle: Lifecycle, screen: AnalyticsScreen, activity: Activity?) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // Each resume posts a fresh copy of the screen, and a context that is not an Activity
            // arrives here as null.
            TrackingRegistry.eventBus.post(ScreenViewEvent(screen.copy(), activity = activity))
        }
    })
}

fun Lifecycle.trackScreen(screen: AnalyticsScreen, context: Context?) =
    trackScreen(this, screen, context as? Activity)

fun createDeferredScreenTracker() = DeferredScreenTracker(TrackingRegistry.eventBus)
