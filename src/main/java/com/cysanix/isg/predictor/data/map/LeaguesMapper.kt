package com.cysanix.isg.predictor.data.map

import com.cysanix.isg.predictor.data.domain.LeagueLite
import com.cysanix.isg.predictor.data.domain.MatchCentreRace
import com.cysanix.isg.predictor.data.item.FlagItem
import com.cysanix.isg.predictor.data.item.LeagueItem
import resource.Resource

/** Builds the leagues screens' items; race flags are images on the CDN at [cdnBaseUrl]. */
class LeaguesMapper(private val cdnBaseUrl: String) {

    /** Rounds after [currentRound] are not open yet; the current one starts selected. */
    fun map(race: MatchCentreRace, round: Int, currentRound: Int): FlagItem =
        FlagItem(
            id = race.id,
            round = round,
            flagUrl = "${cdnBaseUrl}flags/${race.country}.png",
            status = race.status,
            isDisabled = round > currentRound,
            isSelected = round == currentRound
        )

    /** Keeps status and error; the list is a new mutable one the screen may add to. */
    fun map(resource: Resource<List<LeagueLite>>): Resource<MutableList<LeagueItem>?> =
        Resource(
            status = resource.status,
            data = resource.data?.mapTo(mutableListOf()) {
                LeagueItem(it.id, it.name, it.userProfiles.size.toString(), it.pin)
            },
            error = resource.error
        )
}
