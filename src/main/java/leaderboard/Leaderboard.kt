/*
 * Holds a leaderboard's reported size and its users, built from the network model and carried
 * across Android parcels. The parcel layout is the size, then the user count, then each user in
 * its own layout. createFromParcel reads in exactly that order, so writeToParcel and the creator
 * must change together.
 */
package leaderboard

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.leaderboard.data.network.model.LeaderboardNetworkModel

data class Leaderboard(
    val size: Int,
    private val users: List<LeaderboardUser>
) : Parcelable {

    companion object {
        fun fromNetworkModel(networkModel: LeaderboardNetworkModel): Leaderboard {
            return Leaderboard(
                size = networkModel.size,
                users = networkModel.users.map { LeaderboardUser.fromNetworkModel(it) }
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Leaderboard> = object : Parcelable.Creator<Leaderboard> {
            override fun createFromParcel(parcel: Parcel): Leaderboard {
                return Leaderboard(
                    parcel.readInt(),
                    mutableListOf<LeaderboardUser>().apply {
                        // The count written before the users says how many user records to read,
                        // and a mismatch would misalign every later read.
                        repeat(parcel.readInt()) {
                            add(LeaderboardUser.CREATOR.createFromParcel(parcel))
                        }
                    },
                )
            }

            override fun newArray(size: Int): Array<Leaderboard?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(size)
        out.writeInt(users.size)
        users.forEach { it.writeToParcel(out, flags) }
    }
}
