/*
 * Holds a league as a Room row keyed by id and as a decoded JSON value; its list and map fields
 * need Room type converters.
 */
package com.cysanix.isg.predictor.data.domain

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity
@Serializable
class LeagueLite(
    @PrimaryKey val id: String,
    val clientId: String,
    val name: String,
    val pin: String,
    val ownerId: String,
    val userProfiles: List<UserProfileLite>,
    val standings: Map<String, List<Standing>>
)
