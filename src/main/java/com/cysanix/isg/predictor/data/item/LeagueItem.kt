/*
 * Data class for a league, with member count and pin kept as strings.
 */
package com.cysanix.isg.predictor.data.item

data class LeagueItem(
    val id: String,
    val leagueName: String,
    val members: String,
    val pin: String
)
