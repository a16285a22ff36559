/*
 * Holds one answer to a question, with its ids, status and question details. It is built from the
 * network model and passed around as a Parcelable. writeToParcel writes the four strings and then
 * the question details, and CREATOR reads them back in that same order, so the two must change
 * together. equals, hashCode and toString cover all five fields.
 */
package app.predictor2

import android.os.Parcel
import android.os.Parcelable
import app.questions.QuestionDetails
import com.cysanix.fs.predictor.data.network.model.AnswerNetworkModel

class Answer(
        val answerId: String,
        private val id: String,
        private val fanId: String,
        private val status: String,
        val questionDetails: QuestionDetails
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(answerId)
        out.writeString(id)
        out.writeString(fanId)
        out.writeString(status)
        // The question details are written inline after the strings, so CREATOR must call
        // QuestionDetails.CREATOR at exactly this position.
        questionDetails.writeToParcel(out, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Answer) {
            return false
        }
        if (answerId != other.answerId) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (fanId != other.fanId) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (questionDetails != other.questionDetails) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // This uses the same five fields as equals, combined with the multiplier 31, so equal
        // answers get equal hashes.
        var result = answerId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + fanId.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + questionDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return "Answer(answerId=$answerId, id=$id, fanId=$fanId, status=$status, questionDetails=$questionDetails)"
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer {
                // A string written as null reads back as null, and the !! turns that into a
                // NullPointerException instead of building an Answer.
                return Answer(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        QuestionDetails.CREATOR.createFromParcel(parcel)
                )
            }

            // The platform uses this for arrays of parcelled answers, and every slot starts as
            // null.
            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The fields are copied one to one, and the nested question details are converted through
         * QuestionDetails.fromNetworkModel.
         */
        fun fromNetwork(networkModel: AnswerNetworkModel): Answer {
            val answerId = networkModel.answerId
            val id = networkModel.id
            val fanId = networkModel.fanId
            val status = networkModel.status
            val questionDetails = QuestionDetails.fromNetworkModel(networkModel.questionDetails)
            return Answer(answerId, id, fanId, status, questionDetails)
        }
    }
}
