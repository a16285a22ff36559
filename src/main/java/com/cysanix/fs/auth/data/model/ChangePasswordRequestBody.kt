/*
 * Serializable request body carrying the old and new password values.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
class ChangePasswordRequestBody(
    var oldPassword: String,
    var newPassword: String,
)
