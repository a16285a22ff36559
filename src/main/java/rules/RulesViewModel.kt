/*
 * Subscribes to the repository's rules stream as soon as it is constructed and publishes each
 * loaded list into rules. An error publishes an empty list instead, and the subscription is
 * disposed in onCleared.
 */
package rules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.rules.RuleModel
import data.rules.RulesRepository

class RulesViewModel(private val rulesRepository: RulesRepository) : ViewModel() {

    val rules: MutableLiveData<List<RuleModel>> = MutableLiveData()

    /**
     * Subscribing in the initializer starts loading before any observer attaches; the LiveData
     * holds the result until the fragment observes.
     */
    private val rulesSubscription = rulesRepository.getRules()
            .subscribe(this::onRulesLoaded, this::onRulesError)

    override fun onCleared() {
        rulesSubscription.dispose()
        super.onCleared()
    }

    private fun onRulesLoaded(rules: List<RuleModel>) {
        this.rules.value = rules
    }

    private fun onRulesError(error: Throwable) {
        this.rules.value = emptyList()
    }
}
