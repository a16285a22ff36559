@file:OptIn(InternalCoroutinesApi::class)

package rx.coroutines

import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Handles an exception that could not be delivered to the single's subscriber.
 *
 * [CancellationException]-s are ignored; all others go to RxJava's global error handler and,
 * if that throws, to the coroutine exception handlers found in the context.
 */
internal fun handleCoroutineException(e: Throwable, context: CoroutineContext) {
    // CancellationException is considered normal and is not reported
    if (e is CancellationException) return
    try {
        // Report to RxJava's global error handler
        RxJavaPlugins.onError(e)
    } catch (handlerError: Throwable) {
        // The handler's own failure is attached to the original error so neither is lost.
        e.addSuppressed(handlerError)
        // Fallback when RxJava's handler throws; the original error, now carrying the suppressed
        // one, goes to the context's coroutine exception handlers.
        kotlinx.coroutines.handleCoroutineException(context, e)
    }
}
