package rxutil

import yc.e_2

/**
 * Every value is passed to function unchanged; typing it as Any lets one instance serve any
 * element type.
 */
internal class Function1Consumer(private val function: (Any) -> Unit) : e_2<Any> {
    @Throws(Exception::class)
    override fun accept(t: Any) {
        function(t)
    }
}
