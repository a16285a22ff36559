/*
 * Builds a RulesViewModel with the given repository whatever modelClass is requested, which is why
 * the unchecked cast warning is suppressed.
 */
package rules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import data.rules.RulesRepository

class RulesViewModelFactory(private val rulesRepository: RulesRepository) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RulesViewModel(rulesRepository) as T
    }
}
