/*
 * Unchecked exception whose message records the requested user visible hint value and the
 * fragment.
 */
package fragment.exception

import androidx.fragment.app.Fragment

class UserVisibleHintException(
    fragment: Fragment,
    private val userVisibleHint: Boolean
) : FragmentStateException(
    fragment,
    "Attempting to set user visible hint to $userVisibleHint for fragment $fragment"
)
