package app.resource

import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import resource.Resource2
import resource.ResourceObserver

/**
 * Maps each lambda onto a ResourceObserver hook.
 */
class NetworkBoundObserver<T>(
    emitter: ObservableEmitter<Resource2<T>>,
    ioScheduler: Scheduler,
    uiScheduler: Scheduler,
    compScheduler: Scheduler,
    private val getLocal: () -> Single<T>,
    private val getRemote: () -> Single<T>,
    private val shouldFetch: T.() -> Boolean,
    private val saveCallResult: T.() -> Unit
) : ResourceObserver<T>(emitter, ioScheduler, uiScheduler, compScheduler) {
    override fun loadFromDb(): Single<T> {
        return getLocal()
    }

    override fun loadFromNetwork(): Single<T> {
        return getRemote()
    }

    override fun saveCallResult(data: T) {
        // .invoke is required here: saveCallResult(data) would resolve to this override and
        // recurse forever. shouldFetch below works the same way.
        this@NetworkBoundObserver.saveCallResult.invoke(data)
    }

    override fun shouldFetch(data: T): Boolean {
        return this@NetworkBoundObserver.shouldFetch.invoke(data)
    }

}
