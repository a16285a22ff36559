package com.cysanix.network.core.resource

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * shouldFetch defaults to returning true for any data. The three other lambdas are only forwarded
 * to the overrides below.
 */
fun <T> networkBoundResource(
    getLocal: () -> Single<T>,
    getRemote: () -> Single<T>,
    saveCallResult: (result: T) -> Unit,
    shouldFetch: (data: T) -> Boolean = { true }
): Observable<Resource<T>> {
    // Observable.create runs this block once per subscriber, so each subscription builds its own
    // NetworkBoundResource and emitter.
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
