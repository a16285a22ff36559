@file:OptIn(InternalCoroutinesApi::class)

package rx.coroutines

import io.reactivex.Single
import io.reactivex.SingleEmitter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext

/**
 * Creates a cold rx single that runs the given coroutine on each subscription.
 *
 * @param context additional to [GlobalScope] context of the coroutine.
 * @param block the coroutine code which will be invoked in the context of the provided scope.
 **/
public fun <T: Any> rxSingle(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
): Single<T> {
    // A Job here would tie the coroutine to an outside lifecycle; cancellation must come only from
    // disposing the Single.
    context[Job]?.let {
        throw IllegalArgumentException("Single context cannot contain job in it." +
                "Its lifecycle should be managed via Disposable handle. Had $context")
    }
    return createSingle(GlobalScope, context, block)
}

private fun <T: Any> createSingle(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> T
): Single<T> = Single.create { e: SingleEmitter<T> ->
    subscribeSingle(scope, context, block, e)
}

private fun <T: Any> subscribeSingle(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> T,
        emitter: SingleEmitter<T>
) {
    // Built on every subscription, so each subscriber runs its own coroutine and the single stays
    // cold.
    val newContext = scope.newCoroutineContext(context)
    val coroutine = SingleObserverCoroutine(newContext, emitter)
    // Set before start so a dispose during the block cancels the coroutine; if the subscriber has
    // already disposed, the handle is cancelled at once.
    emitter.setCancellable(DisposeHandle(coroutine))
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
}
