/*
 * Collects an email address twice, validates it and asks the view model to send a password reset
 * for it. Text and focus listeners push field contents into ResetPasswordViewModel. The fragment
 * observes that view model's LiveData to show field errors, enable or disable the submit button,
 * and show a snackbar on failure. onCreate creates the view model before onViewCreated needs it.
 * On success the fragment either hands the address to a parent AuthNavigator or calls the onDone
 * callback.
 */
package app.resetpassword

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import analytics.ScreenViewTracker
import api.error.toErrorCode
import api.error.ApiException
import auth2.AuthColors
import auth2.AuthDrawables
import auth2.AuthLayouts
import auth2.AuthNavigator
import auth2.AuthStrings
import auth2.AuthViewIds
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import auth.AuthConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ui.gender.FormUtils

class ResetPasswordFragment : Fragment() {

    private lateinit var viewModel: ResetPasswordViewModel
    /**
     * Set only by newInstance and kept in this instance rather than in the arguments, so a
     * fragment rebuilt by the system has it null, and success then does nothing when there is no
     * AuthNavigator parent.
     */
    private var onDone: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(AuthLayouts.resetPasswordFragment, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createViewModel()
    }

    /**
     * Screen tracking runs only while the fragment is resumed; onPause stops what this starts.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopTracking()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they are dropped when the view is
        // destroyed and added again for each new view, which then receives each LiveData's latest
        // value.
        observeEmailValid()
        observeEmailsMatch()
        observeErrors()
        observeResetSuccess()
        observeSubmitState()

        setupFocusListeners()
        addTextWatchers()

        requireView().findViewById<Button>(AuthViewIds.submitButton).setOnClickListener { onSubmitClick(it) }
    }

    private fun observeEmailValid() {
        // emailValid is true for an invalid address, and showConfirmEmailError puts that error on
        // the first email field's layout.
        viewModel.emailValid.observe(viewLifecycleOwner) { showConfirmEmailError(it) }
    }

    private fun observeEmailsMatch() {
        // Likewise, confirmEmailValid is true for an invalid confirmation, and showEmailError
        // marks the confirmation field's layout.
        viewModel.confirmEmailValid.observe(viewLifecycleOwner) { showEmailError(it) }
    }

    private fun observeErrors() {
        viewModel.resetError.observe(viewLifecycleOwner) { showErrorSnackbar(it) }
    }

    private fun showErrorSnackbar(error: Throwable) {
        // An ApiException with a known error code shows that string resource, otherwise its own
        // errorMessage; any other error shows the generic reset-failure text.
        val message = if (error is ApiException) {
            error.toErrorCode()?.let { getString(it) } ?: error.errorMessage
        } else {
            getString(AuthStrings.resetPasswordError)
        }

        // No snackbar is shown if the view is already gone.
        view?.let { view ->
            val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG)
            FormUtils.showSnackbar(snackbar)
        }
    }

    private fun observeResetSuccess() {
        viewModel.resetSuccess.observe(viewLifecycleOwner) { handleResetSuccess(it) }
    }

    private fun handleResetSuccess(unit: Unit?) {
        val parentFragment = parentFragment
        // Inside an auth flow the parent navigates to the verification screen with the first
        // field's text; used standalone, the caller's onDone runs instead.
        if (parentFragment is AuthNavigator) {
            parentFragment.showEmailVerification(requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput).text.toString())
        } else {
            onDone?.invoke()
        }
    }

    private fun observeSubmitState() {
        // The submit button follows emailsMatch, not the single-field checks.
        viewModel.emailsMatch.observe(viewLifecycleOwner) { applySubmitState(it) }
    }

    private fun applySubmitState(match: Boolean?) {

        // Null counts as no match, so only an explicit true enables submit; a match also clears
        // both field errors, such as ones left from an earlier focus-loss check.
        if (true == match)  {
            enableSubmitButton()
            requireView().findViewById<TextInputLayout>(AuthViewIds.emailInputLayout).error = null
            requireView().findViewById<TextInputLayout>(AuthViewIds.confirmEmailInputLayout).error = null
        } else {
            disableSubmitButton()
        }
    }

    private fun createViewModel() {
        val authRepository = AuthConfig.authRepository
        val ioScheduler = Schedulers.io()
        val mainThreadScheduler = AndroidSchedulers.mainThread()
        val tracker = ScreenViewTracker()

        val f = ViewModelFactory(authRepository, ioScheduler, mainThreadScheduler, tracker)
        // Scoped to this fragment, so the same view model survives configuration changes and the
        // factory runs only when none exists yet.
        val provider = ViewModelProviders.of(this, f)
        this.viewModel = provider.get(ResetPasswordViewModel::class.java)
    }

    private fun addTextWatchers() {
        requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.checkEmailsMatch(requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput).text.toString(), requireView().findViewById<TextInputEditText>(AuthViewIds.confirmEmailInput).text.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        requireView().findViewById<TextInputEditText>(AuthViewIds.confirmEmailInput).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.checkEmailsMatch(requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput).text.toString(), requireView().findViewById<TextInputEditText>(AuthViewIds.confirmEmailInput).text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Enabled state, background and text colour change together so the button's look matches
     * whether it responds.
     */
    private fun enableSubmitButton() {
        val submitButton = requireView().findViewById<Button>(AuthViewIds.submitButton)
        submitButton.let {
            it.isEnabled = true
            it.setBackgroundResource(AuthDrawables.enabledButtonBackground)
            it.setTextColor(ContextCompat.getColor(requireContext(), AuthColors.enabledButtonText))
        }
    }

    private fun disableSubmitButton() {
        val submitButton = requireView().findViewById<Button>(AuthViewIds.submitButton)
        submitButton.let {
            it.isEnabled = false
            it.setBackgroundResource(AuthDrawables.disabledButtonBackground)
            it.setTextColor(ContextCompat.getColor(requireContext(), AuthColors.disabledButtonText))
        }
    }

    private fun setupFocusListeners() {
        // Single-field validation runs only when a field loses focus, not on every keystroke.
        requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onEmailFocusChange(hasFocus) }
        requireView().findViewById<TextInputEditText>(AuthViewIds.confirmEmailInput).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus -> onConfirmFocusChange(hasFocus) }
    }

    private fun onEmailFocusChange(hasFocus: Boolean) {
        if (!hasFocus) {
            val emailInput = requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput)
            val email = emailInput?.text.toString()
            viewModel.checkEmail(email)
        }
    }

    private fun onConfirmFocusChange(hasFocus: Boolean) {
        if (!hasFocus) {
            val emailInput = requireView().findViewById<TextInputEditText>(AuthViewIds.confirmEmailInput)
            val email = emailInput?.text.toString()
            viewModel.confirmEmailCheck(email)
        }
    }
    private fun onSubmitClick(view: View) {
        // Hides the keyboard first, then sends only the first field's text; the confirmation field
        // only gates the button through emailsMatch.
        FormUtils.hideKeyboard(view)

        val emailInput = requireView().findViewById<TextInputEditText>(AuthViewIds.emailInput)
        val email = emailInput.text.toString()
        viewModel.resetPassword(email)
    }

    private fun showEmailError(isValid: Boolean?) {
        if (true == isValid) {
            requireView().findViewById<TextInputLayout>(AuthViewIds.confirmEmailInputLayout).error = getString(AuthStrings.invalidEmailError)
        } else {
            requireView().findViewById<TextInputLayout>(AuthViewIds.confirmEmailInputLayout).error = null
        }
    }

    private fun showConfirmEmailError(isValid: Boolean?) {
        if (true == isValid) {
            requireView().findViewById<TextInputLayout>(AuthViewIds.emailInputLayout).error = getString(AuthStrings.invalidEmailError)
        } else {
            requireView().findViewById<TextInputLayout>(AuthViewIds.emailInputLayout).error = null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * onDone defaults to null, for use inside an AuthNavigator parent that handles success
         * itself.
         */
        fun newInstance(onDone : (() -> Unit)? = null): ResetPasswordFragment {
            val fragment = ResetPasswordFragment()
            fragment.onDone = onDone
            return fragment
        }
    }
}
