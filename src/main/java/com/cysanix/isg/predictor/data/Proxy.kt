/*
 * Maps domain and network models into the display items the UI binds to, putting placeholder text
 * in place of missing fields and working out countdowns, ranks and display names. Each mapper is a
 * standalone extension function with no shared state.
 */
package com.cysanix.isg.predictor.data

import com.cysanix.isg.predictor.data.domain.FastestLap
import com.cysanix.isg.predictor.data.domain.MatchCentreRace
import com.cysanix.isg.predictor.data.domain.QuestionOption
import com.cysanix.isg.predictor.data.domain.UserProfileLite
import com.cysanix.isg.predictor.data.item.FastestLapItem
import com.cysanix.isg.predictor.data.item.LeagueItem
import com.cysanix.isg.predictor.data.item.PlayerItem
import com.cysanix.isg.predictor.data.item.PredictionItem
import com.cysanix.isg.predictor.data.item.RaceSummaryItem
import app.league.model.League
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

fun MatchCentreRace.toBindingItem(): RaceSummaryItem {
    // The pattern expects an ISO-8601 instant with milliseconds and a literal Z. The zone is set
    // to GMT so that instant is read as UTC rather than in the device zone.
    val raceDateParser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
    raceDateParser.timeZone = TimeZone.getTimeZone("GMT")
    val raceTimestamp = raceDateParser.parse(this.date)
    // A null parse result falls back to epoch 0, which makes the difference negative and so gives
    // no countdown.
    val diff = ((raceTimestamp?.time
        ?: 0) - System.currentTimeMillis()).toFloat() / 1000 // Difference in seconds

    // Seconds until the race, rounded; for example, a start 89.6 s away gives 90.
    val timeLeft = diff.roundToInt()

    // Only a future start keeps a countdown. Zero or negative seconds, meaning the race has
    // started or passed, become null.
    return RaceSummaryItem(
        "Formula 1",
        this.name,
        this.country,
        this.fullName,
        if (timeLeft > 0) timeLeft else null,
        this.status,
        this.round
    )
}

/**
 * Each missing fastest-lap field is shown as Pending, and the lap number is turned into text.
 */
fun FastestLap.toBindingItem(): FastestLapItem {
    return FastestLapItem(
        avgSpeed = averageSpeed ?: "Pending",
        lapNo = lapNo?.toString() ?: "Pending",
        lapTime = lapTime ?: "Pending"
    )
}

fun League.toBindingItem(): LeagueItem {
    // The member count is the leaderboard length, passed on as text.
    val leaderboardSize = this.rankings?.leaderboard?.size
    return LeagueItem(this.id, this.name, leaderboardSize.toString(), this.pin)
}

fun UserProfileLite.toBindingItem(
    currentUserId: String?,
    position: Int,
    correctCount: Int
): PlayerItem {
    // The position comes in zero-based, so index 0 is shown as 1. Points read as correct answers
    // out of ten, so 7 gives 7/10. The row is selected when its id matches the current user's.
    return PlayerItem(
        id = this.id,
        userName = this.screenName ?: run {
            val buffer = StringBuilder()
            // A screen name wins; otherwise both name parts are needed for a full name, and if
            // either is null the name becomes User followed by the id.
            if (this.firstName == null || this.lastName == null) buffer.append("User ")
                .append(this.id) else {
                buffer.append(this.firstName).append(" ").append(this.lastName)
            }
            buffer.toString()
        },
        pos = (position + 1).toString(),
        avatarUrl = this.profilePicture,
        points = "$correctCount/10",
        isSelected = this.id == currentUserId
    )
}

/**
 * Missing text fields become "-", and every option starts unselected with no team colour.
 */
fun QuestionOption.toBindingItem(): PredictionItem {
    return PredictionItem(
        id = this.id,
        label = this.label ?: "-",
        firstName = this.firstName ?: "-",
        lastName = this.lastName ?: "-",
        uiIndex = this.uiIndex.toString(),
        teamId = this.teamId.toString(),
        teamName = this.teamName ?: "-",
        position = this.position ?: "-",
        isSelected = false,
        teamColorString = null
    )
}
