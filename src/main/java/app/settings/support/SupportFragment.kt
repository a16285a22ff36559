/*
 * Shows the support settings screen. The privacy policy and contact buttons forward to
 * SupportViewModel, which hands them to the app navigator, and three optional buttons run lambdas
 * passed to create. A boolean resource shows or hides each optional button, and each calls its
 * lambda only if one was supplied. The view model is built in onCreate, so the click listeners set
 * in onViewCreated can use it.
 */
package app.settings.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.session.AppSession
import app.util2.setVisible
import events.AnalyticsScreen
import tracking.trackScreen
import settings.R

class SupportFragment : Fragment() {
    private lateinit var viewModel: SupportViewModel
    private var firstOptionAction: (() -> Unit)? = null
    private var secondOptionAction: (() -> Unit)? = null
    private var thirdOptionAction: (() -> Unit)? = null

    companion object {
        /**
         * Stores the three actions on a new instance; a button whose action is null does nothing
         * when tapped.
         */
        fun create(
            firstOptionAction: (() -> Unit)?,
            secondOptionAction: (() -> Unit)?,
            thirdOptionAction: (() -> Unit)?
        ): SupportFragment {
            return SupportFragment()
                .apply {
                    this.firstOptionAction = firstOptionAction
                    this.secondOptionAction = secondOptionAction
                    this.thirdOptionAction = thirdOptionAction
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.trackScreen(AnalyticsScreen("Support", null), context)
        // The factory passes the session navigator, which SupportViewModel uses for email and
        // links.
        viewModel = ViewModelProviders.of(this, SupportViewModelFactory(AppSession.navigator))
            .get(SupportViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_settings_support, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.privacy_policy_button).setOnClickListener {
            // The privacy policy address comes from a string resource.
            viewModel.openUrl(
                getString(R.string.settings_ui_privacy_policy)
            )
        }

        requireView().findViewById<TextView>(R.id.contact_support_button)
            .setOnClickListener {
                // Recipient and subject both come from string resources.
                viewModel.sendSupportEmail(
                    getString(R.string.settings_ui_support_email),
                    getString(R.string.settings_ui_support_subject)
                )
            }

        requireView().findViewById<TextView>(R.id.first_option_button).apply {
            // Visibility comes from a boolean resource, so it can differ by resource
            // configuration.
            setVisible(resources.getBoolean(R.bool.show_first_option))
            setOnClickListener { firstOptionAction?.invoke() }
        }

        requireView().findViewById<TextView>(R.id.second_option_button).apply {
            setVisible(resources.getBoolean(R.bool.show_second_option))
            setOnClickListener { secondOptionAction?.invoke() }
        }

        requireView().findViewById<TextView>(R.id.third_option_button).apply {
            setVisible(resources.getBoolean(R.bool.show_third_option))
            setOnClickListener { thirdOptionAction?.invoke() }
        }
    }
}
