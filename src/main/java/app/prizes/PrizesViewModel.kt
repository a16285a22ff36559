/*
 * loadPrizes fetches the config on the io scheduler, switches to the ui scheduler and maps the
 * result there, because map follows observeOn. It then publishes the PrizesItem through items.
 * Errors are only logged, so items keeps whatever value it held before. Each subscription goes
 * into the inherited disposables so it can be disposed together with the view model.
 */
package app.prizes

import androidx.lifecycle.MutableLiveData
import app.config2.ConfigRepository
import app.util2.DisposableViewModel
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class PrizesViewModel(
        private val prizesRepository: ConfigRepository,
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler
) : DisposableViewModel() {

    private val items = MutableLiveData<PrizesItem>()

    fun getItems(): MutableLiveData<PrizesItem> {
        return items
    }

    fun loadPrizes(locale: String?) {
        val single = prizesRepository
                .loadConfig()
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .map { PrizesMapper.map(it, locale) }

        val disposable = single.subscribeBy(onError = Timber::e, onSuccess = {
            getItems().value = it
        })

        disposable.addTo(disposables)
    }
}
