/*
 * Carries four identifiers of a question in a Parcelable form so it can travel in Bundles. It
 * builds one from the network model by copying each field unchanged. Parcel values are matched by
 * position, so writeToParcel and createFromParcel must list the fields in the same order and with
 * the same types.
 */
package app.questions

import android.os.Parcel
import android.os.Parcelable

import com.cysanix.fs.predictor.data.network.model.QuestionDetailsNetworkModel

data class QuestionDetails(
        val questionId: String,
        val sport: String,
        val competitionId: String,
        val round: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.questionId)
        out.writeString(this.sport)
        out.writeString(this.competitionId)
        out.writeInt(this.round)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionDetails> = object : Parcelable.Creator<QuestionDetails> {
            // Reads back in the exact order writeToParcel wrote. A double bang throws if the
            // parcel holds a null string at that position.
            override fun createFromParcel(source: Parcel): QuestionDetails = QuestionDetails(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readInt()
            )

            override fun newArray(size: Int): Array<QuestionDetails?> = arrayOfNulls(size)
        }

        fun fromNetworkModel(networkModel: QuestionDetailsNetworkModel): QuestionDetails {
            return QuestionDetails(
                    questionId = networkModel.questionId,
                    sport = networkModel.sport,
                    competitionId = networkModel.competitionId,
                    round = networkModel.round
            )
        }
    }
}
