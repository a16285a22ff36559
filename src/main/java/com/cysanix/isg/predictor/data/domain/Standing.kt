/*
 * Serializable holder pairing an id with an integer correct count.
 */
package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

@Serializable
class Standing(
    val id: String,
    val correct: Int,
)
