/*
 * Wraps a ScreenState and answers whether it is loading, idle (reported as empty), or a failure.
 */
package questions

import app.predictor.Failure
import app.predictor.Idle
import app.predictor.LoadingState
import app.predictor.ScreenState

data class QuestionsViewState(private val viewState: ScreenState) {

    fun isLoading() = viewState == LoadingState

    fun isEmpty() = viewState == Idle

    fun isError() = viewState is Failure
}
