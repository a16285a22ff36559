/*
 * Holds a user's profile fields as one serializable class; each field is nullable, mutable and
 * defaults to null, so a request can carry any subset of them.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, fields still equal to their null default are omitted from output
 * unless the Json instance sets encodeDefaults.
 */
@Serializable
data class UserRequest(
    var firstName: String? = null,
    var otherNames: String? = null,
    var lastName: String? = null,
    var screenName: String? = null,
    var birthDate: String? = null,
    var gender: String? = null,
    var address1: String? = null,
    var address2: String? = null,
    var town: String? = null,
    var region: String? = null,
    var country: String? = null,
    var postcode: String? = null,
    var contactNumber: String? = null,
    var profilePicture: String? = null,
    var language: String? = null,
)
