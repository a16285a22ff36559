/*
 * Keeps session statistics in SharedPreferences by listening to the whole process's start and stop
 * events. Each start counts a new session when more than 30 minutes have passed since the last
 * recorded session start, and it remembers when the app came to the foreground. Each stop adds the
 * seconds spent in the foreground to a running total and asks NotificationTags to schedule a
 * device update. The public getters read straight from preferences, so DeviceWorker always sees
 * the stored values.
 */
package com.cysanix.notification.tags.core

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.cysanix.notification.tags.core.data.models.format
import java.util.Date
import app.notifications.tags.NotificationTags
import app.util2.parseDate

class SessionHelper(
    private val sharedPreferences: SharedPreferences
) : LifecycleObserver {

    private companion object {
        const val NOTIFICATION_TAGS_SESSION_DURATION = "NOTIFICATION_TAGS_SESSION_DURATION"
        const val NOTIFICATION_TAGS_LAST_SESSION = "NOTIFICATION_TAGS_LAST_SESSION"
        const val NOTIFICATION_TAGS_SESSION_COUNT = "NOTIFICATION_TAGS_SESSION_COUNT"
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }

    // Declared before init: adding the observer to a process already started calls onForeground
    // at once, and a later initializer would clear the time it sets.
    private var foregroundSince: Date? = null

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun saveLastSession(session: String) {
        sharedPreferences.edit {
            putString(NOTIFICATION_TAGS_LAST_SESSION, session)
        }
    }

    val lastSession: String?
        get() = sharedPreferences.getString(NOTIFICATION_TAGS_LAST_SESSION, null)

    private fun saveSessionCount(count: Int) {
        sharedPreferences.edit {
            putInt(NOTIFICATION_TAGS_SESSION_COUNT, count)
        }
    }

    val sessionCount: Int
        get() = sharedPreferences.getInt(NOTIFICATION_TAGS_SESSION_COUNT, 0)

    private fun saveSessionDuration(duration: Int) {
        sharedPreferences.edit {
            putInt(NOTIFICATION_TAGS_SESSION_DURATION, duration)
        }
    }

    val sessionDuration: Int
        get() = sharedPreferences.getInt(NOTIFICATION_TAGS_SESSION_DURATION, 0)


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground() {
        // foregroundSince stays null until a start has been seen, so a stop with no start before
        // it adds nothing. The division truncates, so 90,500 ms adds 90 seconds.
        foregroundSince?.let {
            val now = Date()
            val difference = ((now.time - it.time) / 1000).toInt()
            saveSessionDuration(sessionDuration + difference)
        }

        // The update is scheduled on every stop, even when no duration was added.
        NotificationTags.scheduleDeviceUpdate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground() {
        val now = Date()

        val lastSessionDate = lastSession?.run {
            parseDate(DATE_FORMAT)
        }?.run {
            this
        }

        // Despite its name, this holds the parsed last session start in milliseconds. When there
        // is no stored session, or it cannot be parsed, it is 0, so the gap is huge and the first
        // start always counts.
        val now30MinutesAgo = lastSessionDate?.time ?: 0
        val difference = (now.time - now30MinutesAgo) / 1000 / 60

        // A last session at 10:00 and a start at 10:31 gives 31, which starts session two. A start
        // at exactly 10:30 gives 30 and does not.
        if (difference > 30) {
            saveLastSession(now.format())
            saveSessionCount(sessionCount + 1)
            // reads the stored count back; the value is not used
            sessionCount
        }

        // This is reset on every start, even inside the same session, so each stop adds only the
        // latest foreground stretch.
        foregroundSince = now
    }

}
