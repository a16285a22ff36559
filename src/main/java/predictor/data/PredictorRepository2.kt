/*
 * Fetches predictor metadata and user scores from PredictorService and posts answers to it,
 * sending ElraTecSdk.clientId with every request. getCurrentConfig derives the active season and
 * competition from getMetadata. getUserScore waits for both an auth token and that config before
 * requesting the user's summary. answerQuestion first obtains a token, then posts the answer and
 * signals answerSubject once the post succeeds.
 */
package predictor.data

import api.error.AuthRepository
import app.predictor2.Answer
import app.predictor2.ElraTecUser
import app.util.withBearerPrefix
import com.cysanix.fs.predictor.data.network.PredictorService
import com.cysanix.fs.predictor.data.network.model.AnswerRequestBody
import com.cysanix.fs.predictor.data.network.model.ElratecMetaDataModel
import com.cysanix.fs.predictor.data.network.model.PredictorConfig
import elratec.ElraTecSdk
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import rxutil.SingleZipper

class PredictorRepository2(
    private val authRepository: AuthRepository,
    private val predictorService: PredictorService,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : PredictorSettings {
    /**
     * Carries a Unit signal per successful answer; as a PublishSubject it keeps no history, so
     * only subscribers present at the time receive it.
     */
    private val answerSubject = PublishSubject.create<Unit>()

    override fun getCurrentConfig(): Single<PredictorConfig> {
        return getMetadata().map { metadata ->
            val currentSeason = metadata.seasons.last { it.active }
            // Takes the first active competition of that season; a season with no active
            // competition fails the Single the same way.
            val currentCompetition = currentSeason.competitions.first { it.active }
            PredictorConfig(currentSeason, currentCompetition)
        }
    }

    override fun getMetadata(): Single<ElratecMetaDataModel> {
        return predictorService
            .getMetadata(ElraTecSdk.clientId)
            .map { response ->
                response.data
            }
    }


    fun getUserScore(userId: String, seasonId: String): Single<ElraTecUser> {
        // The token and the config are fetched together and both must succeed; the competition id
        // comes from the config, while seasonId comes from the caller and is not checked against
        // the config's season.
        return SingleZipper.zipToPair(authRepository.getValidAuthToken(), getCurrentConfig())
            .flatMap { (authToken, configResponse) ->
                predictorService.getUserSummary(
                    withBearerPrefix(authToken),
                    ElraTecSdk.clientId,
                    userId,
                    seasonId,
                    configResponse.competition.id
                )
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { response ->
                ElraTecUser.fromNetwork(response.data)
            }
    }

    fun answerQuestion(questionId: String, answerId: String): Single<Answer> {
        // The token fetch sits outside the inner subscribeOn, so only the post is moved to
        // ioScheduler; its result is then delivered on uiScheduler.
        return authRepository.getValidAuthToken().flatMap { token ->
            predictorService
                .postAnswer(withBearerPrefix(token), ElraTecSdk.clientId, questionId, AnswerRequestBody(answerId))
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnSuccess {
                    // Runs only after a successful post, before mapping; a failed post emits
                    // nothing here.
                    answerSubject.onNext(Unit)
                }
                .map { Answer.fromNetwork(it.data) }
        }
    }

    companion object {
        private val allMarkets = listOf(
            "MATCH_WINNER_FOOTBALL",
            "MATCH_WINNER_RUGBY_UNION",
            "MATCH_WINNER_RUGBY_LEAGUE",
            "FIRST_TRY_SCORER_RUGBY_UNION",
            "FULL_TIME_FOOTBALL_HOME",
            "FULL_TIME_FOOTBALL_AWAY",
            "FULL_TIME_FOOTBALL_OUTCOME"
        )

        private val footballFullTimeMarkets = listOf(
            "FULL_TIME_FOOTBALL_HOME",
            "FULL_TIME_FOOTBALL_AWAY",
            "FULL_TIME_FOOTBALL_OUTCOME"
        )
    }
}
