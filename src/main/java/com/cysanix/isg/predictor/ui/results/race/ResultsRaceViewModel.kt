/*
 * Loads one round's results and turns each entry into a row showing its share of the total, with
 * the current user's row marked. loadRaceResults fetches from the repository, posts state through
 * the hooks and hands the result to onRaceResultLoaded, which builds the rows or posts an error
 * when the result is null. onItemClicked navigates only for the user's own row.
 */
package com.cysanix.isg.predictor.ui.results.race

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.predictor.Failure as ErrorState
import app.predictor.Idle as NormalState
import app.predictor.Indexed
import app.predictor.LoadingState
import app.predictor.Navigator
import app.predictor.NetworkFailure
import app.predictor.ScreenState
import com.cysanix.isg.predictor.data.PredictorRepository
import com.cysanix.isg.predictor.data.domain.RaceResult
import com.cysanix.isg.predictor.data.item.RaceResultItem
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import kotlin.math.roundToInt

class ResultsRaceViewModel(
    private val navigator: Navigator,
    private val predictorRepository: PredictorRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val results = MutableLiveData<List<RaceResultItem>>()

    private val viewState = MutableLiveData<ScreenState>()
    val normalState: LiveData<Boolean> = Transformations.map(viewState) { it == NormalState }
    val loadingState: LiveData<Boolean> = Transformations.map(viewState) { it == LoadingState }
    val errorState: LiveData<Boolean> = Transformations.map(viewState) { it is ErrorState }

    private fun showLoading(disposable: Disposable) {
        viewState.postValue(LoadingState)
    }

    private fun showError(throwable: Throwable) {
        viewState.postValue(ErrorState(throwable))
    }

    /**
     * A null result posts NormalState here and then ErrorState from onRaceResultLoaded.
     */
    private fun showResults(result: RaceResult?) {
        viewState.postValue(NormalState)
    }

    private fun buildResultItems(result: RaceResult, round: Int) {
        // Each entry pairs a key with a count. For example, a count of 25 out of a total of 200
        // gives 12.5, which shows as "12.50%" and rounds to 13 with roundToInt.
        val items = result.correctAnswers.map { (fanId, correctAnswers) ->
            val answers = "$fanId/10"
            val percentage = percentage(correctAnswers, result.total)
            // String.format uses the default locale, so the decimal separator follows the device
            // settings.
            val percentageText = String.format("%.2f", percentage) + "%"
            // The row is the user's when its key equals the string form of result.user; a null
            // user matches no row.
            val isUsersPrediction = fanId == result.user?.toString()
            RaceResultItem(
                fanId,
                answers, percentage.roundToInt(), percentageText, isUsersPrediction, round
            )
        }.toList()
        results.value = items
    }

    fun onItemClicked(item: RaceResultItem) {
        // Navigation needs both the user's own row and a non-null round.
        if (item.isUserPrediction && item.round != null) {
            navigator.navigate(Indexed(item.round))
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    private fun onRaceResultLoaded(round: Int, result: RaceResult?) {
        if (result != null) {
            buildResultItems(result, round)
        } else {
            // A successful but null result is shown as a network failure.
            viewState.postValue(ErrorState(NetworkFailure()))
        }
    }

    private fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    /**
     * A null round does nothing, and no state is posted.
     */
    fun loadRaceResults(round: Int?) {
        round?.let {
            predictorRepository.getRoundResults(it)
                .doOnSubscribe(::showLoading)
                .doOnError(::showError)
                .doOnSuccess(::showResults)
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe({ result ->
                    onRaceResultLoaded(it, result)
                }, ::logError)
                .addTo(disposables)
        }
    }

    /**
     * A zero total returns 0 and avoids dividing by zero; otherwise 3 out of 12 gives 25.0.
     */
    fun percentage(current: Int, total: Int): Float {
        return if (total == 0) {
            0f
        } else {
            (current.toFloat() / total.toFloat()) * 100
        }
    }
}
