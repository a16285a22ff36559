/*
 * Loads articles once on construction and exposes the result as a read-only state flow, and also
 * forwards media navigation and keeps a seconds countdown in LiveData. Page 0 is fetched on the IO
 * dispatcher and wrapped in Resource2: loading is emitted first, then success, or error if the
 * fetch throws. The result passes through resourceFlow into the state. The flow runs in
 * viewModelScope, so it stops when the ViewModel is cleared.
 */
package com.cysanix.isg.predictor.ui.evrezo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.predictor.BridgeMediator
import app.predictor.Navigator
import app.predictor.SectionState
import app.util2.CoroutineDispatchers
import app.util2.DisposableViewModel
import com.cysanix.isg.predictor.data.item.MediaItem
import java.util.Date
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import resource.Resource2
import resource.resourceFlow

class EvreZoViewModel(
        private val bridgeMediator: BridgeMediator,
        private val navigator: Navigator,
        private val coroutineDispatchers: CoroutineDispatchers,
) : DisposableViewModel() {
    companion object

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val stateFlow = MutableStateFlow(ViewState())
    val state = stateFlow.asStateFlow()

    val countdown = MutableLiveData<Int?>()

    data class ViewState(
            val articles: Resource2<List<MediaItem>>? = null,
    ) {
        fun withArticles(articles: Resource2<List<MediaItem>>?) =
                ViewState(
                        articles = articles,
                )
    }

    init {
        initialLoad()
    }

    private fun initialLoad() {
        flow {
            // Success is emitted only if fetchPage returns; an exception goes to catch below
            // instead.
            emit(Resource2.success(withContext(coroutineDispatchers.io) {
                fetchPage(0)
            }))
        }
                .onStart {
                    // Emitted before the fetch begins, so collectors see loading with null data
                    // first.
                    emit(Resource2.loading(null))
                }
                .catch { e ->
                    emit(Resource2.error(null, e))
                }
                .resourceFlow()
                .onEach { value ->
                    stateFlow.update {
                        // update applies the change to the current state atomically.
                        it.withArticles(value)
                    }
                }
                .launchIn(viewModelScope)
    }

    private suspend fun fetchPage(page: Int): List<MediaItem> {
        // Page size is fixed at 25 here; initialLoad asks only for page 0.
        return bridgeMediator.loadArticles(page = page, pageSize = 25)
    }

    fun navigateToMedia(id: String) {
        navigator.navigate(SectionState(id))
    }

    // Whole seconds left until the date, or null once it has passed.
    fun updateCountdown(date: Date) {
        // With the date 1500 ms ahead, 1.5 rounds to 2; with it 400 ms ahead, 0.4 rounds to 0, so
        // null is stored.
        val countdown = ((date.time - System.currentTimeMillis()).toFloat() / 1000).roundToInt()
        this.countdown.value = if (countdown > 0) countdown else null
    }

}
