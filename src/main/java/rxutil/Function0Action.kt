package rxutil

import yc.a_2

/**
 * Adapts a Kotlin lambda to a_2; any exception thrown by function escapes run unchanged.
 */
internal class Function0Action(private val function: () -> Unit) : a_2 {
    @Throws(Exception::class)
    override fun run() {
        function()
    }
}
