/*
 * Derives a poll's display state from its time window, results date and current selection, then
 * turns a state into a status line and records a local vote. getPollState and buildPollStatusText
 * each read the clock on their own. The status text takes the state as an argument rather than
 * recomputing it. formatDuration renders every countdown in that text.
 */
package app.poll

import android.content.res.Resources
import app.util2.replaceIf
import ui.PollPlurals
import bridge.ui.PollStrings
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.time.Duration
import java.time.LocalDateTime

object PollHelper {

    enum class PollState {
        LOADING, SUCCESS_SHOW_RESULTS, SUCCESS_HIDE_RESULTS, PENDING,
        OPEN_SHOW_RESULTS_NOT_VOTED, OPEN_HIDE_RESULTS_NOT_VOTED, OPEN_HIDE_RESULTS_HAS_VOTED, OPEN_SHOW_RESULTS_HAS_VOTED,
        CLOSED_SHOW_RESULTS_HAS_VOTED, CLOSED_SHOW_RESULTS_NOT_VOTED, CLOSED_HIDE_RESULTS_NOT_VOTED, CLOSED_HIDE_RESULTS_HAS_VOTED
    }

    /**
     * Chooses the unit by total whole hours, and a negative span clamps to zero, giving 0 minutes.
     * For 26h30m, hours is 26 and days is 1, so it reads 1 day 2 hours. 72h reads 3 days 0 hours,
     * and 73h falls to the days-only branch as 3 days.
     */
    fun formatDuration(resources: Resources, to: LocalDateTime, from: LocalDateTime): String {
        val duration = Duration.between(from, to)

        val days = duration.toDays().coerceAtLeast(0L).toInt()
        val hours = duration.toHours().coerceAtLeast(0L).toInt()
        val minutes = duration.toMinutes().coerceAtLeast(0L).toInt()

        return when {
            // less than 1 hour
            hours < 1 -> "$minutes ${resources.getQuantityString(PollPlurals.minutes, minutes)}"

            // 1-23 hours
            hours < 24 -> "$hours ${resources.getQuantityString(PollPlurals.hours, hours)}"

            // 24-72 hours
            hours in 24..72 -> {
                val remainingHours = hours % 24
                "$days ${resources.getQuantityString(PollPlurals.days, days)} $remainingHours ${
                    resources.getQuantityString(PollPlurals.hours, remainingHours)
                }"
            }

            // > 72 hours
            else -> "$days ${resources.getQuantityString(PollPlurals.days, days)}"
        }
    }

    /**
     * The vote prefix needs a positive count, so null and zero omit it. The countdown needs both
     * window dates, and LOADING, the SUCCESS states and a null state add nothing.
     */
    fun buildPollStatusText(
        resources: Resources,
        state: PollState?,
        voteCount: Int?,
        validFrom: LocalDateTime?,
        validTo: LocalDateTime?,
        resultsDate: LocalDateTime?,
    ): String {
        return buildString {
            if ((voteCount ?: 0) > 0) {
                append("$voteCount")
                append(" ")
                append(resources.getQuantityString(PollPlurals.votes, voteCount ?: 0))
                append(" • ")
            }
            if (validFrom != null && validTo != null) {
                val now = LocalDateTime.now()

                val statusText = when (state) {
                    PollState.PENDING -> resources.getString(
                        PollStrings.opensIn,
                        formatDuration(resources, validFrom, now)
                    )

                    PollState.OPEN_HIDE_RESULTS_NOT_VOTED, PollState.OPEN_SHOW_RESULTS_NOT_VOTED, PollState.OPEN_HIDE_RESULTS_HAS_VOTED, PollState.OPEN_SHOW_RESULTS_HAS_VOTED -> resources.getString(
                        PollStrings.closesIn,
                        formatDuration(resources, validTo, now)
                    )

                    // Hidden-results closed states count down to resultsDate when it is set, and
                    // otherwise read as closed.
                    PollState.CLOSED_HIDE_RESULTS_HAS_VOTED, PollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> if (resultsDate != null) {
                        resources.getString(
                            PollStrings.resultsIn,
                            formatDuration(resources, resultsDate, now)
                        )
                    } else {
                        resources.getString(PollStrings.closed)
                    }

                    PollState.CLOSED_SHOW_RESULTS_HAS_VOTED, PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> resources.getString(
                        PollStrings.closed
                    )

                    else -> null
                }
                if (statusText != null) {
                    append(statusText)
                }
            }
        }
    }


    /**
     * Checked in order: after validTo the poll is closed, before validFrom it is pending, and
     * otherwise it is open, so an instant equal to either bound counts as open. Missing window
     * dates give CLOSED_HIDE_RESULTS_NOT_VOTED even if an option is selected.
     */
    fun getPollState(block: ContentBlock.PollBlock?): PollState {
        if (block == null) return PollState.LOADING

        val (validFrom, validTo) = block.validFrom to block.validTo

        if (validFrom == null || validTo == null) {
            return PollState.CLOSED_HIDE_RESULTS_NOT_VOTED
        }

        val now = LocalDateTime.now()
        // A null options list, or selected flags that are null or false, count as not voted.
        val hasVoted = block.options?.any { it.selected == true } == true

        fun shouldShowResults(date: LocalDateTime?): Boolean = date != null && !now.isBefore(date)

        return when {
            now.isAfter(validTo) -> when {
                // A null resultsDate reveals results as soon as the poll closes, while the open
                // branch keeps them hidden.
                block.resultsDate != null && now.isBefore(block.resultsDate) -> if (hasVoted) PollState.CLOSED_HIDE_RESULTS_HAS_VOTED else PollState.CLOSED_HIDE_RESULTS_NOT_VOTED  // closed but not ready to show
                else -> if (hasVoted) PollState.CLOSED_SHOW_RESULTS_HAS_VOTED else PollState.CLOSED_SHOW_RESULTS_NOT_VOTED  // closed and ready to show
            }

            now.isBefore(validFrom) -> PollState.PENDING

            else -> {
                val showResults = shouldShowResults(block.resultsDate)
                if (hasVoted) {
                    if (showResults) PollState.OPEN_SHOW_RESULTS_HAS_VOTED else PollState.OPEN_HIDE_RESULTS_HAS_VOTED
                } else {
                    if (showResults) PollState.OPEN_SHOW_RESULTS_NOT_VOTED else PollState.OPEN_HIDE_RESULTS_NOT_VOTED
                }
            }
        }
    }

    /**
     * Returns null if either argument is null. Otherwise it copies the block with votes raised by
     * one (a null count stays null) and gives replaceIf the option as passed, with a predicate
     * matching by id.
     */
    fun addVote(block: ContentBlock.PollBlock?, option: ContentBlock.PollOption?): ContentBlock.PollBlock? {
        return option?.let {
            block?.copy(
                votes = block.votes?.plus(1),
                options = block.options?.replaceIf(it) { it1 ->
                    it1.id == option.id
                }
            )
        }
    }
}
