/*
 * Adapts a coroutine Job to a ListenableFuture by forwarding every future method to a
 * SettableFuture and mirroring the job's completion into it. The result must be given through
 * complete before the job finishes normally, or the require check in the completion handler
 * throws. Job cancellation cancels the future, and other job failures become the future's
 * exception. Cancelling the future leaves the job running.
 */
package app.work.future

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.Job

/** Wraps the [Job] as a [listenable future][ListenableFuture] */
class JobFuture<R>(
    private val job: Job,
    private val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> {

    init {
        // The handler runs once when the job ends, and a null exception means normal completion.
        job.invokeOnCompletion { exception ->
            if (exception == null) require(underlying.isDone)
            else {
                // Other failures are unwrapped one level, so a failure wrapping an IOException
                // reports that IOException.
                when (exception) {
                    // Mirror the coroutines Job cancellations in the JobFuture
                    is CancellationException -> underlying.cancel(true)
                    else -> underlying.setException(
                        exception.cause ?: exception
                    ) // Mirror any internal exceptions in the JobFuture
                }
            }
        }
    }

    /** Set the [result] value to [underlying]. Similar to [CompletableDeferred.complete] */
    fun complete(result: R) {
        // If the future is already cancelled or failed, this value is ignored.
        underlying.set(result)
    }

    override fun addListener(listener: Runnable?, executor: Executor?) {
        underlying.addListener(listener, executor)
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        // Only the future is cancelled; the job is not touched.
        return underlying.cancel(mayInterruptIfRunning)
    }

    @Throws(
        InterruptedException::class,
        ExecutionException::class
    )
    override fun get(): R {
        return underlying.get()
    }

    @Throws(
        InterruptedException::class,
        ExecutionException::class,
        TimeoutException::class
    )
    override fun get(timeout: Long, unit: TimeUnit): R {
        return underlying.get(timeout, unit)
    }

    override fun isCancelled(): Boolean {
        return underlying.isCancelled
    }

    override fun isDone(): Boolean {
        return underlying.isDone
    }
}
