package rxutil

import io.reactivex.Single
import tc.n_2
import yc.b_2

object SingleZipper {

    /**
     * The pair keeps argument order: first holds the value from s1, second the value from s2.
     */
    fun <T, U> zipToPair(s1: n_2<T>, s2: n_2<U>): Single<Pair<T, U>> {
        return Single.C(
            s1,
            s2,
            ZipPairFunction<T, U>()
        )
    }

    private class ZipPairFunction<T, U> : b_2<T, U, Pair<T, U>> {
        override fun apply(t1: T, t2: U): Pair<T, U> {
            return Pair(t1, t2)
        }
    }
}
