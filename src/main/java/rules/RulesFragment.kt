/*
 * Displays rules by inflating one TextView per RuleModel into a LinearLayout, or an empty
 * placeholder when there are none. onCreate reports the screen to analytics as "Rules" and obtains
 * the view model through RulesViewModelFactory with AppConfig.rulesRepository. Observation starts
 * in onResume, and the container is rebuilt from scratch on each emitted list.
 */
package rules

import events.AnalyticsScreen
import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import app.config.AppConfig
import app.rules.RuleModel
import com.cysanix.isg.predictor.R
import tracking.trackScreen

class RulesFragment : Fragment() {

    private lateinit var viewModel: RulesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(lifecycle, AnalyticsScreen("Rules", null), activity)

        viewModel =
            ViewModelProviders.of(this, RulesViewModelFactory(AppConfig.rulesRepository))
                .get(RulesViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_rules, container, false)

        return view
    }

    override fun onResume() {
        super.onResume()
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed;
        // once registered it receives the latest rules list already held by the LiveData.
        viewModel.rules.observe(this.viewLifecycleOwner,
            Observer { showRules(it) })
    }

    private fun showRules(rules: List<RuleModel>?) {
        val container = requireView().findViewById<LinearLayout>(R.id.rules_container)
        // Clearing first makes each emission replace the shown rows instead of appending to them.
        container.removeAllViews()

        // A null list and an empty list, which RulesViewModel emits on error, both show the
        // placeholder.
        if (rules == null || rules.isEmpty()) {

            val empty =
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_rules_empty, container, false)
            container.addView(empty)

        } else {
            for (rule in rules) {
                val textView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_rule, container, false) as TextView
                // The mask is set before the text is assigned, because autolinking is applied when
                // text is set; web URLs and email addresses in the rule become clickable.
                textView.setAutoLinkMask(Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)

                // Only a type exactly equal to "title" gets the title style; every other value,
                // including null, gets the body style.
                if (rule.type == "title") {
                    TextViewCompat.setTextAppearance(textView, R.style.rules_title)
                } else {
                    TextViewCompat.setTextAppearance(textView, R.style.rules_body)
                }

                textView.text = rule.text

                container.addView(textView)
            }
        }
    }

    companion object {
        fun newInstance() = RulesFragment()
    }
}
