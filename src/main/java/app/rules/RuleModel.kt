package app.rules

import com.cysanix.fs.settings.data.rules.network.model.RuleNetworkModel

/**
 * One paragraph of the rules screen.
 */
data class RuleModel(val type: String, val text: String) {
    companion object {
        fun from(model: RuleNetworkModel) = RuleModel(model.type, model.text)
    }
}
