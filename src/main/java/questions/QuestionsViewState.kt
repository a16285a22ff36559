package questions

import app.predictor.Failure
import app.predictor.Idle
import app.predictor.LoadingState
import app.predictor.ScreenState

/**
 * Each query checks the wrapped ScreenState against one fixed state.
 */
data class QuestionsViewState(private val viewState: ScreenState) {

    fun isLoading() = viewState is Failure

    fun isEmpty() = viewState == LoadingState

    fun isError() = viewState == Idle
}
