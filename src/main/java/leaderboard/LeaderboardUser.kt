/*
 * Carries one ranked user's identity, display names, picture reference, rank and type, copied
 * field by field from the network model and parceled as a flat record. writeToParcel emits the
 * seven fields in declaration order, strings through writeString and rank through writeInt.
 * createFromParcel reads them back in that same order.
 */
package leaderboard

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.leaderboard.data.network.model.LeaderboardUserNetworkModel

data class LeaderboardUser(
    private val id: String,
    private val firstName: String?,
    private val lastName: String?,
    private val screenName: String?,
    private val profilePicture: String?,
    private val rank: Int,
    private val userType: String
) : Parcelable {
    companion object {
        fun fromNetworkModel(networkModel: LeaderboardUserNetworkModel): LeaderboardUser {
            return with(networkModel) {
                LeaderboardUser(
                    id = id,
                    firstName = firstName,
                    lastName = lastName,
                    screenName = screenName,
                    profilePicture = profilePicture,
                    rank = rank,
                    userType = userType
                )
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<LeaderboardUser> {
            override fun createFromParcel(parcel: Parcel): LeaderboardUser {
                // Fields are read by position, so reordering either side breaks the round trip. id
                // and userType are asserted non-null, so a parcel holding null in those slots
                // throws a NullPointerException, while the other strings may come back null.
                return LeaderboardUser(
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<LeaderboardUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(screenName)
        out.writeString(profilePicture)
        out.writeInt(rank)
        out.writeString(userType)
    }
}
