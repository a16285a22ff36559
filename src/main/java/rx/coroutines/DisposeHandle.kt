/*
 * Lets an RxJava emitter cancel the coroutine Job on disposal.
 */
package rx.coroutines

import io.reactivex.functions.Cancellable
import kotlinx.coroutines.Job

internal class DisposeHandle(
        private val job: Job
): Cancellable {
    override fun cancel() {
        job.cancel()
    }
}
