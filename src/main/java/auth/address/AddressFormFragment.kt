/*
 * Collects an address from a form view, passes it to a view model that writes it to the profile
 * repository, and reacts to the result. The view model is created in onCreate, so it already
 * exists when onViewCreated wires the submit button, the info text and the observers. The
 * observers follow the view lifecycle. A successful submission asks the parent navigator to show
 * profile completion, and a failure is shown as a snackbar message.
 */
package auth.address

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.profile.ProfileDependencies
import api.error.ApiException
import api.error.toErrorCode
import auth2.AuthNavigator
import auth2.R
import com.google.android.material.snackbar.Snackbar
import com.cysanix.fs.auth.ui.common.AddressFormView
import auth.AuthConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ui.gender.FormUtils

/**
 * Allows the user to enter and submit an address.
 */
internal class AddressFormFragment : Fragment() {

    companion object {

        fun createFragment(): AddressFormFragment = AddressFormFragment()

    }

    private lateinit var viewModel: AddressViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProviders scopes the view model to this fragment, so the same instance, with
        // any in-flight request, is returned when the fragment is recreated.
        setupViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_address_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupSubmitListener()

        // LinkMovementMethod makes the links in the HTML string respond to taps; without it they
        // render but do nothing.
        requireView().findViewById<TextView>(R.id.address_info_text).apply {
            movementMethod = LinkMovementMethod.getInstance()
            text = Html.fromHtml(getString(R.string.address_info_html))
        }
        // The country input is hidden when the UK-only configuration flag is set.
        requireView().findViewById<AddressFormView>(R.id.address_form)
            .setCountryVisible(!AuthConfig.isUkOnlyCountriesEnabled)

        observeSuccess()
        observeErrors()

        // The button is enabled only after its listener and both observers are attached, so a tap
        // always has a handler and a result always has an observer.
        enableSubmitButton()
    }

    private fun enableSubmitButton() {
        requireView().findViewById<Button>(R.id.submit_button).isEnabled = true
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(
            this,
            AddressViewModelFactory(
                ProfileDependencies.profileRepository,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            )
        ).get(AddressViewModel::class.java)
    }

    private fun observeErrors() {
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed, not only
        // when the fragment is.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            showError(error)
        }
    }

    private fun observeSuccess() {
        // The parent fragment must implement AuthNavigator, or this cast throws when a success
        // arrives.
        viewModel.success.observe(viewLifecycleOwner) {
            (parentFragment as AuthNavigator).showCompleteProfile()
        }
    }

    private fun setupSubmitListener() {
        val submitAddressButton = requireView().findViewById<Button>(R.id.submit_button)
        submitAddressButton.setOnClickListener { view ->
            FormUtils.hideKeyboard(view)
            // All six values are read from the form at tap time, so they reflect what is on screen
            // when the button is pressed.
            viewModel.submitAddress(
                line1 = requireView().findViewById<AddressFormView>(R.id.address_form).line1,
                line2 = requireView().findViewById<AddressFormView>(R.id.address_form).line2,
                town = requireView().findViewById<AddressFormView>(R.id.address_form).town,
                county = requireView().findViewById<AddressFormView>(R.id.address_form).county,
                postcode = requireView().findViewById<AddressFormView>(R.id.address_form).postcode,
                country = requireView().findViewById<AddressFormView>(R.id.address_form).country
            )
        }
    }

    private fun showError(throwable: Throwable) {
        val message = getErrorMessage(throwable)
        // If the view is already gone, no message is shown.
        view?.let { view ->
            FormUtils.showSnackbar(Snackbar.make(view, message, Snackbar.LENGTH_LONG))
        }
    }

    /**
     * An ApiException with a known error code shows that string resource, and otherwise shows the
     * exception's own message. Any other throwable gets the generic registration error.
     */
    private fun getErrorMessage(throwable: Throwable) = when (throwable) {
        is ApiException -> throwable.toErrorCode()?.let { getString(it) } ?: throwable.errorMessage
        else -> getString(R.string.registration_error)
    }
}
