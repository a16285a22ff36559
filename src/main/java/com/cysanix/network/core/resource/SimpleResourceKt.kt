/*
 * Adapters for Resource streams: one fills missing data in loading and error items with a known
 * value, and the other turns a Single into a Resource stream backed by SimpleResource.
 */
@file:JvmName("SimpleResourceKt")

package com.cysanix.network.core.resource

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<Resource<T>>.retainDataOnLoadingAndError(
    previousData: T
): Observable<Resource<T>> {

    // Only null data is replaced, and success items pass untouched: with previousData 5,
    // loading(null) becomes loading(5), error(3, e) stays error(3, e), and success(null) stays
    // success(null).
    return map { resource: Resource<T> ->
        if ((resource.status == ResourceStatus.LOADING || resource.status == ResourceStatus.ERROR)
            && resource.data == null
        ) {
            resource.copy(data = previousData)
        } else {
            resource
        }
    }
}

inline fun <reified T> Single<T>.toResource(previousData: T? = null): Observable<Resource<T>> {
    // Each subscription builds a new SimpleResource, which subscribes to this Single again, so a
    // cold Single reruns its work for each subscriber.
    return Observable.create { emitter ->
        object : SimpleResource<T>(
            emitter = emitter,
            previousData = previousData,
            ioScheduler = Schedulers.io(),
            uiScheduler = AndroidSchedulers.mainThread()
        ) {
            override fun getData(): Single<T> = this@toResource
        }
    }
}
