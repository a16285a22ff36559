/*
 * Runs the sign-in, sign-up and profile-completion screens inside one child container and decides
 * which screen comes next. The flow passed to newInstance picks the first screen.
 * CHECK_PROFILE_COMPLETION opens no screen at first: it starts a profile load, and the next screen
 * is chosen only when the AuthViewModel results come back through LiveData observers. Every screen
 * change goes through navigateTo, which also records the class name that handleBack checks. The
 * flow ends in completeAuth, or in the onError callback for errors that are not auth errors.
 */
package auth2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import api.error.AvatarAuthError
import api.error.RefreshTokenExpiredError
import api.error.UnknownAuthError
import auth.AuthConfig
import app.auth.signup.CreateProfileFragment as SignUpCreateProfileFragment
import app.profile.ProfileDependencies
import app.resetpassword.ConfirmEmailFragment
import app.resetpassword.ResetPasswordFragment
import app.terms.ClientContactFragment
import app.util2.observe
import auth.address.AddressFormFragment
import auth.address.CreateProfileFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ui.event.EventObserver
import ui.signin.SignInFragment

class AuthFragment : Fragment(), AuthNavigator {

    /**
     * The SHORT and FULL variants open the same first screen; FULL only makes showCompleteProfile
     * and showSignUpScreen pass isFullProfile = true.
     */
    enum class AuthFlow {
        SIGN_IN_SHORT,
        SIGN_IN_FULL,
        SIGN_UP_SHORT,
        SIGN_UP_FULL,
        CHECK_PROFILE_COMPLETION,
        INCOMPLETE_PROFILE
    }

    companion object {

        /**
         * The callbacks are kept as plain fields, while the flow goes into the arguments under
         * "AUTH_FLOW_EXTRA", where onViewCreated reads it back.
         */
        fun newInstance(flow: AuthFlow,
                        onComplete: (() -> Unit)? = null,
                        onError: (() -> Unit)? = null): AuthFragment {
            return AuthFragment().apply {
                this.onComplete = onComplete
                this.onError = onError

                arguments = Bundle().apply {
                    putSerializable("AUTH_FLOW_EXTRA", flow)
                }
            }
        }
    }

    /**
     * When onComplete is null, completeAuth finishes the activity instead; when onError is null,
     * errors that are not auth errors are dropped.
     */
    private var onComplete: (() -> Unit)? = null
    private var onError: (() -> Unit)? = null

    private lateinit var authFlow: AuthFlow
    private lateinit var authViewModel: AuthViewModel

    /**
     * Holds the class name of the screen last placed in the container, so handleBack can tell
     * which screen is showing.
     */
    private var currentFragmentClassName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is built here, before onViewCreated attaches the observers that use it.
        setupViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_auth, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before authFlow is assigned. LiveData only delivers once
        // viewLifecycleOwner is started, which is after onViewCreated returns, so handlers that
        // read authFlow find it set.
        setupObservers()

        // The arguments must hold the flow, as newInstance sets it; a missing value makes this
        // cast of null throw.
        authFlow = arguments?.getSerializable("AUTH_FLOW_EXTRA") as AuthFlow

        // A child screen restored with the view is kept; the first screen opens only when none exists.
        val restoredScreen = childFragmentManager.findFragmentById(R.id.fragmentContainer)
        // Recording the restored screen's class keeps handleBack working after the view is
        // recreated.
        if (restoredScreen != null) currentFragmentClassName = restoredScreen::class.java.name
        else when (authFlow) {
            AuthFlow.SIGN_IN_SHORT -> showSignInScreen()
            AuthFlow.SIGN_IN_FULL -> showSignInScreen()
            AuthFlow.SIGN_UP_SHORT -> showSignUpScreen()
            AuthFlow.SIGN_UP_FULL -> showSignUpScreen()
            AuthFlow.INCOMPLETE_PROFILE -> showCompleteProfile()
            AuthFlow.CHECK_PROFILE_COMPLETION -> authViewModel.loadUserProfile()
        }
    }

    /**
     * Returns true only while the reset-password or confirm-email screen is showing, after
     * swapping it for the sign-in screen with no client. False means the back press was not
     * handled here. navigateTo keeps no back stack, so this is the only back step between child
     * screens.
     */
    fun handleBack(): Boolean {
        return if (currentFragmentClassName == ResetPasswordFragment::class.java.name ||
            currentFragmentClassName == ConfirmEmailFragment::class.java.name) {
            showSignInScreen()
            true
        } else {
            false
        }
    }

    private fun setupViewModel() {
        val repository = ProfileDependencies.profileRepository
        val viewModelFactory = AuthViewModel.ViewModelFactory(
                repository,
            Schedulers.io(),
            AndroidSchedulers.mainThread())

        // The view model is scoped to this fragment, and the factory hands it the repository and
        // schedulers.
        authViewModel = ViewModelProviders.of(this, viewModelFactory).get(AuthViewModel::class.java)
    }

    private fun setupObservers() {
        observeProfileCheck()
        observeSignInState()
        observeClientState()
        observeErrors()
    }

    private fun observeSignInState() {
        // A false or unset value opens the client sign-in screen for "BELRALIN" when AuthConfig is
        // enabled. True, or a disabled config, completes the flow.
        authViewModel.signInState.observe(viewLifecycleOwner) { signedIn ->
            if (signedIn != true && AuthConfig.isEnabled) {
                showClientSignIn("BELRALIN")
            } else {
                completeAuth()
            }
        }
    }

    private fun observeProfileCheck() {
        // The event's value is true when the profile is incomplete, since the view model posts the
        // negated completeness.
        authViewModel.profileCompleteState.observe(viewLifecycleOwner, EventObserver { profileIncomplete ->
            if (profileIncomplete) {
                // Profile is incomplete, ask the user to complete it.
                showCompleteProfile()
            } else {
                // The result of this check comes back through signInState, which
                // observeSignInState handles.
                authViewModel.checkClientPreferences(getString(R.string.elratec_belralin_client_id),
                    getString(R.string.elratec_client_id))
            }
        })
    }

    private fun observeClientState() {
        // clientState holds the id that updateClientConsent saved. Only the literal "BELRALIN"
        // with the config enabled leads on to another client screen, built with the elratec id;
        // any other id completes the flow.
        authViewModel.clientState.observe(viewLifecycleOwner) { client ->
            if (client == "BELRALIN" && AuthConfig.isEnabled) {
                showClientSignIn(getString(R.string.elratec_client_id))
            } else {
                completeAuth()
            }
        }
    }

    private fun observeErrors() {
        authViewModel.errorState.observe(viewLifecycleOwner, EventObserver { error ->
            if (error is AvatarAuthError || error is RefreshTokenExpiredError ||
                    error is UnknownAuthError) {
                showSignInScreen()
            } else {
                invokeOnError()
            }
        })
    }

    // invokes the onError handler
    private fun invokeOnError() {
        this.onError?.invoke()
    }

    // if the onComplete is available then only run that, else finish the activity
    fun completeAuth() {
        if (onComplete != null) {
            onComplete?.invoke()
        } else {
            // When the fragment is detached, activity is null and nothing happens.
            activity?.run {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    // Internal Navigation + Navigator interface

    private fun navigateTo(fragment: Fragment) {
        // The name is recorded at once, while commit runs later. replace drops the previous child
        // screen and adds no back-stack entry.
        currentFragmentClassName = fragment::class.java.name
        childFragmentManager
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit()
    }

    override fun showCompleteProfile() {
        // For example, SIGN_IN_FULL gives true, while SIGN_IN_SHORT or INCOMPLETE_PROFILE give
        // false.
        val shouldAvatarBlock = authFlow == AuthFlow.SIGN_UP_FULL || authFlow == AuthFlow.SIGN_IN_FULL
        navigateTo(CreateProfileFragment.newInstance(isFullProfile = shouldAvatarBlock))
    }

    override fun showSignUpScreen() {
        val shouldAvatarBlock = authFlow == AuthFlow.SIGN_UP_FULL || authFlow == AuthFlow.SIGN_IN_FULL
        navigateTo(SignUpCreateProfileFragment.newInstance(isFullProfile = shouldAvatarBlock))
    }

    override fun showEmailVerification(email: String) {
        navigateTo(ConfirmEmailFragment.newInstance(email))
    }

    override fun showSignInScreen(client: String?) {
        navigateTo(SignInFragment.newInstance(client))
    }

    override fun showWelcome() {
        // showWelcome opens the address form.
        navigateTo(AddressFormFragment.createFragment())
    }

    override fun showLoginOptions() {
        // showLoginOptions opens the reset-password screen, which handleBack treats as a back
        // target.
        navigateTo(ResetPasswordFragment.newInstance())
    }



    fun showClientSignIn(client: String) {
        // This is not part of AuthNavigator; the observers call it with "BELRALIN" or the elratec
        // client id.
        navigateTo(ClientContactFragment.create(client))
    }
}
