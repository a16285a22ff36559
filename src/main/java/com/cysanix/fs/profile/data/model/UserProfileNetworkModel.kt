/*
 * Holds a user profile in a form kotlinx.serialization can encode and decode, with every property
 * mutable.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

/**
 * Only id and email must be present when decoding; any other absent field takes its default, null,
 * or true for enabled.
 */
@Serializable
data class UserProfileNetworkModel(
    var id: Int,
    var email: String,
    var minorId: String? = null,
    var enabled: Boolean? = true,
    var firstName: String? = null,
    var otherNames: String? = null,
    var lastName: String? = null,
    var birthDate: String? = null,
    var gender: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var town: String? = null,
    var region: String? = null,
    var country: String? = null,
    var postcode: String? = null,
    var contactNumber: String? = null,
    var screenName: String? = null,
    var profilePicture: String? = null
)
