/*
 * Builds a cold Observable of Resource values. Each subscription wraps its own emitter in a
 * NetworkBoundObserver, together with the caller's lambdas and schedulers.
 */
package app.resource

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.cysanix.network.core.resource.Resource

/**
 * Unless overridden, shouldFetch returns true for every value. The schedulers default to RxJava's
 * io and computation pools and Android's main thread.
 */
fun <T> createNetworkBoundObservable(
    getLocal: () -> Single<T>,
    getRemote: () -> Single<T>,
    saveCallResult: T.() -> Unit,
    shouldFetch: T.() -> Boolean = { true },
    ioScheduler: Scheduler = Schedulers.io(),
    uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    compScheduler: Scheduler = Schedulers.computation()
): Observable<Resource<T>> =
    Observable.create {
        // Here it is the subscription's emitter, which becomes the receiver of startFetch.
        it.startFetch(
            ioScheduler,
            uiScheduler,
            compScheduler,
            getLocal,
            getRemote,
            shouldFetch,
            saveCallResult
        )
    }

/**
 * The parameters are positional, and shouldFetch comes before saveCallResult, the reverse of the
 * factory's order. Both have the same lambda type, so swapping them at a call site would still
 * compile.
 */
private fun <T> ObservableEmitter<Resource<T>>.startFetch(
    ioScheduler: Scheduler,
    uiScheduler: Scheduler,
    compScheduler: Scheduler,
    getLocal: () -> Single<T>,
    getRemote: () -> Single<T>,
    shouldFetch: T.() -> Boolean,
    saveCallResult: T.() -> Unit
) {
    // The new instance is neither stored nor returned, so its values reach subscribers only
    // through the emitter handed to it.
    NetworkBoundObserver(
        this,
        ioScheduler,
        uiScheduler,
        compScheduler,
        getLocal,
        getRemote,
        shouldFetch,
        saveCallResult
    )
}
