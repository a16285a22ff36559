package rxutil

import io.reactivex.Single
import tc.n_2
import yc.b_2

/**
 * The pair keeps order: first holds this Single's value, second the value from other.
 */
fun <T, U> Single<T>.zipWith(other: n_2<U>): Single<Pair<T, U>> {
    return this.E(other, ZipWithPairFunction<T, U>())
}

private class ZipWithPairFunction<T, U> : b_2<T, U, Pair<T, U>> {
    override fun apply(t1: T, t2: U): Pair<T, U> {
        return Pair<T, U>(t1, t2)
    }
}
