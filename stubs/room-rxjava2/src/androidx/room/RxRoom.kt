// Stands in for androidx.room:room-rxjava2 (not served here): the two members that
// room-compiler 2.4.2's generated DAO code calls for a query returning an RxJava2 Single.
package androidx.room

import io.reactivex.Single
import java.util.concurrent.Callable

object RxRoom {
    /** Runs the generated query when subscribed and emits its result, or its error. */
    @JvmStatic
    fun <T> createSingle(callable: Callable<T>): Single<T> = Single.fromCallable(callable)
}
