/*
 * Represents a user's prediction record: an id, a summary of results and the list of answers. It
 * is built from the network model and compared by value over all three fields.
 */
package app.predictor2

import com.cysanix.fs.predictor.data.network.model.ElraTecUserNetworkModel

class ElraTecUser(
        private val id: String,
        val summary: ElraTecUserSummary,
        val answers: List<Answer>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ElraTecUser) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (summary != other.summary) {
            return false
        }
        // List equality compares elements in order, using Answer.equals for each pair.
        if (answers != other.answers) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + answers.hashCode()
        return result
    }

    override fun toString(): String {
        return "ElraTecUser(id=$id, summary=$summary, answers=$answers)"
    }

    companion object {

        fun fromNetwork(networkModel: ElraTecUserNetworkModel): ElraTecUser {
            val id = networkModel.id
            val summary = ElraTecUserSummary.fromNetwork(networkModel.summary)
            // Each network answer is converted in turn, so the list keeps the network order, and
            // an empty network list gives an empty list.
            val answers = ArrayList<Answer>()
            for (answerNetworkModel in networkModel.answers) {
                answers.add(Answer.fromNetwork(answerNetworkModel))
            }
            return ElraTecUser(id, summary, answers)
        }
    }
}
