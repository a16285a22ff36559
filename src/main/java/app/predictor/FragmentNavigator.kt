/*
 * Replaces the fragment in the main container, optionally with animation, after popping the top
 * entry or clearing the whole back stack.
 */
package app.predictor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.cysanix.isg.predictor.R
import timber.log.Timber

object FragmentNavigator {

    /**
     * Pops once per back stack entry, so an empty stack does nothing. An IllegalStateException
     * from one pop is logged and the loop continues.
     */
    private fun popAll(manager: FragmentManager) {
        // The count is read once, so the loop runs as many times as there were entries at the
        // start.
        for (i in 1..manager.backStackEntryCount) {
            try {
                manager.popBackStackImmediate()
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

    fun navigate(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        clearAll: Boolean,
        popTop: Boolean,
        transition: ScreenTransition? = null
    ) {
        // This pop has no try, so its exceptions reach the caller.
        if (popTop) {
            fragmentManager.popBackStackImmediate()
        }

        val transaction = fragmentManager.beginTransaction()
        // The arguments are the enter, exit, pop-enter and pop-exit animations, so going back
        // plays the mirrored animation.
        when (transition) {
            ScreenTransition.ENTER_FROM_RIGHT -> transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
            ScreenTransition.ENTER_FROM_LEFT -> transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left)
            ScreenTransition.FADE_IN -> transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out)
            null -> {}
        }
        transaction.replace(R.id.frag_container, fragment)
        if (clearAll) {
            // The stack is popped at once while this transaction is still uncommitted, so the new
            // fragment lands on an emptied stack.
            popAll(fragmentManager)
        }
        if (!clearAll) {
            // A cleared navigation adds no back entry, which makes the new fragment the root.
            // Otherwise the entry is named by the fragment's class name.
            transaction.addToBackStack(fragment.javaClass.name)
        }
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.commit()
    }
}
