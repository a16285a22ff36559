/*
 * Builds an Observable of Resource states that reads cached data first and then, if asked, a
 * remote copy. networkBoundResource wraps four lambdas in an anonymous NetworkBoundResource. Its
 * work starts in the constructor, so each subscription starts a new load. The local Single runs on
 * io, shouldFetch on computation, and emissions on the main thread. The remote call saves its
 * result on io before delivery, and both chains share one CompositeDisposable that is cleared when
 * the Observable is disposed.
 */
package com.cysanix.network.core.resource

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable

/**
 * shouldFetch defaults to always true, so without it the remote call follows every local read.
 */
fun <T> networkBoundResource(
    getLocal: () -> Single<T>,
    getRemote: () -> Single<T>,
    saveCallResult: (result: T) -> Unit,
    shouldFetch: (data: T) -> Boolean = { true }
): Observable<Resource<T>> {
    // The create lambda runs once per subscriber, so each subscriber gets its own instance and its
    // own local and remote calls.
    return Observable.create { emitter ->
        object : NetworkBoundResource<T>(
            emitter = emitter,
            ioScheduler = Schedulers.io(),
            uiScheduler = AndroidSchedulers.mainThread(),
            computationScheduler = Schedulers.computation()
        ) {
            override fun getLocal() = getLocal.invoke()
            override fun getRemote() = getRemote.invoke()
            override fun saveCallResult(data: T) = saveCallResult.invoke(data)
            override fun shouldFetch(data: T): Boolean = shouldFetch.invoke(data)
        }
    }
}

/**
 * Emits loading, then the local data; when shouldFetch asks for it, loading with the local data,
 * then the remote result (saved first) or an error carrying the local data. Then completes.
 */
abstract class NetworkBoundResource<T>(
    private val emitter: ObservableEmitter<Resource<T>>,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val computationScheduler: Scheduler
) {
    /**
     * Holds both the local and the remote subscription, so one cancel stops whichever is running.
     */
    private val disposables = CompositeDisposable()

    abstract fun getLocal(): Single<T>
    abstract fun getRemote(): Single<T>
    abstract fun saveCallResult(data: T)
    abstract fun shouldFetch(data: T): Boolean

    init {
        // Emitted synchronously during subscription, before any scheduler hop, so the first item a
        // subscriber sees is loading with null data.
        emitter.onNext(Resource.loading(null))
        // A failure in getLocal or an exception thrown by shouldFetch lands in the error handler
        // below, which skips the second loading item and fetches with null, so a later remote
        // error carries no data.
        disposables.add(
            // Deferred to subscription, so a subclass's own fields are set before its hooks run.
            Single.defer { getLocal() }
                .subscribeOn(ioScheduler)
                .observeOn(computationScheduler)
                .map { local -> local to shouldFetch(local) }
                .observeOn(uiScheduler)
                .subscribe({ (local, fetch) ->
                    if (fetch) {
                        emitter.onNext(Resource.loading(local))
                        fetchRemote(local)
                    } else {
                        emitter.onNext(Resource.success(local))
                        emitter.onComplete()
                    }
                }, { fetchRemote(null) })
        )
        // Cancelling the emitter disposes the composite, and a CompositeDisposable disposes
        // anything added after that, so a fetchRemote chain started late is stopped at once.
        emitter.setCancellable { disposables.dispose() }
    }

    /**
     * local is what an error result carries. saveCallResult runs on io before the hop to the UI
     * scheduler, so a throw there also ends in the error branch: for example, the fetch succeeds,
     * the save throws, and the subscriber gets error(local, throwable).
     */
    private fun fetchRemote(local: T?) {
        disposables.add(
            Single.defer { getRemote() }
                .subscribeOn(ioScheduler)
                .doOnSuccess { saveCallResult(it) }
                .observeOn(uiScheduler)
                .subscribe({
                    emitter.onNext(Resource.success(it))
                    emitter.onComplete()
                }, {
                    emitter.onNext(Resource.error(local, it))
                    emitter.onComplete()
                })
        )
    }
}
