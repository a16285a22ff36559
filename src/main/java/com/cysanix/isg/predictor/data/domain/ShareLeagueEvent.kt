/*
 * Plain holder pairing a league name with its PIN; unlike the other types here, it is not
 * serializable.
 */
package com.cysanix.isg.predictor.data.domain

class ShareLeagueEvent(
    val leagueName: String,
    val leaguePin: String
)
