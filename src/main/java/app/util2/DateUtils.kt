/*
 * Formats and parses dates with both java.time (API 26+) and the older Date, Calendar and
 * SimpleDateFormat classes. Each call builds its own formatter, so nothing is shared between
 * calls.
 */
package app.util2

import android.os.Build
import androidx.annotation.RequiresApi
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

@RequiresApi(Build.VERSION_CODES.O)
fun formatLocalDateTime(date: LocalDateTime, pattern: String): String {
    // Lowercases every AM or PM that appears in the formatted output.
    return DateTimeFormatter.ofPattern(pattern).format(date)
        .replace("AM", "am")
        .replace("PM", "pm")
}


fun formatDuration(totalSeconds: Int, delimiter: String): String {
    val seconds = totalSeconds.toLong()
    val hours = TimeUnit.SECONDS.toHours(seconds)
    // Counts the minutes left after whole hours. For example, 3725 s gives 1 h, 2 min and 5 s,
    // printed as 01:02:05 with ":" as the delimiter, while 125 s drops the hour part and prints
    // 02:05.
    val minutes = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(hours)
    val seconds_ = seconds % 60
    val hoursString = if (hours <= 0) "" else String.format("%02d$delimiter", hours)
    val minutesString = String.format("%02d$delimiter", minutes)
    val secondsString = String.format("%02d", seconds_)
    return "$hoursString$minutesString$secondsString"
}

fun Date.formatDate(pattern: String, locale: Locale = Locale.getDefault()): String {
    return SimpleDateFormat(pattern, locale).format(this)
}

fun String.parseDate(pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale: Locale = Locale.getDefault())
        : Date? {
    // The trailing 'Z' is matched as a literal, so the text is read in the formatter's default
    // time zone. Text that does not match throws ParseException rather than returning null.
    return SimpleDateFormat(pattern, locale).parse(this)
}

@RequiresApi(Build.VERSION_CODES.O)
fun parseLocalDateTime(date: String): LocalDateTime {
    // Converts the zoned instant to wall-clock time in the device's default zone.
    return LocalDateTime.ofInstant(
        ZonedDateTime.parse(date, DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant(),
        ZoneId.systemDefault()
    )
}

fun Date.toCalendar() = Calendar.getInstance().also { it.time = this }
/**
 * Works on a clone, so the receiver is left unchanged.
 */
fun Calendar.addToCalendar(field: Int, amount: Int) = (this.clone() as Calendar).also { it.add(field, amount) }
fun Calendar.subtractFromCalendar(field: Int, amount: Int) = addToCalendar(field, -amount)

fun formatDate(date: Date, pattern: String): String = date.formatDate(pattern)

fun Date.toFormattedString(pattern: String): String = formatDate(pattern)

fun String.toDate(): Date? = parseDate()
