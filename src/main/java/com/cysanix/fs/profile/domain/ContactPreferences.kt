/*
 * Parcelable pair of contact flags, built from the network model with missing values treated as
 * false.
 */
package com.cysanix.fs.profile.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.profile.data.model.ContactPreferencesNetworkModel

data class ContactPreferences(
    val email: Boolean,
    val set: Boolean = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ContactPreferences> {
            // Each boolean is stored as an int, so any nonzero value reads as true. Order is
            // email, then set.
            override fun createFromParcel(parcel: Parcel) = ContactPreferences(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<ContactPreferences?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Example: a network model with email = true and set = null gives ContactPreferences(true,
         * false).
         */
        internal fun from(networkModel: ContactPreferencesNetworkModel) = ContactPreferences(
            networkModel.email ?: false,
            networkModel.set ?: false
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Written as 1 or 0, matching the != 0 check in createFromParcel.
        parcel.writeInt(if(email) 1 else 0)
        parcel.writeInt(if(set) 1 else 0)
    }
}
