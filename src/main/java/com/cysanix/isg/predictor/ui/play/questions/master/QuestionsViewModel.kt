/*
 * Drives a round-based prediction quiz: it loads teams, questions and the user's saved answers
 * together, then builds question items whose options carry team colours and a selected flag. Two
 * parallel structures are indexed by question number: questionsLiveData holds the items and their
 * lock state, and predictionsLiveData holds one list of picked options per question. The public
 * add, replace and remove methods change those lists in place, fill in each pick's question
 * metadata, lock or unlock later questions and then call reemit. submitPredictions flattens every
 * pick into answer bodies and either posts them or caches them, depending on the last sign-in
 * value seen.
 */
package com.cysanix.isg.predictor.ui.play.questions.master

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.Transformations
import com.cysanix.isg.predictor.data.CdnRepository
import com.cysanix.isg.predictor.data.PredictorRepository
import com.cysanix.isg.predictor.data.domain.AnswerBody
import com.cysanix.isg.predictor.data.domain.Question
import com.cysanix.isg.predictor.data.domain.QuestionResponse
import com.cysanix.isg.predictor.data.domain.QuestionType
import com.cysanix.isg.predictor.data.item.MultiQuestionItem
import com.cysanix.isg.predictor.data.item.PredictionItem
import com.cysanix.isg.predictor.data.item.QuestionItem
import com.cysanix.isg.predictor.data.item.QuestionMetaData
import com.cysanix.isg.predictor.data.item.SingleQuestionItem
import com.cysanix.isg.predictor.data.map.QuestionsMapper
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import logging.Logger
import app.predictor.AnalyticsTracker
import app.predictor.Failure
import app.predictor.Idle
import app.predictor.LoadingState
import app.predictor.Navigator
import app.predictor.Idle2
import app.predictor.reemit
import questions.QuestionsViewState
import app.predictor2.Answer

/**
 * Work is subscribed on ioScheduler and results are observed on uiScheduler, so LiveData is
 * written on the thread behind uiScheduler.
 */
class QuestionsViewModel(
    private val navigator: Navigator,
    private val predictorRepository: PredictorRepository,
    private val cdnRepository: CdnRepository,
    private val tracker: AnalyticsTracker,
    private val questionsMapper: QuestionsMapper,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    /**
     * Holds every subscription made here; onCleared clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stays false until userIsSignedIn first emits, so a submit made before then goes down the
     * cache path.
     */
    private var signedIn = false

    /**
     * The outer list has one entry per question, built at load time. Each inner list holds that
     * question's picks by slot, and a null entry is a slot emptied by removePrediction that
     * addPrediction can fill again.
     */
    private val predictionsLiveData = MutableLiveData<List<MutableList<PredictionItem?>>>()
    private val questionsLiveData = MutableLiveData<List<QuestionItem>>()
    private val allAnsweredLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the question number and the option's index for the last removed pick. The index is -1
     * when no option matched, and null when the question had no options.
     */
    private val selectedIndexLiveData = MutableLiveData<Pair<Int, Int?>>()
    private val stateLiveData = MutableLiveData<QuestionsViewState>()

    /**
     * Both calls run on construction, in this order.
     */
    init {
        observeSignedIn()
        loadQuestions()
    }

    /**
     * The state goes to loading on subscribe, to idle after the zip succeeds and the 200 ms delay
     * passes, and to Failure on any error. The error is also logged.
     */
    private fun loadQuestions() {
        // Teams, questions and the user's saved answers load together; a failed user summary falls
        // back to no answers so the quiz still loads. An empty question list makes first() throw,
        // which ends in the Failure state. Each source is observed on the ui scheduler, so the
        // combining function below (which sets LiveData values) runs on the main thread.
        Single.zip<Map<String, String>, List<Question>, List<Answer>, List<QuestionItem>>(
            cdnRepository.teams.observeOn(uiScheduler),
            predictorRepository
                .getQuestions()
                .map { response: QuestionResponse -> questionsMapper.map(response) }
                .observeOn(uiScheduler),
            predictorRepository
                .getUserSummary()
                .map { it.answers }
                .onErrorReturn { listOf() }
                .observeOn(uiScheduler),
            { colors, questions, predictions ->
                // Initialise the predictions list so we know how many questions
                // we have, allowing us to lock / unlock follow up questions as
                // our predictions change.
                val initialPredictions = questions.map { mutableListOf<PredictionItem?>() }
                // Must be set before createQuestionItems, because applyAnswersToQuestions reads
                // predictionsLiveData.value to store the saved picks.
                predictionsLiveData.value = initialPredictions
                // Only saved answers whose round matches the first question's round are applied.
                createQuestionItems(
                    colors,
                    questions,
                    filterAnswersByRound(
                        predictions,
                        round = questions.first().round
                    )
                )
            }
        )
            .delay(200, TimeUnit.MILLISECONDS)
            .doOnSubscribe { stateLiveData.postValue(QuestionsViewState(LoadingState)) }
            .doOnSuccess { stateLiveData.postValue(QuestionsViewState(Idle)) }
            .doOnError { stateLiveData.postValue(QuestionsViewState(Failure(it))) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribeBy(onError = { Logger.e(it) })
            .addTo(disposables)
    }

    private fun observeSignedIn() {
        predictorRepository.userIsSignedIn()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe { signedIn = it }
            .addTo(disposables)
    }

    /**
     * The index must be in range once predictions are loaded. Before loading, this returns a new
     * list that is not stored, so anything added to it is not kept.
     */
    private fun getPredictionsForQuestion(questionNumber: Int): MutableList<PredictionItem?> {
        return predictionsLiveData
            .value
            ?.get(questionNumber)
            ?: mutableListOf()
    }

    private fun filterAnswersByRound(answers: List<Answer>, round: Int): List<Answer> {
        return answers.filter { it.questionDetails.round == round }
    }

    /**
     * Unlocks from questionNumber unless it is the last question. For example, with 5 questions,
     * questionNumber 4 gives 4 + 1 == 5, so all answered becomes true, while questionNumber 2
     * unlocks from 2. If questions are not loaded, the let yields null, null != false is true, and
     * unlocking is tried.
     */
    private fun advanceOrComplete(questionNumber: Int) {
        if (questionsLiveData.value?.size?.let { questionNumber + 1 != it } != false) {
            unlockQuestionsFrom(questionNumber)
        } else {
            allAnsweredLiveData.value = true
        }
    }

    private fun createQuestionItems(
        teamColors: Map<String, String>,
        questions: List<Question>,
        answers: List<Answer>
    ): List<QuestionItem> {
        // An option is marked selected when some answer has the option's id and a question id that
        // this item has. Its colour comes from teamColors by teamId and is null when the team is
        // missing.
        val questionItems = questionsMapper
            .map(questions)
            .map { questionItem ->
                questionItem.options.forEach { option ->
                    option.teamColorString = teamColors[option.teamId]
                    option.isSelected = answers.any {
                        it.answerId == option.id
                            && questionItem.hasId(it.questionDetails.questionId)
                    }
                }
                questionItem
            }

        // Set before applyAnswersToQuestions, because setPredictionMetaData looks up the item
        // through questionsLiveData.
        questionsLiveData.value = questionItems

        applyAnswersToQuestions(questionItems, answers)

        // This compares counts only. For example, items with totalQuestions 1, 1 and 3 need
        // exactly 5 filtered answers.
        if (answers.size == questionItems.sumBy(QuestionItem::totalQuestions)) {
            allAnsweredLiveData.value = true
        }

        return questionItems
    }

    private fun applyAnswersToQuestions(
        questionItems: List<QuestionItem>,
        answers: List<Answer>
    ) {
        // Saved picks are appended in the order of the item's ids. Each pick's metadata slot is
        // the list size just before it is added. The lock state is computed after the picks are
        // stored.
        questionItems.forEachIndexed { index, questionItem ->
            predictionsLiveData.value?.get(index)?.let { currentPredictions ->
                when (questionItem) {
                    is MultiQuestionItem -> {
                        questionItem.ids.forEach { questionId ->
                            selectMatchingPrediction(
                                questionId,
                                index,
                                questionItem.options,
                                currentPredictions,
                                answers
                            )
                        }
                    }
                    is SingleQuestionItem -> {
                        selectMatchingPrediction(
                            questionItem.id,
                            index,
                            questionItem.options,
                            currentPredictions,
                            answers
                        )
                    }
                }
            }

            questionItem.isLocked = shouldLockQuestion(questionItem)
        }
    }

    /**
     * Uses questionItem.slide, not the item's list position, to find the picks. The question stays
     * locked unless the count of non-null picks equals unlockSlideThreshold exactly. For example,
     * a threshold of 0 with no picks leaves it unlocked, and a threshold of 1 with no picks locks
     * it.
     */
    private fun shouldLockQuestion(questionItem: QuestionItem): Boolean {
        return getPredictionsForQuestion(questionItem.slide)
            .filterNotNull()
            .size != questionItem.unlockSlideThreshold
    }

    /**
     * Only picks whose metadata type is one of these five are reported. A pick without metadata is
     * never tracked.
     */
    private fun trackPrediction(prediction: PredictionItem) {
        prediction.questionMetaData?.run {
            listOf(
                QuestionType.RACE_WINNER_FIRST_PLACE_FORMULA_ONE,
                QuestionType.RACE_WINNER_SECOND_PLACE_FORMULA_ONE,
                QuestionType.RACE_WINNER_THIRD_PLACE_FORMULA_ONE,
                QuestionType.RACE_FASTEST_LAP_FORMULA_ONE,
                QuestionType.RACE_CLASSIFIED_FINISHERS_FORMULA_ONE
            ).takeIf { types -> type in types }
                ?.let {
                    tracker.trackPredictorSelection(
                        type.name,
                        id,
                        validFrom,
                        validTo,
                        prediction.id
                    )
                }
        }
    }

    /**
     * Each question from questionNumber onward that has at least one non-null pick is unlocked,
     * and so is the question after it. For example, if question 2 has a pick and question 3 has
     * none, both 2 and 3 unlock, and question 4 keeps its state.
     */
    private fun unlockQuestionsFrom(questionNumber: Int) {
        questionsLiveData.value?.let { questionItems ->
            for (i in questionNumber until questionItems.size) {
                if (!getPredictionsForQuestion(i).filterNotNull().isEmpty()) {
                    questionItems[i].isLocked = false
                    questionItems.getOrNull(i + 1)?.isLocked = false
                }
            }
            questionsLiveData.reemit()
        }
    }

    private fun selectMatchingPrediction(
        questionId: String,
        questionNumber: Int,
        options: List<PredictionItem>,
        predictions: MutableList<PredictionItem?>,
        answers: List<Answer>
    ) {
        // Uses the first answer for questionId, then the option with that answer's id. If either
        // is missing, nothing is added. The pick's slot is the list size before it is added.
        answers.find { it.questionDetails.questionId == questionId }?.let { matchingAnswer ->
            options.find { it.id == matchingAnswer.answerId }?.also { matchingPrediction ->
                setPredictionMetaData(
                    matchingPrediction,
                    questionNumber,
                    predictions.size
                )
                predictions.add(matchingPrediction)
            }
        }
    }

    private fun setPredictionMetaData(
        matchingPrediction: PredictionItem,
        questionNumber: Int,
        index: Int
    ) {
        // The slot index is passed to getQuestionId and getQuestionType, so each slot can carry
        // its own id and type. If questions are not loaded, the metadata is left unchanged.
        questionsLiveData.value?.get(questionNumber)?.let {
            matchingPrediction.questionMetaData =
                QuestionMetaData(
                    it.getQuestionId(index),
                    it.getQuestionType(index),
                    it.validFrom,
                    it.validTo
                )
        }
    }

    /**
     * Runs after a successful post or right after caching, and navigates to Idle2.
     */
    private fun finishSubmission() {
        tracker.trackEvent(
            "elratec_predictor_submission",
            "predictions_submitted"
        )
        navigator.navigate(Idle2)
    }

    /**
     * Locks every question from questionNumber to the end, whatever picks they hold.
     */
    private fun lockQuestionsFrom(questionNumber: Int) {
        questionsLiveData.value?.let { questionItems ->
            for (i in questionNumber until questionItems.size) {
                questionItems[i].isLocked = true
            }
            questionsLiveData.reemit()
        }
    }

    /**
     * questionNumber must be a valid index every time the question list emits.
     */
    fun getQuestionLiveData(questionNumber: Int): LiveData<QuestionItem> =
        Transformations.map(questionsLiveData) { it[questionNumber] }

    fun getSelectedIndexLiveData(): MutableLiveData<Pair<Int, Int?>> = selectedIndexLiveData

    fun getAllAnsweredLiveData(): MutableLiveData<Boolean> = allAnsweredLiveData

    /**
     * Returns 0 until questions load.
     */
    fun getQuestionCount(): Int = questionsLiveData.value?.size ?: 0

    fun getStateLiveData(): MutableLiveData<QuestionsViewState> = stateLiveData

    fun getQuestionId(questionNumber: Int): String? =
        questionsLiveData.value?.get(questionNumber)?.getQuestionId()

    /**
     * Returns false until questions load.
     */
    fun isLastQuestion(questionNumber: Int): Boolean =
        questionsLiveData.value?.let { questionNumber + 1 == it.size } ?: false

    /**
     * A missing slot maps to null, but questionNumber itself must be in range.
     */
    fun getPredictionLiveData(questionNumber: Int, index: Int): LiveData<PredictionItem?> =
        Transformations.map(predictionsLiveData) { it[questionNumber].getOrNull(index) }

    fun hasPredictionAt(questionNumber: Int, index: Int): LiveData<Boolean> =
        Transformations.map(predictionsLiveData) { it[questionNumber].getOrNull(index) != null }

    /**
     * Null slots are dropped, and a pick without metadata sends an empty question id. When signed
     * in, errors are only logged, so finishSubmission runs only if the post completes. If
     * predictions are not loaded, nothing happens.
     */
    fun submitPredictions() {
        predictionsLiveData.value
            ?.flatten()
            ?.filterNotNull()
            ?.map {
                AnswerBody(
                    it.questionMetaData?.id.orEmpty(),
                    it.id
                )
            }
            ?.also { answers ->
                if (signedIn) {
                    predictorRepository.postAnswers(answers)
                        .subscribeOn(ioScheduler)
                        .observeOn(uiScheduler)
                        .subscribeBy(
                            onError = { Logger.e(it) },
                            onComplete = { finishSubmission() }
                        )
                        .addTo(disposables)
                } else {
                    predictorRepository.cacheAnswers(answers)
                    finishSubmission()
                }
            }
    }

    fun replacePrediction(questionNumber: Int, prediction: PredictionItem) {
        // Single-choice path: every earlier pick is deselected and removed, so the new pick always
        // gets slot 0.
        val predictions = getPredictionsForQuestion(questionNumber).apply {
            forEach { it?.isSelected = false } // Deselect previously selected predictions
            clear()
        }
        prediction.isSelected = true
        setPredictionMetaData(
            prediction,
            questionNumber,
            predictions.size
        )
        predictions.add(prediction)
        trackPrediction(prediction)
        predictionsLiveData.reemit()

        // Runs after every replace, so choosing an answer on the last question marks everything as
        // answered.
        advanceOrComplete(questionNumber)
    }

    /**
     * Adds a pick only if fewer than max slots are filled and an equal item is not already there.
     */
    fun addPrediction(questionNumber: Int, prediction: PredictionItem, max: Int = 1) {
        getPredictionsForQuestion(questionNumber).let { predictions ->
            if (predictions.filterNotNull().size < max && !predictions.contains(prediction)) {
                prediction.isSelected = true
                // Fill a previously removed slot first, otherwise append
                predictions.indexOfFirst { it == null }.takeIf { it != -1 }?.let { nullIndex ->
                    setPredictionMetaData(
                        prediction,
                        questionNumber,
                        nullIndex
                    )
                    predictions[nullIndex] = prediction
                    trackPrediction(prediction)
                } ?: run {
                    setPredictionMetaData(
                        prediction,
                        questionNumber,
                        predictions.size
                    )
                    predictions.add(prediction)
                    trackPrediction(prediction)
                }

                predictionsLiveData.reemit()
            }

            // Runs whenever the filled count equals max, even if this call added nothing. For
            // example, with max 3 and slots [A, null, C], adding B fills slot 1, the count reaches
            // 3, and the quiz advances.
            if (predictions.filterNotNull().size == max) {
                advanceOrComplete(questionNumber)
            }
        }
    }

    fun removePrediction(questionNumber: Int, index: Int) {
        // The option is looked up by the id of the pick in the slot, so the list's own option is
        // the one deselected. index must be in range.
        getPredictionsForQuestion(questionNumber).apply {
            val options = questionsLiveData.value?.get(questionNumber)?.options
            val unselectedPrediction = options?.find { it.id == get(index)?.id }
            unselectedPrediction?.isSelected = false
            selectedIndexLiveData.value = Pair(
                questionNumber,
                options?.indexOf(unselectedPrediction)
            )
            set(index, null)
        }

        // Every later question is locked, even ones that already have picks.
        lockQuestionsFrom(questionNumber + 1)
        questionsLiveData.reemit()
        predictionsLiveData.reemit()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes every load, sign-in and submission subscription when the ViewModel is cleared.
        disposables.clear()
    }
}
