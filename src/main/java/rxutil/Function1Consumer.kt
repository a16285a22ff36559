package rxutil

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to an RxJava Consumer; any exception the lambda throws escapes accept
 * unchanged.
 */
internal class Function1Consumer(private val function: (Any) -> Unit) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(t: Any) {
        function(t)
    }
}
