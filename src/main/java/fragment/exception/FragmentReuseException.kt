/*
 * Unchecked exception whose message names the fragment and the previous ID it is being reused
 * with.
 */
package fragment.exception

import androidx.fragment.app.Fragment

class FragmentReuseException(
    fragment: Fragment,
    private val previousFragmentId: String
) : FragmentStateException(
    fragment,
    "Attempting to reuse fragment $fragment with previous ID $previousFragmentId"
)
