/*
 * Combines two SingleSources into one Single of their values as a Pair, succeeding only after both
 * succeed and failing if either fails; ZipPairFunction just pairs them in argument order.
 */
package rxutil

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction

object SingleZipper {

    fun <T : Any, U : Any> zipToPair(s1: SingleSource<T>, s2: SingleSource<U>): Single<Pair<T, U>> {
        return Single.zip(
            s1,
            s2,
            ZipPairFunction<T, U>()
        )
    }

    private class ZipPairFunction<T : Any, U : Any> : BiFunction<T, U, Pair<T, U>> {
        override fun apply(t1: T, t2: U): Pair<T, U> {
            return Pair(t1, t2)
        }
    }
}
