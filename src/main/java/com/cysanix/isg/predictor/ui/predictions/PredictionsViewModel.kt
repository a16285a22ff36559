/*
 * Loads one race's prediction results and turns them into LiveData for a summary screen. loadRace
 * zips four repository Singles (race, team abbreviations, user summary and questions) on the io
 * scheduler. combineRaceData keeps only the questions and answers of the requested round, posts
 * race name, country and points, and buildSummaryItems turns them into header, long and short
 * rows. Screen state moves from loading to error, empty or Idle through the doOn callbacks, and
 * the Boolean LiveData fields map that state for binding. When the round's points are not final,
 * pending content blocks are loaded through a coroutine flow instead.
 */
package com.cysanix.isg.predictor.ui.predictions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.predictor.BridgeMediator
import app.predictor.EmptyState
import app.predictor.Failure as ErrorState
import app.predictor.LoadingState
import predictor.MissingRaceException
import app.predictor.Idle as NormalState
import app.predictor.ScreenState

import app.predictor2.Answer
import app.predictor2.ElraTecUser
import app.predictor2.ElraTecUserSummary

import com.cysanix.isg.predictor.data.CdnRepository
import com.cysanix.isg.predictor.data.MatchCentreRepository
import com.cysanix.isg.predictor.data.PredictorRepository
import com.cysanix.isg.predictor.data.toBindingItem
import com.cysanix.isg.predictor.data.domain.ApiQuestion
import com.cysanix.isg.predictor.data.domain.MatchCentreRace
import com.cysanix.isg.predictor.data.domain.QuestionResponse
import com.cysanix.isg.predictor.data.item.ContentBlockItem
import com.cysanix.isg.predictor.data.item.SummaryAnswerLongItem
import com.cysanix.isg.predictor.data.item.SummaryAnswerShortItem
import com.cysanix.isg.predictor.data.item.SummaryHeaderItem
import com.cysanix.isg.predictor.data.item.SummaryItem

import timber.log.Timber

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function4
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

import resource.Resource
import resource.debounceResource

/**
 * The two schedulers are injected, so callers choose the threads used for loading and for
 * delivering results.
 */
internal class PredictionsViewModel(
    private val predictorRepository: PredictorRepository,
    private val cdnRepository: CdnRepository,
    private val matchCentreRepository: MatchCentreRepository,
    private val bridgeMediator: BridgeMediator,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    internal val summaryItems = MutableLiveData<List<SummaryItem>>()

    val country = MutableLiveData<String>()

    val raceName = MutableLiveData<String>()

    val points = MutableLiveData<String>()

    /**
     * hasPoints and noPoints are always opposites, driven by whether updatePoints posted a score
     * string or null.
     */
    val hasPoints = Transformations.map(points) { it != null }

    val noPoints: LiveData<Boolean> = Transformations.map(points) { it == null }

    internal val contentBlocks = MutableLiveData<Resource<List<ContentBlockItem>>>()

    /**
     * Private so that only the show and update helpers and loadRace change it; the four Boolean
     * mappings below expose it for binding.
     */
    private val viewState = MutableLiveData<ScreenState>()

    /**
     * True only for the Idle state, which updateEmptyState posts when the summary has at least one
     * row.
     */
    val normalState = Transformations.map(viewState) { it == NormalState }

    val loadingState = Transformations.map(viewState) { it == LoadingState }

    val errorState = Transformations.map(viewState) { it is ErrorState }

    val emptyState = Transformations.map(viewState) { it is EmptyState }

    /**
     * Holds the loadRace subscriptions so onCleared can dispose them; getPCBs relies on
     * viewModelScope instead.
     */
    private val disposables = CompositeDisposable()

    /**
     * The unused parameter lets this be passed as a method reference to doOnSubscribe. The
     * doOn callbacks and combineRaceData run on the io thread, so LiveData is set with postValue.
     */
    private fun showLoading(disposable: Disposable) {
        viewState.postValue(LoadingState)
    }

    private fun showError(throwable: Throwable) {
        viewState.postValue(ErrorState(throwable))
    }

    private fun updateEmptyState(summary: List<SummaryItem>) {
        // Runs before the items reach summaryItems, so the screen state can change before the list
        // is posted.
        viewState.postValue(if (summary.isEmpty()) EmptyState else NormalState)
    }

    private fun combineRaceData(
        round: Int,
        race: MatchCentreRace,
        teamIdToAbbr: Map<String, String>,
        user: ElraTecUser,
        allQuestions: List<ApiQuestion>
    ): List<SummaryItem> {

        // The race id passed to loadRace doubles as the round number, so questions and answers
        // from other rounds are dropped here.
        val questions = allQuestions.filter { it.round == round }

        val answers = user
            .answers.filter { it.questionDetails.round == round }

        // Race info and points are posted even when the user answered nothing in this round.
        updateRaceInfo(race)

        // The rounds map is keyed by the round as a string, e.g. round 7 looks up "7"; the
        // denominator is the number of questions in the round, not the number of answers.
        updatePoints(user.summary.rounds?.get(round.toString()), questions.size)

        // An empty list makes updateEmptyState switch the screen to the empty state.
        if (answers.isEmpty()) {
            return emptyList()
        }

        return buildSummaryItems(
            questions,
            answers,
            race,
            teamIdToAbbr)
    }

    private fun updatePoints(round: ElraTecUserSummary?, count: Int) {
        // A score is shown only once the round has no pending questions, e.g. 4 correct out of 6
        // questions posts "4/6"; otherwise points become null and pending content blocks are
        // fetched.
        if (round != null && round.pending == 0) {
            points.postValue("${round?.correct}/${count}")
        } else {
            points.postValue(null)
            getPCBs()
        }
    }

    private fun updateRaceInfo(race: MatchCentreRace) {
        raceName.postValue(race.fullName)
        country.postValue(race.country)
    }

    private fun buildSummaryItems(
        questions: List<ApiQuestion>,
        answers: List<Answer>,
        race: MatchCentreRace,
        teamIdToAbbr: Map<String, String>
    ): List<SummaryItem> {
        val items = mutableListOf<SummaryItem>()

        val questionMap = mutableMapOf<String, ApiQuestion>()
        for (q in questions) {
            questionMap[q.id] = q
        }

        // Answers whose question id is not among this round's questions are dropped, so the row
        // counts below use only matching answers.
        val answersFiltered = answers.filter { answer -> questionMap[answer.questionDetails.questionId] != null }
        // sortedWith is stable, so questions of equal type keep their incoming order.
        val sortedQuestions = questions.sortedWith(QuestionTypeComparator())

        sortedQuestions.forEachIndexed { index, q ->

            val answer = answersFiltered.firstOrNull { it.questionDetails.questionId == q.id }
            val answerId = answer?.answerId
            // Null when the user skipped the question or picked an id that is not among its
            // options.
            val userAnswer = q.options.firstOrNull { it.id == answerId }

            val correctAnswer = q.options.firstOrNull { it.id == q.correctAnswer }
            // Answered here means that the question's correct option is known, not that the user
            // replied.
            val isAnswered = correctAnswer != null
            val isCorrect = isAnswered && (userAnswer == correctAnswer)
            val isPodiumQuestion = predictorRepository.isPodium(q)
            val isFastestLapQuestion = predictorRepository.isFastestLap(q)

            // The same value is used for every question, and only long items receive it.
            val fastestLap = race.fastestLap?.toBindingItem()

            // Suppresses a second header for a subtitle that already has one.
            val showHeader =
                items.none { it is SummaryHeaderItem && it.header == q.subTitle }

            // The last three answers are shown as short items without headers
            if (showHeader && answersFiltered.size - index > 3) {
                val header = q.subTitle ?: q.label
                items.add(SummaryHeaderItem(header))
            }

            // The first item shows the correct option once it is known and falls back to the
            // user's pick. The second item is set only when the user picked a different option, so
            // showCorrect is true when there is no wrong pick to show.
            val userAnswerItem = correctAnswer?.toBindingItem() ?: userAnswer?.toBindingItem()
            val correctAnswerItem = if (!isCorrect && isAnswered && userAnswer != null) {
                userAnswer.toBindingItem()
            } else null
            val showCorrect = correctAnswerItem == null

            // Example: with 5 answers, indices 0 and 1 give 5 and 4, so they become long rows;
            // indices 2 to 4 give 3, 2 and 1 and become short rows. The size comes from the
            // answers, while the index comes from the questions.
            if (answersFiltered.size - index > 3) {
                items.add(SummaryAnswerLongItem(
                    !isPodiumQuestion,
                    predictorRepository.getPodiumIcon(q.type),
                    isAnswered && isCorrect,
                    isAnswered && !isCorrect,
                    isFastestLapQuestion,
                    userAnswerItem,
                    correctAnswerItem,
                    showCorrect,
                    teamIdToAbbr[userAnswerItem?.teamId],
                    teamIdToAbbr[correctAnswerItem?.teamId],
                    fastestLap
                ))
            } else {
                items.add(SummaryAnswerShortItem(
                    q.subTitle ?: q.label,
                    isAnswered && isCorrect,
                    isAnswered && !isCorrect,
                    userAnswerItem,
                    correctAnswerItem
                ))
            }

        }

        return items
    }

    /**
     * Each call launches a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared. Loading is emitted first, then either the blocks requested with the "pending"
     * key or an error resource carrying the exception, and each value is posted to contentBlocks.
     */
    private fun getPCBs() {
        flow {
            emit(Resource.success(bridgeMediator.getPCBs(listOf("pending"))))
        }.onStart {
            emit(Resource.loading(null))
        }.catch { e ->
            emit(Resource.error(null, e))
        }.debounceResource().onEach {
            contentBlocks.postValue(it)
        }.launchIn(viewModelScope)
    }

    internal fun loadRace(raceId: Int?) {
        // A null id skips loading and posts an error state carrying MissingRaceException.
        raceId?.let {
            // zip waits for all four sources; if any of them fails, showError posts the error
            // state and no summary is built. Only the final subscriber callbacks run on the ui
            // scheduler.
            val disposable = Single
                .zip(
                    matchCentreRepository.getRace(it),
                    cdnRepository.teams,
                    predictorRepository.getUserSummary(),
                    predictorRepository.getQuestions(false),
                    Function4 { race: MatchCentreRace, teamIdToAbbr: Map<String, String>, user: ElraTecUser, questions: QuestionResponse ->
                        combineRaceData(it, race, teamIdToAbbr, user, questions.data)
                }).doOnSubscribe(::showLoading)
                .doOnError(::showError)
                .doOnSuccess(::updateEmptyState)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)

            // Errors are only logged here because doOnError has already updated the view state.
            disposable.subscribeBy(onError = { error ->
                Timber.e(error)
            }, onSuccess = { questions ->
                summaryItems.postValue(questions)
            }).addTo(disposables)
        } ?: viewState.postValue(ErrorState(MissingRaceException()))
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending race loads, so their results are not delivered after the ViewModel is
        // gone.
        disposables.clear()
    }
}
