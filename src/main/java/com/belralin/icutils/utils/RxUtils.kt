/*
 * Wraps blocking work in RxJava Singles that run on one scheduler and deliver on another, and
 * gives fragments a property delegate that holds a CompositeDisposable. The delegate follows
 * viewLifecycleOwnerLiveData, moves itself onto each new view lifecycle, and clears its
 * disposables when that view lifecycle is destroyed, so one container is reused across view
 * recreations.
 */
package com.belralin.icutils.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * fromCallable defers the work, so callable runs only on subscription, on subscribeOnScheduler;
 * its value or thrown exception is delivered on observeOnScheduler.
 */
fun <T> observeSingleOn(
    subscribeOnScheduler: Scheduler = Schedulers.io(),
    observeOnScheduler: Scheduler = AndroidSchedulers.mainThread(),
    callable: () -> T
) = Single.fromCallable(callable)
    .subscribeOn(subscribeOnScheduler)
    .observeOn(observeOnScheduler)

/** observeSingleOn with its default schedulers: callable on the io pool, result on the main thread. */
fun <T> backgroundSingle(callable: () -> T) = observeSingleOn(callable = callable)

fun Fragment.lifecycleDisposable(): ReadOnlyProperty<Fragment, CompositeDisposable> {
    return object : ReadOnlyProperty<Fragment, CompositeDisposable>, LifecycleObserver {
        private var lifecycleOwner: LifecycleOwner? = null
        private val disposables = CompositeDisposable()

        init {
            // Moves the observer to each new view lifecycle of the fragment
            this@lifecycleDisposable.viewLifecycleOwnerLiveData.observe(this@lifecycleDisposable) { viewLifecycleOwner ->
                lifecycleOwner?.lifecycle?.removeObserver(this)
                viewLifecycleOwner.lifecycle.addObserver(this)
                this.lifecycleOwner = viewLifecycleOwner
            }
        }

        override fun getValue(thisRef: Fragment, property: KProperty<*>): CompositeDisposable {
            return disposables
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // clear rather than dispose leaves the container usable for the next view.
            disposables.clear()
        }
    }
}
