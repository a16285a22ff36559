/*
 * Runs one Single on io and reports it as Resource states on the main thread: loading with the
 * previous data, then success or error with the previous data, then completion. The work starts in
 * the constructor, so each instance is one load, and cancelling the emitter disposes it.
 */
package com.cysanix.network.core.resource

import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

abstract class SimpleResource<T>(
    private val previousData: T?,
    private val emitter: ObservableEmitter<Resource<T>>,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {
    private val disposables = CompositeDisposable()

    abstract fun getData(): Single<T>

    init {
        // doOnSubscribe sits below subscribeOn, so it fires on the thread calling subscribe here
        // in init, and loading is emitted synchronously during subscription.
        disposables.add(
            fetchData()
                .doOnSubscribe { emitter.onNext(Resource.loading(previousData)) }
                .doOnSuccess { resource ->
                    emitter.onNext(resource)
                    emitter.onComplete()
                }
                .subscribe()
        )

        emitter.setCancellable {
            disposables.dispose()
        }
    }

    /**
     * onErrorReturn turns a failure of getData or of the map into an error Resource, so the bare
     * subscribe() in init needs no error handler for those.
     */
    private fun fetchData(): Single<Resource<T>> {
        return getData()
            .map { Resource.success<T>(it) }
            .onErrorReturn { e -> Resource.error(previousData, e) }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
    }
}
