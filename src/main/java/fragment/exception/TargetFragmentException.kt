/*
 * Thrown with a fixed message naming the fragment whose target fragment was requested.
 */
package fragment.exception

import androidx.fragment.app.Fragment

class TargetFragmentException(
    fragment: Fragment
) : FragmentArgumentException(
    fragment,
    "Attempting to get target fragment from fragment $fragment"
)
