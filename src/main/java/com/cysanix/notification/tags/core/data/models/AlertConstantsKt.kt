/*
 * Defines string keys for per-sport alert types and groups them into one list per sport: four for
 * cricket, ten for rugby and thirteen for football. Each list holds every constant of its sport
 * exactly once, so code that walks a list sees each alert type of that sport. The JvmName keeps
 * the Java class name as AlertConstantsKt rather than the default derived from the file name.
 */
@file:JvmName("AlertConstantsKt")

package com.cysanix.notification.tags.core.data.models

const val CRICKET_ALERT_WICKET: String = "wicketAlert"

const val CRICKET_ALERT_RESULTS: String = "resultAlert"

const val CRICKET_ALERT_SESSIONS: String = "sessionsAlert"

const val CRICKET_ALERT_TOSS: String = "tossAlert"

/**
 * Rugby keys carry an RU infix, which keeps them distinct from the football keys for the same
 * event kinds, such as bookingAlert and stateAlert.
 */
const val RUGBY_ALERT_PENALTY: String = "penaltyRUAlert"

const val RUGBY_ALERT_SUBSTITUTION: String = "substitutionRUAlert"

const val RUGBY_ALERT_BOOKING: String = "bookingRUAlert"

const val RUGBY_ALERT_TRY: String = "tryRUAlert"

const val RUGBY_ALERT_CONVERSION: String = "conversionRUAlert"

const val RUGBY_ALERT_DROP_GOAL: String = "dropGoalRUAlert"

const val RUGBY_ALERT_STATE: String = "stateRUAlert"

const val RUGBY_ALERT_LINEUP: String = "lineUpRUAlert"

const val RUGBY_ALERT_PENALTY_TRY: String = "penaltyTryRUAlert"

const val RUGBY_ALERT_KICKOFF: String = "kickOffRUAlert"

const val FOOTBALL_ALERT_GOAL: String = "goalAlert"

const val FOOTBALL_ALERT_LINEUP: String = "lineupAlert"

const val FOOTBALL_ALERT_KICKOFF: String = "kickoffAlert"

const val FOOTBALL_ALERT_RED_CARD: String = "redCardAlert"

const val FOOTBALL_ALERT_YELLOW_CARD: String = "yellowCardAlert"

const val FOOTBALL_ALERT_HALF_TIME: String = "halfTimeAlert"

const val FOOTBALL_ALERT_FULL_TIME: String = "fullTimeAlert"

const val FOOTBALL_ALERT_BOOKING: String = "bookingAlert"

const val FOOTBALL_ALERT_STATE: String = "stateAlert"

const val FOOTBALL_ALERT_MISSED_PENALTY: String = "missedPenaltyAlert"

const val FOOTBALL_ALERT_CHECKIN_REMINDER: String = "checkinReminderAlert"

const val FOOTBALL_ALERT_ABANDONED: String = "abandonedAlert"

const val FOOTBALL_ALERT_POSTPONE: String = "postponedAlert"

/**
 * Each list is built once during the file class's static initialization and exposed as a read-only
 * List.
 */
val cricketAlertList: List<String> = listOf(
    CRICKET_ALERT_WICKET,
    CRICKET_ALERT_RESULTS,
    CRICKET_ALERT_SESSIONS,
    CRICKET_ALERT_TOSS
)

val rugbyAlertList: List<String> = listOf(
    RUGBY_ALERT_PENALTY,
    RUGBY_ALERT_SUBSTITUTION,
    RUGBY_ALERT_BOOKING,
    RUGBY_ALERT_TRY,
    RUGBY_ALERT_CONVERSION,
    RUGBY_ALERT_DROP_GOAL,
    RUGBY_ALERT_STATE,
    RUGBY_ALERT_LINEUP,
    RUGBY_ALERT_PENALTY_TRY,
    RUGBY_ALERT_KICKOFF
)

/**
 * Order here differs from declaration order: yellow card comes before red card, and state before
 * booking.
 */
val footBallAlertList: List<String> = listOf(
    FOOTBALL_ALERT_GOAL,
    FOOTBALL_ALERT_LINEUP,
    FOOTBALL_ALERT_KICKOFF,
    FOOTBALL_ALERT_YELLOW_CARD,
    FOOTBALL_ALERT_RED_CARD,
    FOOTBALL_ALERT_HALF_TIME,
    FOOTBALL_ALERT_FULL_TIME,
    FOOTBALL_ALERT_STATE,
    FOOTBALL_ALERT_BOOKING,
    FOOTBALL_ALERT_MISSED_PENALTY,
    FOOTBALL_ALERT_CHECKIN_REMINDER,
    FOOTBALL_ALERT_ABANDONED,
    FOOTBALL_ALERT_POSTPONE
)
