/*
 * Abstract unchecked base for these exceptions, exposing the fragment as a public property.
 */
package fragment.exception

import androidx.fragment.app.Fragment

abstract class FragmentStateException(
    val fragment: Fragment,
    message: String
) : RuntimeException(message)
