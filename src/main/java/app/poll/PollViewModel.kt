/*
 * Keeps the poll screen's state in a LiveData of PollViewState and changes it only through copy,
 * so each update replaces the whole state object. loadPoll gets an auth token from ICBridge and
 * then the poll from BridgeDataSource on the io scheduler. On the ui scheduler it maps the result
 * into poll and pollState. voteOnPoll uses coroutine dispatchers instead of Rx. Selection, result
 * visibility and sharing only read or rewrite the current state.
 */
package app.poll

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import bridge.ui.BridgeConfig
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.bridge.ICBridge
import app.bridge.repository.BridgeContentMapper
import app.bridge.repository.BridgeDataSource
import app.navigation.event.NavigationEvent
import app.util2.CoroutineDispatchers
import app.util2.DisposableViewModel
import logging.Logger
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import ui.event.UIEvent

class PollViewModel(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val bridgeRepository: BridgeDataSource,
    private val io: Scheduler,
    private val ui: Scheduler
) : DisposableViewModel() {

    private val mutableState = MutableLiveData<PollViewState>(PollViewState())
    val state: LiveData<PollViewState> = mutableState
    private val currentState: PollViewState
        get() = requireNotNull(mutableState.value)

    /**
     * With delayed set, waits 20 seconds after getting the token before fetching and leaves
     * scrollToTop null. Otherwise the timer is 0 seconds and a scrollToTop event is emitted.
     * Errors are only logged and leave the state unchanged.
     */
    fun loadPoll(pollId: String, delayed: Boolean = false) {
        rxSingle { ICBridge.handleAuthTokenRequest() }
            .flatMap { authToken ->
                Single.timer(
                    if (delayed) 20 else 0,
                    TimeUnit.SECONDS
                ).flatMap {
                    rxSingle { bridgeRepository.getPoll(authToken, pollId) }
                }
            }
            .subscribeOn(io)
            .observeOn(ui)
            .subscribeBy(
                onSuccess = { pollBlock ->
                    val mappedPoll = BridgeContentMapper.mapPoll(pollBlock)
                    val pollState = PollHelper.getPollState(mappedPoll)
                    mutableState.value = currentState.copy(
                        poll = mappedPoll,
                        pollState = pollState,
                        scrollToTop = if (delayed) null else UIEvent(true)
                    )
                },
                onError = Logger::e
            ).addTo(disposables)
    }

    /**
     * Choosing the selected option again clears it. Otherwise the option is looked up by id in the
     * loaded poll, so if no poll is loaded or the id is absent, selectedOption becomes null.
     */
    fun selectOption(option: ContentBlock.PollOption) {
        if (currentState.selectedOption?.id == option.id) {
            mutableState.value = currentState.copy(selectedOption = null)
        } else {
            mutableState.value = currentState.copy(
                selectedOption = currentState.poll?.options?.find { it.id == option.id }
            )
        }
    }

    /**
     * The link is appended after a space only when BridgeConfig.apiKey is neither null nor empty:
     * "Vote now" with link L gives "Vote now L", or just "Vote now" without a key.
     */
    fun share(shareMessage: String, shareMessageAppLink: String) {
        val fullShareMessage = buildString {
            append(shareMessage)
            if (!BridgeConfig.apiKey.isNullOrEmpty()) {
                append(" ")
                append(shareMessageAppLink)
            }
        }
        launchShare(fullShareMessage)
    }

    private fun launchShare(shareMessage: String) {
        // Nothing is dispatched while no poll is loaded.
        currentState.poll?.run {
            BridgeConfig.dispatchEvent(
                NavigationEvent.SharePollEvent(
                    poll = this,
                    shareMessage = shareMessage
                )
            )
        }
    }

    fun hideResults() {
        mutableState.value = currentState.copy(pollState = PollHelper.PollState.OPEN_HIDE_RESULTS_HAS_VOTED)
    }

    fun showResults() {
        mutableState.value = currentState.copy(pollState = PollHelper.PollState.OPEN_SHOW_RESULTS_HAS_VOTED)
    }

    fun voteOnPoll(
        clientId: String,
        pollId: String,
        option: ContentBlock.PollOption,
        showResults: Boolean,
        success: Boolean
    ) {
        // Any exception from fetching the token or voting is caught by runCatching and becomes a
        // voteError event. It is sent with postValue because this runs off the main thread.
        viewModelScope.launch(coroutineDispatchers.io) {
            runCatching {
                val authToken = ICBridge.handleAuthTokenRequest()
                bridgeRepository.voteOnPoll(clientId, authToken, pollId, option, true)
            }.also { result ->
                if (result.isFailure) {
                    mutableState.postValue(currentState.copy(voteError = UIEvent(true)))
                }
            }.onSuccess { votedOption ->
                withContext(coroutineDispatchers.main) {
                    // On the main dispatcher the value is set directly, the returned option is
                    // added to the poll through PollHelper.addVote, and that option becomes the
                    // selection.
                    mutableState.value = currentState.copy(
                        poll = PollHelper.addVote(currentState.poll, votedOption),
                        pollState = when {
                            success && showResults -> PollHelper.PollState.SUCCESS_SHOW_RESULTS
                            success && !showResults -> PollHelper.PollState.SUCCESS_HIDE_RESULTS
                            !success && showResults -> PollHelper.PollState.OPEN_SHOW_RESULTS_HAS_VOTED
                            else -> PollHelper.PollState.OPEN_HIDE_RESULTS_HAS_VOTED
                        },
                        selectedOption = votedOption
                    )
                }
            }
        }
    }
}
