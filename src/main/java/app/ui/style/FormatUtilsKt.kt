/*
 * Holds small shared helpers: link dispatch for a URL or deep link, lenient colour parsing, and
 * relative-time text for timestamps.
 */
package app.ui.style

import android.content.Context
import android.graphics.Color
import app.navigation.event.NavigationEvent
import app.util2.formatLocalDateTime
import bridge.ui.BridgeConfig
import bridge.ui.BridgePlurals
import bridge.ui.PollStrings
import java.time.Duration
import java.time.LocalDateTime

// Dispatches the deep link when one is given, otherwise the web link
val errorReporter: (String?, String?) -> Unit = { url, deepLink ->
    if (!deepLink.isNullOrEmpty()) {
        BridgeConfig.dispatchEvent(NavigationEvent.DeepLinkEvent(deepLink))
    } else if (!url.isNullOrEmpty()) {
        // When both values are null or empty, nothing is dispatched.
        BridgeConfig.dispatchEvent(NavigationEvent.WebLinkEvent(url))
    }
}

/**
 * Color.parseColor throws on strings it cannot read; runCatching turns that into null, e.g.
 * "#FF0000" gives 0xFFFF0000 and "#12" gives null.
 */
fun parseColorOrNull(hex: String?): Int? =
    if (hex.isNullOrEmpty()) null
    else runCatching { Color.parseColor(hex) }.getOrNull()

/** The receiver form the poll and block renderers call. */
@JvmName("parseColorOrNullOf")
fun String?.parseColorOrNull(): Int? = parseColorOrNull(this)

/**
 * The checks run in order. Under 60 seconds gives "just now", and future times also land here
 * because the duration is negative. Under 60 minutes gives minutes and under 24 hours gives hours.
 * Exactly one whole elapsed day gives "yesterday", so 30 hours counts but 50 hours falls through
 * to the formatted date.
 */
fun LocalDateTime.formatRelativeTime(context: Context): String {
    val now = LocalDateTime.now()
    val duration = Duration.between(this, now)
    val seconds = duration.seconds.toInt()
    val minutes = duration.toMinutes().toInt()
    val hours = duration.toHours().toInt()
    val days = duration.toDays().toInt()

    val isSecond = seconds < 60
    val isMinute = minutes < 60
    val isHour = hours < 24
    val isDay = days == 1

    return when {
        isSecond -> context.getString(PollStrings.fuzzy_dates_just_now)
        isMinute -> "$minutes ${context.resources.getQuantityString(
            BridgePlurals.fuzzy_dates_minutes, minutes)}"
        isHour -> "$hours ${context.resources.getQuantityString(
            BridgePlurals.fuzzy_dates_hours, hours)}"
        isDay -> context.getString(PollStrings.fuzzy_dates_yesterday)
        else -> formatLocalDateTime(this,
            context.getString(PollStrings.fuzzy_dates_format))
    }
}
