/*
 * Abstract FragmentStateException subtype, extended by TargetFragmentException, that passes
 * fragment and message through.
 */
package fragment.exception

import androidx.fragment.app.Fragment

abstract class FragmentArgumentException(
    fragment: Fragment,
    message: String
) : FragmentStateException(fragment, message)
