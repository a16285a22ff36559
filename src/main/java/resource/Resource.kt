package resource

import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach

/** The callers' names for the network library's resource (status, data, error). */
typealias Resource<T> = com.cysanix.network.core.resource.Resource<T>
typealias Resource2<T> = com.cysanix.network.core.resource.Resource<T>
typealias ResourceStatus = com.cysanix.network.core.resource.ResourceStatus

/** A missing resource is neither in error nor loading. */
val Resource<*>?.isError: Boolean get() = this?.status == ResourceStatus.ERROR
val Resource<*>?.isLoading: Boolean get() = this?.status == ResourceStatus.LOADING

/** Passes each resource on once: a repeat of the same resource is dropped. */
fun <T> Flow<Resource<T>>.resourceFlow(): Flow<Resource<T>> = distinctUntilChanged()

/** Holds each finished (success or error) resource back [millis], so a loading state shows. */
fun <T> Flow<Resource<T>>.withDelay(millis: Long = 300): Flow<Resource<T>> =
    onEach { if (!it.isLoading) delay(millis) }

/** Drops a loading resource that a result follows within [millis]; results pass at once. */
@OptIn(FlowPreview::class)
fun <T> Flow<Resource<T>>.debounceResource(millis: Long = 300): Flow<Resource<T>> =
    debounce { if (it.isLoading) millis else 0L }

/**
 * Loads from the database, then from the network, saving the network result: emits loading (with
 * the database copy once read), then success with the network data, or error with the database
 * copy; when [shouldFetch] declines the database copy, it is the success. Work starts here.
 */
abstract class ResourceObserver<T>(
    private val emitter: ObservableEmitter<Resource2<T>>,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val compScheduler: Scheduler
) {
    private val disposables = CompositeDisposable()

    abstract fun loadFromDb(): Single<T>
    abstract fun loadFromNetwork(): Single<T>
    abstract fun saveCallResult(data: T)
    abstract fun shouldFetch(data: T): Boolean

    init {
        emitter.onNext(Resource.loading(null))
        disposables.add(
            loadFromDb()
                .subscribeOn(ioScheduler)
                .observeOn(compScheduler)
                .subscribe({ local -> onLocal(local) }, { onLocal(null) })
        )
        emitter.setCancellable { disposables.dispose() }
    }

    private fun onLocal(local: T?) {
        if (local != null && !shouldFetch(local)) {
            deliver(Resource.success(local))
            return
        }
        if (local != null) deliver(Resource.loading(local), complete = false)
        disposables.add(
            loadFromNetwork()
                .subscribeOn(ioScheduler)
                .doOnSuccess { saveCallResult(it) }
                .map { Resource.success(it) }
                .onErrorReturn { Resource.error(local, it) }
                .subscribe { resource -> deliver(resource) }
        )
    }

    private fun deliver(resource: Resource2<T>, complete: Boolean = true) {
        disposables.add(uiScheduler.scheduleDirect {
            emitter.onNext(resource)
            if (complete) emitter.onComplete()
        })
    }
}
