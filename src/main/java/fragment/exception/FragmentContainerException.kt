/*
 * Unchecked exception for a fragment added with a <fragment> tag, with the fragment and its
 * possibly null container put into the message.
 */
package fragment.exception

import android.view.ViewGroup
import androidx.fragment.app.Fragment

class FragmentContainerException(
    fragment: Fragment,
    private val container: ViewGroup?
) : FragmentStateException(
    fragment,
    "Attempting to use <fragment> tag to add fragment $fragment to container $container"
)
