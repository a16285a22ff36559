package com.cysanix.isg.predictor.data.domain

import kotlinx.serialization.Serializable

/**
 * Plain class, not data class: equality compares references, not field values.
 */
@Serializable
class LeagueLite(
    val id: String,
    val clientId: String,
    val name: String,
    val pin: String,
    val ownerId: String,
    val userProfiles: List<UserProfileLite>,
    val standings: Map<String, List<Standing>>
)
