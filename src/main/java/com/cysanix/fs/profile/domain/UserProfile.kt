/*
 * Copies the profile network model field by field into the domain profile, renaming birthDate to
 * dob and profilePicture to profilePictureUrl.
 */
package com.cysanix.fs.profile.domain

import com.cysanix.fs.profile.data.model.UserProfileNetworkModel

/**
 * The signed-in user's profile as the screens read it.
 */
data class UserProfile(
    val id: Int,
    val email: String,
    val firstName: String?,
    val lastName: String?,
    val screenName: String?,
    val dob: String?,
    val gender: String?,
    val profilePictureUrl: String?,
    val address1: String?,
    val address2: String?,
    val town: String?,
    val region: String?,
    val postcode: String?,
    val country: String?
) {
    companion object {
        /**
         * The arguments are positional, so they must follow the constructor's order. For example,
         * swapping town and region would still compile, since both are String?.
         */
        fun from(model: UserProfileNetworkModel) = UserProfile(
            model.id,
            model.email,
            model.firstName,
            model.lastName,
            model.screenName,
            model.birthDate,
            model.gender,
            model.profilePicture,
            model.address1,
            model.address2,
            model.town,
            model.region,
            model.postcode,
            model.country
        )
    }
}
