/*
 * Parcelable domain model for one client's contact-preference settings, built from the network
 * model by from. Parcel support is hand-written, so createFromParcel must read fields in exactly
 * the order writeToParcel writes them. The nested ContactPreferences is written inline in the
 * middle of that sequence.
 */
package com.cysanix.fs.profile.domain

import android.os.Parcel
import android.os.Parcelable
import com.cysanix.fs.profile.data.model.ClientContactPreferencesNetworkModel

data class ClientContactPreferences(
    val name: String,
    val client: String,
    val privacyPolicy: String? = null,
    val text: String? = null,
    val preferences: ContactPreferences,
    val key: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ClientContactPreferences> {
            // Reads mirror writeToParcel: name, client, privacyPolicy, text, the nested
            // preferences, then key. name and client are asserted non-null, so a parcel with a
            // null in either position throws.
            override fun createFromParcel(parcel: Parcel) = ClientContactPreferences(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                ContactPreferences.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<ClientContactPreferences?> {
                return arrayOfNulls(size)
            }
        }


        /**
         * Converts the nested preferences through ContactPreferences.from, which turns missing
         * flags into false.
         */
        internal fun from(networkModel: ClientContactPreferencesNetworkModel) = ClientContactPreferences(
            networkModel.name,
            networkModel.client,
            networkModel.privacyPolicy,
            networkModel.text,
            ContactPreferences.from(networkModel.preferences),
            networkModel.key
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(client)
        parcel.writeString(privacyPolicy)
        parcel.writeString(text)
        // Writes the nested fields with no length or marker, so the reader must delegate to
        // ContactPreferences.CREATOR at this same position.
        preferences.writeToParcel(parcel,flags)
        parcel.writeString(key)
    }
}
