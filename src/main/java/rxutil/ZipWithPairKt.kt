/*
 * Adds a zipWith extension on Single that needs no combiner and emits Pair(this value, other
 * value), using a private BiFunction that builds the pair in that order.
 */
package rxutil

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction

fun <T : Any, U : Any> Single<T>.zipWith(other: SingleSource<U>): Single<Pair<T, U>> {
    return this.zipWith(other, ZipWithPairFunction<T, U>())
}

private class ZipWithPairFunction<T : Any, U : Any> : BiFunction<T, U, Pair<T, U>> {
    override fun apply(t1: T, t2: U): Pair<T, U> {
        return Pair<T, U>(t1, t2)
    }
}
