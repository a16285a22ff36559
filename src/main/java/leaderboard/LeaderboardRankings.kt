/*
 * Pairs one leaderboard user with a leaderboard, mapped from a nullable network model that yields
 * null when absent. Parceling writes the user and then the leaderboard back to back with no
 * markers between them. The creator must therefore read them in that same order, each through its
 * own type's creator.
 */
package leaderboard

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.leaderboard.data.network.model.LeaderboardRankingsNetworkModel

data class LeaderboardRankings(
    private val user: LeaderboardUser,
    val leaderboard: Leaderboard
) : Parcelable {
    companion object {
        /**
         * Only a null model gives null, and the inner user and leaderboard are mapped without null
         * checks.
         */
        fun fromNetworkModel(networkModel: LeaderboardRankingsNetworkModel?): LeaderboardRankings? {
            return networkModel?.let {
                LeaderboardRankings(
                    user = LeaderboardUser.fromNetworkModel(networkModel.user),
                    leaderboard = Leaderboard.fromNetworkModel(networkModel.leaderboard)
                )
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardRankings> =
            object : Parcelable.Creator<LeaderboardRankings> {
                override fun createFromParcel(parcel: Parcel): LeaderboardRankings {
                    return LeaderboardRankings(
                        LeaderboardUser.CREATOR.createFromParcel(parcel),
                        Leaderboard.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<LeaderboardRankings?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        user.writeToParcel(out, flags)
        leaderboard.writeToParcel(out, flags)
    }
}
