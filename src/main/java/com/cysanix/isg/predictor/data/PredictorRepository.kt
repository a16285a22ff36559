/*
 * Handles the predictor game flow: fetching questions and round reports for the current season,
 * posting answers through the other predictor repository, caching answers locally, and reading the
 * user's score. Most network calls first fetch the current config to learn the season id. They
 * then call the service with client and competition ids from resources. The question helpers sort
 * questions by type for fastest-lap and podium handling.
 */
package com.cysanix.isg.predictor.data

import android.content.res.Resources

import common.LocalStorage
import app.predictor2.Answer
import app.predictor2.ElraTecUser

import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.api.PredictorService
import com.cysanix.isg.predictor.data.domain.AnswerBody
import com.cysanix.isg.predictor.data.domain.ApiQuestion
import com.cysanix.isg.predictor.data.domain.QuestionResponse
import com.cysanix.isg.predictor.data.domain.QuestionType
import com.cysanix.isg.predictor.data.domain.RaceResult

import api.error.AuthRepository

import app.profile.sync.ProfileRepository

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

import localisation.LocaleManager

import predictor.data.PredictorRepository2

class PredictorRepository(
    private val res: Resources,
    private val predictorRepository: PredictorRepository2,
    private val profileRepository: ProfileRepository,
    private val authRepository: AuthRepository,
    private val predictorService: PredictorService,
    private val localStorage: LocalStorage
) {

    /**
     * Read once from resources, though getRoundResults reads the same resources again instead of
     * using these fields.
     */
    private val clientId = res.getString(R.string.elratec_client_id)
    private val compId = res.getInteger(R.integer.elratec_competition_id)

    /**
     * Turned into an Observable so postAnswers can flatMap over many answers.
     */
    private fun postAnswer(questionId: String, answerId: String): Observable<Answer> {
        return predictorRepository.answerQuestion(questionId, answerId).toObservable()
    }

    /**
     * flatMap subscribes to each post as it arrives, so posts are unordered and may run together.
     * The Completable finishes once every post completes, and any failed post fails it. An empty
     * list completes at once.
     */
    fun postAnswers(answers: List<AnswerBody>): Completable {
        return Observable.fromIterable(answers)
            .flatMap { postAnswer(it.questionId, it.answerId) }
            .ignoreElements()
    }

    fun cacheAnswers(answers: List<AnswerBody>) {
        // toList hands storage a copy of the caller's list.
        localStorage.save(answers.toList())
    }

    fun clearCache() {
        localStorage.clear()
    }

    fun getCachedAnswers(): List<AnswerBody> {
        return localStorage.load()
    }

    /**
     * regenerate is sent as the active flag, and the language is taken from the current locale at
     * call time.
     */
    fun getQuestions(regenerate: Boolean = true): Single<QuestionResponse> {
        return predictorRepository.getCurrentConfig().flatMap {
            predictorService.getQuestions(
                clientId, it.season.id, compId, active = regenerate, language = LocaleManager.getInstance().language
            )
        }
    }

    fun getRoundResults(round: Int): Single<RaceResult?> {
        // The token and config are fetched together, and both must succeed before the report
        // request; the season id comes from the config.
        return authRepository.getValidAuthToken().zipWith(predictorRepository.getCurrentConfig())
            .flatMap { (
                authToken, season
            ) ->
                predictorService.getReport(
                    authToken,
                    res.getString(R.string.elratec_client_id),
                    season.season.id,
                    res.getInteger(R.integer.elratec_competition_id),
                    round,
                    language = LocaleManager.getInstance().language
                )
            }
            .map {
                // The report is keyed by the round number as text, so round 5 reads key "5". Rx
                // carries no null, so a round missing from the report fails the Single.
                it.data[round.toString()] ?: throw NoSuchElementException("no report for round $round")
            }
    }

    fun isFastestLap(question: ApiQuestion): Boolean {
        return question.type == QuestionType.RACE_FASTEST_LAP_FORMULA_ONE
    }

    /**
     * Only the three race placement types count as podium questions.
     */
    fun isPodium(question: ApiQuestion): Boolean {
        return when (question.type) {
            QuestionType.RACE_WINNER_FIRST_PLACE_FORMULA_ONE -> true
            QuestionType.RACE_WINNER_SECOND_PLACE_FORMULA_ONE -> true
            QuestionType.RACE_WINNER_THIRD_PLACE_FORMULA_ONE -> true
            else -> false
        }
    }

    /**
     * Maps each podium place to its drawable and gives null for any other question type.
     */
    fun getPodiumIcon(type: QuestionType): Int? {
        return when (type) {
            QuestionType.RACE_WINNER_FIRST_PLACE_FORMULA_ONE -> R.drawable.podium_1st
            QuestionType.RACE_WINNER_SECOND_PLACE_FORMULA_ONE -> R.drawable.podium_2nd
            QuestionType.RACE_WINNER_THIRD_PLACE_FORMULA_ONE -> R.drawable.podium_3rd
            else -> null
        }
    }

    /**
     * Zips profile and config so the score request gets the fan id as text and the season id; if
     * either source fails, the result fails.
     */
    fun getUserSummary(): Single<ElraTecUser> {
        return profileRepository.getUserProfile().zipWith(predictorRepository.getCurrentConfig())
            .flatMap { (profile, season) ->
                predictorRepository.getUserScore(profile.id.toString(), season.season.id)
            }
    }

    fun userIsSignedIn() = authRepository.loggedIn

}
