/*
 * Shows one client's consent screen: its name, its text, a styled terms line and agree and
 * disagree buttons that report the user's choice to a shared AuthViewModel. The client id travels
 * in the arguments set by create and is read in onCreate, along with the view model setup.
 * onViewCreated fills the views and attaches listeners only when a client id exists and the view
 * model finds preferences for it. Otherwise the inflated layout stays unfilled and no listeners
 * are attached.
 */
package app.terms

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.profile.ProfileDependencies
import app.util2.spanText
import auth2.AuthLayouts
import auth2.AuthStrings
import auth2.AuthViewIds
import auth2.AuthViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ClientContactFragment : Fragment() {
    /**
     * Stays null when the fragment has no "client" argument; the consent calls would then pass
     * null.
     */
    private var clientId: String? = null
    private lateinit var authViewModel: AuthViewModel

    private fun buildTermsText(): SpannableString {
        val underline = UnderlineSpan()
        // The colour is resolved through requireContext, so this runs only while the fragment is
        // attached.
        val colour = ForegroundColorSpan(
            ContextCompat.getColor(requireContext(), android.R.color.holo_blue_dark)
        )

        // Both styles and both string parts go to spanText, which builds the resulting span
        // layout.
        return spanText(
            arrayOf<CharacterStyle>(colour, underline),
            getString(AuthStrings.termsPart1),
            getString(AuthStrings.termsPart2)
        )
    }

    private fun initViewModel() {
        (parentFragment ?: requireActivity()).let {
            // Scoping to the parent fragment shares one AuthViewModel with other fragments under
            // that parent. Without a parent, it is shared with the activity.
            authViewModel = ViewModelProvider(
                it,
                AuthViewModel.ViewModelFactory(
                    ProfileDependencies.profileRepository,
                    Schedulers.io(),
                    AndroidSchedulers.mainThread()
                )
            )[AuthViewModel::class.java]
        }
    }

    private fun setupClickListeners(privacyPolicy: String?) {
        requireView().findViewById<Button>(AuthViewIds.agreeButton)
            .setOnClickListener(::onAgreeClicked)

        requireView().findViewById<Button>(AuthViewIds.disagreeButton)
            .setOnClickListener(::onDisagreeClicked)

        // The privacy text gets a click action only when the preferences carry a policy link;
        // otherwise it is shown but does nothing when tapped.
        if (privacyPolicy != null) {
            requireView().findViewById<TextView>(AuthViewIds.privacyPolicyText)
                .setOnClickListener { onPrivacyPolicyClicked(privacyPolicy, it) }
        }
    }

    private fun onAgreeClicked(view: View) {
        // Records consent as true for the current client id; the disagree button records false.
        authViewModel.updateClientConsent(clientId, true)
    }

    private fun onDisagreeClicked(view: View) {
        authViewModel.updateClientConsent(clientId, false)
    }

    private fun onPrivacyPolicyClicked(privacyPolicy: String, view: View) {
        // Parses the policy string as a URI and asks the system to open it with an ACTION_VIEW
        // intent.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicy)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no arguments, clientId keeps its null default.
        arguments?.let {
            clientId = it.getString("client")
        }

        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(AuthLayouts.clientContactLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The preference lookup runs synchronously at view creation; a null result leaves every
        // view untouched.
        clientId?.let { id ->
            authViewModel.findPreferencesForClient(id)?.let { preferences ->
                requireView().findViewById<TextView>(AuthViewIds.clientName).text = preferences.name
                requireView().findViewById<TextView>(AuthViewIds.clientText).text = preferences.text
                // This replaces the privacyPolicyText content with the styled terms line, which is
                // the same view that opens the policy link.
                requireView().findViewById<TextView>(AuthViewIds.privacyPolicyText).text = buildTermsText()
                setupClickListeners(preferences.privacyPolicy)
            }
        }
    }

    companion object {
        /**
         * Stores the client id under the "client" key that onCreate reads back. Because it is held
         * in fragment arguments, the id is restored when the system recreates the fragment.
         */
        fun create(client: String): ClientContactFragment {
            val fragment = ClientContactFragment()
            val args = Bundle()
            args.putString("client", client)
            fragment.arguments = args
            return fragment
        }
    }
}
