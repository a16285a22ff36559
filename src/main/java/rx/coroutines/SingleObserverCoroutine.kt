/*
 * Reports the coroutine's outcome to a SingleEmitter. A value goes to onSuccess, and a failure or
 * cancellation goes to tryOnError. Anything the emitter refuses or throws is passed to
 * handleCoroutineException.
 */
@file:OptIn(InternalCoroutinesApi::class)

package rx.coroutines

import io.reactivex.SingleEmitter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

internal class SingleObserverCoroutine<T : Any>(
    context: CoroutineContext,
    private val emitter: SingleEmitter<T>
) : AbstractCoroutine<T>(context, initParentJob = false, active = true) {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            // tryOnError returns false when the emitter is already disposed, so the cause falls
            // through to the handler.
            if (emitter.tryOnError(cause)) return
        } catch (e: Throwable) {
            cause.addSuppressed(e)
        }
        handleCoroutineException(cause, context)
    }

    override fun onCompleted(value: T) {
        try {
            emitter.onSuccess(value)
        } catch (e: Throwable) {
            handleCoroutineException(e, context)
        }
    }
}
