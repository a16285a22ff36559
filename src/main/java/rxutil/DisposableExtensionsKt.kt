package rxutil

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Adds this Disposable to the given CompositeDisposable and returns the same instance, so the call
 * can sit at the end of a subscribe chain.
 */
fun Disposable.addTo(compositeDisposable: CompositeDisposable): Disposable {
    compositeDisposable.add(this)
    return this
}
