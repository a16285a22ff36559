/*
 * Serializable request body whose only field is an email address.
 */
package com.cysanix.fs.auth.data.model

import kotlinx.serialization.Serializable

@Serializable
class ForgotPasswordRequestBody(var email: String)
