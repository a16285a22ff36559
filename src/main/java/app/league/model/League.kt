/*
 * Holds a league's id, name, join pin, optional owner id and optional rankings, and lets it be
 * passed between Android components as a Parcelable or built from a network model. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order, so change both together.
 */
package app.league.model

import android.os.Parcel
import android.os.Parcelable

import com.cysanix.fs.leagues.data.model.LeagueNetworkModel

import leaderboard.LeaderboardRankings

data class League(
    val id: String,
    val name: String,
    val pin: String,
    private val ownerId: String?,
    val rankings: LeaderboardRankings?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(this.id)
        out.writeString(this.name)
        out.writeString(this.pin)
        // ownerId may be null, and writeString accepts null, so the reader uses a plain readString
        // for this slot.
        out.writeString(this.ownerId)
        // writeParcelable records the rankings' class so readParcelable can rebuild it. A null
        // rankings value survives the round trip as null.
        out.writeParcelable(this.rankings, i)
    }

    override fun toString(): String {
        return "League(" +
                "id=$id, " +
                "name=$name, " +
                "pin=$pin, " +
                "ownerId=$ownerId, " +
                "rankings=$rankings" +
                ")"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<League> = object : Parcelable.Creator<League> {
            override fun createFromParcel(parcel: Parcel): League {
                // The first three strings are forced non-null with !!, so a parcel holding null in
                // any of them throws NullPointerException here.
                return League(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readParcelable(League::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<League?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Copies the scalar fields directly and converts the rankings through
         * LeaderboardRankings.fromNetworkModel.
         */
        fun fromNetworkModel(networkModel: LeagueNetworkModel): League {
            return League(
                networkModel.id,
                networkModel.name,
                networkModel.pin,
                networkModel.ownerId,
                LeaderboardRankings.fromNetworkModel(networkModel.rankings)
            )
        }
    }
}
