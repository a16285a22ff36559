/*
 * Shows a welcome screen with a club logo and sign-in and sign-up buttons, and hands every button
 * tap to a WelcomeViewModel that performs the navigation. The view model is created in onCreate,
 * which runs before onViewCreated attaches the click listeners, so the lateinit field is always
 * set by the time a tap arrives.
 */
package app.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.imageloader.loadUrl
import app.session.AppSession
import auth.AuthConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welcome.R

class WelcomeFragment: Fragment() {
    private lateinit var viewModel: WelcomeViewModel

    private fun initViewModel() {
        // Scoped to this fragment, the provider returns the same WelcomeViewModel for as long as
        // that scope lives. The factory runs only when no instance exists yet, so arguments passed
        // on later calls are unused.
        viewModel = ViewModelProvider(
            this,
            WelcomeViewModelFactory(
                AuthConfig.authRepository,
                AppSession.navigator,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            )
        )[WelcomeViewModel::class.java]
    }

    private fun onSignInClicked(view: View) {
        viewModel.navigateToSignIn()
    }

    private fun onSignUpClicked(view: View) {
        viewModel.navigateToSignUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_auth_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The logo URL comes from formatting the welcome_format string resource with the club_name
        // string, and the result is handed to loadUrl.
        requireView().findViewById<ImageView>(R.id.club_logo)
            .loadUrl(getString(R.string.welcome_format, getString(R.string.club_name)))

        requireView().findViewById<Button>(R.id.sign_in_button)
            .setOnClickListener(this::onSignInClicked)
        requireView().findViewById<Button>(R.id.sign_up_button)
            .setOnClickListener(this::onSignUpClicked)
    }

    companion object {
        /**
         * Takes no arguments, so the fragment needs nothing in its Bundle.
         */
        fun create(): WelcomeFragment {
            return WelcomeFragment()
        }
    }
}
