package rxutil

import io.reactivex.functions.Action

/**
 * Adapts a Kotlin lambda to Action; any exception thrown by function escapes run unchanged.
 */
internal class Function0Action(private val function: () -> Unit) : Action {
    @Throws(Exception::class)
    override fun run() {
        function()
    }
}
