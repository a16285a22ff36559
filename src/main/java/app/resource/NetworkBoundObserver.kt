/*
 * Adapts the NetworkBoundResource base class to lambdas. The constructor passes the emitter and
 * three schedulers on to the base class and keeps the four lambdas. Each overridden hook then
 * forwards to the lambda of the same name.
 */
package app.resource

import io.reactivex.ObservableEmitter
import io.reactivex.Scheduler
import io.reactivex.Single
import com.cysanix.network.core.resource.NetworkBoundResource
import com.cysanix.network.core.resource.Resource

/**
 * Maps each lambda onto a NetworkBoundResource hook.
 */
class NetworkBoundObserver<T>(
    emitter: ObservableEmitter<Resource<T>>,
    ioScheduler: Scheduler,
    uiScheduler: Scheduler,
    compScheduler: Scheduler,
    private val getLocal: () -> Single<T>,
    private val getRemote: () -> Single<T>,
    private val shouldFetch: T.() -> Boolean,
    private val saveCallResult: T.() -> Unit
) : NetworkBoundResource<T>(emitter, ioScheduler, uiScheduler, compScheduler) {
    override fun getLocal(): Single<T> {
        // Calling the property through invoke makes this reach the stored lambda, since plain
        // getLocal() would resolve to this method and recurse.
        return getLocal.invoke()
    }

    /**
     * Same invoke pattern as getLocal, for the remote source.
     */
    override fun getRemote(): Single<T> {
        return getRemote.invoke()
    }

    override fun saveCallResult(data: T) {
        // The lambda has T as receiver, so invoke(data) runs it with data as this.
        this@NetworkBoundObserver.saveCallResult.invoke(data)
    }

    /**
     * The result decides for the base class, per value.
     */
    override fun shouldFetch(data: T): Boolean {
        return this@NetworkBoundObserver.shouldFetch.invoke(data)
    }

}
