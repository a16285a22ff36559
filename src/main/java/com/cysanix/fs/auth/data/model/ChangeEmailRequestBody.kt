package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

/**
 * Request body of users/me/changeEmail: the new e-mail and the current password.
 */
@Serializable
class ChangeEmailRequestBody(
    var email: String,
    var password: String,
)
