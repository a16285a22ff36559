/*
 * Row data for a player; selection can be changed in place.
 */
package com.cysanix.isg.predictor.data.item

data class PlayerItem(
    val id: String,
    val userName: String,
    val pos: String,
    val avatarUrl: String?,
    val points: String,
    var isSelected: Boolean
)
