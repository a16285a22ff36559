/*
 * Creates SupportViewModel with the given navigator for ViewModelProvider, casting it to the
 * requested type.
 */
package app.settings.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.session.Navigator

class SupportViewModelFactory(
    private val navigator: Navigator
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SupportViewModel(navigator) as T
    }
}
