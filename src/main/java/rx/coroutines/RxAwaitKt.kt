package rx.coroutines

import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Waits for the source single to complete and returns its value or throws its error.
 *
 * @param source The input source.
 * @param S The type of the source values.
 * @return The value produced by the given source.
 */
suspend fun <S : Any> await(source: SingleSource<S>): S {
    return suspendCancellableCoroutine { cont ->
        source.subscribe(object : SingleObserver<S> {
            override fun onSuccess(t: S) {
                cont.resume(t)
            }

            override fun onError(error: Throwable) {
                cont.resumeWithException(error)
            }

            override fun onSubscribe(d: Disposable) {
                // Registering the disposable lets cancellation of the awaiting coroutine dispose
                // the subscription, so the source stops producing a value nobody will receive.
                cont.disposeOnCancellation(d)
            }
        })
    }

}

fun CancellableContinuation<*>.disposeOnCancellation(d: Disposable) {
    invokeOnCancellation { d.dispose() }
}
