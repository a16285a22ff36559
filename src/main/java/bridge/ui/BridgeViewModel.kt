/*
 * Loads CMS articles for the bridge screen and publishes them as LiveData state, keyed by a
 * caller-chosen key. getArticle first gets an auth token from ICBridge, then fetches the article
 * with it on the io scheduler. It then switches to the ui scheduler and wraps success or failure
 * as a Resource. Each result is merged into the current state, and failures are also sent to the
 * tracker.
 */
package bridge.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.bridge.ICBridge
import app.bridge.repository.BridgeDataSource
import app.util2.DisposableViewModel
import events.EventTrack
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxSingle
import com.cysanix.network.core.resource.toResource
import com.cysanix.network.core.resource.transformData
import timber.log.Timber
import tracking.TrackingRegistry

internal class BridgeViewModel(
    private val bridgeRepository: BridgeDataSource,
    private val io: Scheduler,
    private val ui: Scheduler
) : DisposableViewModel() {

    /**
     * Seeded with a default state so that the non-null check in requireState holds.
     */
    private val mutableState = MutableLiveData(BridgeViewState())
    val state: LiveData<BridgeViewState>
        get() = mutableState

    /**
     * Wraps the suspending token request as a Single so it can chain with flatMap.
     */
    private fun authenticatedCall(): Single<String> =
        rxSingle { ICBridge.handleAuthTokenRequest() }

    fun getArticle(
        key: String,
        clientId: String,
        articleId: String,
        tag: String?,
        isPreview: Boolean,
        supportWebView: Boolean = true
    ) {
        // The subscription is added to disposables from DisposableViewModel.
        authenticatedCall()
            .flatMap { authToken ->
                rxSingle {
                    bridgeRepository.getCmsArticle(
                        articleId,
                        clientId,
                        authToken,
                        tag,
                        supportWebView,
                        isPreview
                    )
                }
            }
            .subscribeOn(io)
            .observeOn(ui)
            .toResource()
            .subscribeBy(onError = Timber::e) { resource ->
                val articles = resource.transformData { listOfNotNull(it) }
                // listOfNotNull turns a missing article into an empty list. Only the entry for key
                // is replaced, and other keys keep their content.
                mutableState.value = requireState().withArticle(key, articles)
                if (resource.isError) {
                    // Failures are tracked with an empty message when the error carries none.
                    TrackingRegistry.tracker.log(
                        EventTrack(
                            "ArticleScreen",
                            "",
                            resource.error?.message ?: "",
                            "",
                            0.0
                        )
                    )
                }
            }.addTo(disposables)
    }

    private fun requireState(): BridgeViewState {
        return requireNotNull(mutableState.value)
    }
}
