/*
 * Shows a sign-in form with email and password fields and a submit button, sends what the user
 * does to LoginViewModel and draws that model's LiveData back onto the views. The view model is
 * built once in onCreate, so it exists before onViewCreated registers observers and listeners.
 * Typing in either field sends both texts to updateFormValid, whose result enables or disables the
 * button. Leaving a field sends that field's text for its own check, whose result sets or clears
 * the field's error text. Pressing the button sends both texts to login, whose outcome shows a
 * snackbar or leaves the screen.
 */
package app.login

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import analytics.ScreenViewTracker
import io.reactivex.schedulers.Schedulers
import auth.AuthConfig
import auth2.AuthColors
import auth2.AuthLayouts
import auth2.AuthStrings
import auth2.AuthViewIds
import ui.gender.FormUtils
import schedulers.SchedulerProvider

class LoginFragment : Fragment() {
    /**
     * Assigned in onCreate by initViewModel; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: LoginViewModel
    companion object {
        fun newInstance(): LoginFragment = LoginFragment()
    }

    private fun setupLoginButton() {
        requireView().findViewById<Button>(AuthViewIds.submitButton)
            .setOnClickListener {
                onLoginClick(it)
            }
    }

    /**
     * Reads both fields at click time, so the request uses whatever is on screen at that moment.
     */
    private fun onLoginClick(view: View?) {
        val user = requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput).text.toString()
        val pass = requireView().findViewById<TextInputEditText>(AuthViewIds.passwordInput).text.toString()
        viewModel.login(user, pass)
    }

    private fun setupFocusListeners() {
        requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput)
            .setOnFocusChangeListener { v, hasFocus ->
                onEmailFocusChanged(v, hasFocus)
            }
        requireView().findViewById<TextInputEditText>(AuthViewIds.passwordInput)
            .setOnFocusChangeListener { v, hasFocus ->
                onPasswordFocusChanged(v, hasFocus)
            }
    }

    private fun onEmailFocusChanged(
        v: View?,
        hasFocus: Boolean,
    ) {
        // Checks only when focus leaves the field, so the error appears after the user moves on
        // rather than on every keystroke.
        if (!hasFocus) {
            viewModel.onEmailChanged(
                view?.findViewById<TextInputEditText>(
                    AuthViewIds.emailInput
                )?.text.toString()
            )
        }
    }

    private fun onPasswordFocusChanged(
        v: View?,
        hasFocus: Boolean
    ) {
        if (!hasFocus) {
            viewModel.onPasswordChanged(
                view?.findViewById<TextInputEditText>(AuthViewIds.passwordInput)?.text.toString()
            )
        }
    }

    /**
     * Each watcher reads both fields, not just the one that changed, because validity depends on
     * the pair; a valid email typed while the password is still empty gives false.
     */
    private fun addTextWatchers() {
        requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput)
            .addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    viewModel.updateFormValid(
                        requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput).text.toString(),
                        requireView().findViewById<TextInputEditText>(AuthViewIds.passwordInput).text.toString()
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {}
            })

        requireView().findViewById<TextInputEditText>(AuthViewIds.passwordInput).addTextChangedListener(
            object : TextWatcher {
                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    viewModel.updateFormValid(
                        requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput).text.toString(),
                        requireView().findViewById<TextInputEditText>(AuthViewIds.passwordInput).text.toString()
                    )
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun afterTextChanged(s: Editable) {}
            })
    }

    private fun initViewModel() {
        // The io scheduler runs the login request off the main thread, and the main thread
        // scheduler brings its result back, where LiveData values may be set.
        val authRepository = AuthConfig.authRepository
        val ioScheduler = Schedulers.io()
        val mainScheduler = SchedulerProvider.mainThread()
        val screenTracker = ScreenViewTracker()

        val viewModelFactory = LoginViewModelFactory(
            authRepository,
            ioScheduler,
            mainScheduler,
            screenTracker
        )

        // ViewModelProviders scopes the model to this fragment, so after a configuration change
        // the existing instance is returned and the factory is not used again.
        viewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(LoginViewModel::class.java)
    }

    private fun observeFormValid() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // the next onViewCreated does not stack a second one.
        viewModel.formValid.observe(viewLifecycleOwner, ::onFormValidChanged)
    }

    /**
     * Only true enables the button; null or false disables it. formValid starts with no value, so
     * this runs only after the first text change and the button keeps its layout state until then.
     */
    private fun onFormValidChanged(valid: Boolean?) {
        if (valid == true) {
            requireView().findViewById<Button>(AuthViewIds.submitButton).isEnabled = true
            requireView().findViewById<Button>(AuthViewIds.submitButton)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        AuthColors.buttonEnabled
                    )
                )
        } else {
            requireView().findViewById<Button>(AuthViewIds.submitButton).isEnabled = false
            requireView().findViewById<Button>(
                AuthViewIds.submitButton
            ).setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    AuthColors.buttonDisabled
                )
            )
        }
    }

    private fun observeEmailError() {
        viewModel.emailError.observe(viewLifecycleOwner, ::onEmailErrorChanged)
    }

    /**
     * Setting the error to null removes the message from the TextInputLayout; null and false both
     * take this path.
     */
    private fun onEmailErrorChanged(error: Boolean?) {
        if (error == true) {
            requireView().findViewById<TextInputLayout>(AuthViewIds.emailInputLayout)
                .error = getString(AuthStrings.invalidEmail)
        } else {
            requireView().findViewById<TextInputLayout>(AuthViewIds.emailInputLayout).error = null
        }
    }

    private fun observePasswordError() {
        viewModel.passwordError.observe(viewLifecycleOwner, ::onPasswordErrorChanged)
    }

    private fun onPasswordErrorChanged(error: Boolean?) {
        if (error == true) {
            requireView().findViewById<TextInputLayout>(AuthViewIds.passwordInputLayout)
                .error = getString(AuthStrings.invalidPassword)
        } else {
            requireView().findViewById<TextInputLayout>(AuthViewIds.passwordInputLayout).error = null
        }
    }

    private fun observeLoginError() {
        // loginError carries Unit, so the value is ignored and every time it is set a snackbar is
        // shown.
        viewModel.loginError.observe(viewLifecycleOwner) {
            onLoginErrorShown()
        }
    }

    private fun onLoginErrorShown() {
        // Skips the snackbar if the view is already gone, where Snackbar.make would have no view
        // to attach to.
        view?.let {
            FormUtils.showSnackbar(
                Snackbar.make(
                    it,
                    AuthStrings.loginError,
                    Snackbar.LENGTH_LONG
                )
            )
        }
    }

    private fun observeLoginSuccess() {
        viewModel.loginSuccess.observe(viewLifecycleOwner) {
            onLoginSuccess()
        }
    }

    private fun onLoginSuccess() {
        // Hands the back press to the activity, which closes this screen the same way the back key
        // does.
        requireActivity().onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            AuthLayouts.fragmentLogin,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        // Tracking starts on every resume and is stopped in onPause, so each visible period is
        // tracked separately.
        viewModel.trackScreenView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Everything below uses requireView, which is safe only from here on, because the view now
        // exists.
        observeEmailError()
        observePasswordError()
        observeFormValid()
        observeLoginError()
        observeLoginSuccess()
        setupFocusListeners()
        addTextWatchers()
        setupLoginButton()

        // The password field uses the text class with the visible-password variation here.
        requireView().findViewById<TextInputEditText>(AuthViewIds.passwordInput).inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        // Keep the default font on the password field while its text stays masked; set after the
        // input type, which picks a monospace font for a password variation
        requireView().findViewById<TextInputEditText>(AuthViewIds.passwordInput).typeface = Typeface.DEFAULT
        // Draws a dot for each character; the field's text stays unmasked, so onLoginClick and the
        // watchers still read the real password.
        requireView().findViewById<TextInputEditText>(AuthViewIds.passwordInput)
            .transformationMethod = PasswordTransformationMethod()
    }
}
