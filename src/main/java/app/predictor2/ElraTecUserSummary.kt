/*
 * Holds a user's result counts, streak and stars. These can be broken down further into nested
 * summaries keyed by round name and by month number. fromNetwork converts the whole tree
 * recursively, and equals, hashCode and toString cover every field, including the nested maps.
 */
package app.predictor2

import com.cysanix.fs.predictor.data.network.model.ElraTecUserSummaryNetworkModel

class ElraTecUserSummary(
        val correct: Int,
        private val incorrect: Int,
        val pending: Int,
        private val streak: Int,
        private val stars: Int,
        val rounds: Map<String, ElraTecUserSummary>?,
        private val months: Map<Int, ElraTecUserSummary>?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ElraTecUserSummary) {
            return false
        }
        if (correct != other.correct) {
            return false
        }
        if (incorrect != other.incorrect) {
            return false
        }
        if (pending != other.pending) {
            return false
        }
        if (streak != other.streak) {
            return false
        }
        if (stars != other.stars) {
            return false
        }
        // Map equality ignores entry order and recurses into each nested summary's equals.
        if (rounds != other.rounds) {
            return false
        }
        if (months != other.months) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = correct
        result = 31 * result + incorrect
        result = 31 * result + pending
        result = 31 * result + streak
        result = 31 * result + stars
        // A null map contributes 0. An empty map also hashes to 0, but equals still tells null and
        // empty apart.
        result = 31 * result + (rounds?.hashCode() ?: 0)
        result = 31 * result + (months?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ElraTecUserSummary(correct=$correct, incorrect=$incorrect, pending=$pending, streak=$streak, stars=$stars, rounds=$rounds, months=$months)"
    }

    companion object {

        fun fromNetwork(networkModel: ElraTecUserSummaryNetworkModel): ElraTecUserSummary {
            val correct = networkModel.correct
            val incorrect = networkModel.incorrect
            val pending = networkModel.pending
            val streak = networkModel.streak
            val stars = networkModel.stars
            // mapValues keeps the keys and converts each nested summary by calling fromNetwork
            // again, so the rounds and months inside a round are converted too. A null map stays
            // null instead of becoming empty.
            val rounds = networkModel.rounds?.mapValues { fromNetwork(it.value) }
            val months = networkModel.months?.mapValues { fromNetwork(it.value) }
            return ElraTecUserSummary(correct, incorrect, pending, streak, stars, rounds, months)
        }
    }
}
