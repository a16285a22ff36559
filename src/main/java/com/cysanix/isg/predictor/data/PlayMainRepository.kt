/*
 * Shapes data for the main play screen: the race list as binding items, the prize URL from
 * resources, and one round's summary from the user's predictor summary.
 */
package com.cysanix.isg.predictor.data

import android.content.res.Resources

import app.predictor.Optional
import app.predictor.wrap

import app.predictor2.ElraTecUserSummary

import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.RaceSummaryItem

import io.reactivex.Single

class PlayMainRepository(
    private val res: Resources,
    private val matchCentreRepository: MatchCentreRepository,
    private val predictorRepository: PredictorRepository,
    private val cdnRepository: CdnRepository
) {

    fun getRacesSummary(): Single<List<RaceSummaryItem>> {
        return matchCentreRepository.getRaces().map {
            it.map { it.toBindingItem() }
        }
    }

    fun getPrize(): String {
        return res.getString(R.string.prizes_url)
    }

    fun getUserSummary(round: Int): Single<Optional<ElraTecUserSummary?>> {
        return predictorRepository.getUserSummary().map {
            // Rounds are keyed by the round number as text, so round 3 reads "3". A missing rounds
            // map or key gives null, which is wrapped in Optional because a Single cannot emit
            // null.
            it.summary.rounds?.get(round.toString()).wrap()
        }
    }

}
