/*
 * Shows the profile form (screen name, first name, last name, avatar), passes what the user enters
 * to CreateProfileViewModel and draws that view model's LiveData back onto the views. onCreate
 * builds both view models before any view exists. onViewCreated then registers the observers and
 * listeners, which need requireView() to succeed. An avatar goes from a tap, through a permission
 * check and the gallery picker, to a resize step; the result is previewed and stored as base64 for
 * the next save. Submit calls saveProfile. On success the auth view model is asked to check client
 * preferences unless it is already signed in, and a failure is shown as a snackbar.
 */
package auth.address

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import analytics.ScreenViewTracker
import app.profile.ProfileDependencies
import app.util2.AvatarResizer
import app.util2.decodeBitmap
import app.util2.encodeBase64
import api.error.ApiException
import api.error.toErrorCode
import auth2.AuthViewModel
import auth2.R
import ui.gender.AlphanumericInputFilter
import ui.gender.FormUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.launch

/***
 * Fragment for signing up a user.
 *
 */
class CreateProfileFragment : Fragment() {

    /**
     * Assigned in onCreate by loadViewModel, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: CreateProfileViewModel
    private lateinit var authViewModel: AuthViewModel

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is started. If the user denies the permission, nothing happens and no
     * message is shown.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            // Permission is granted. Continue the action or workflow in your app.
            openGallery()
        }
    }

    /**
     * GetContent delivers a null Uri when the picker is cancelled, and that case is ignored.
     */
    private val imageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) {
        if (it != null) {
            lifecycleScope.launch {
                // runCatching turns any exception from resizing into a failed Result, so a bad
                // image shows a snackbar instead of crashing.
                val file = runCatching { AvatarResizer.resizeAvatar(requireContext(), it) }

                if (file.isSuccess) {
                    val bytes = file.getOrThrow()
                    // The preview is decoded from the same resized bytes that get uploaded, so
                    // what the user sees matches what is saved.
                    showImage(decodeBitmap(bytes))

                    val base64 = encodeBase64(bytes)
                    // The value is only stored here and goes out with the next saveProfile call;
                    // choosing another image replaces it.
                    viewModel.setAvatarBase64(base64)
                } else showAvatarLoadError()

            }
        }
    }

    private fun openGallery() {
        imageLauncher.launch("image/*")
    }

    private fun observeFirstNameError() {
        // Observing with viewLifecycleOwner ties the observer to the current view, so a recreated
        // view does not collect duplicate observers. A false or null value clears the error text.
        viewModel.firstNameError.observe(viewLifecycleOwner) {
            requireView().findViewById<TextInputLayout>(R.id.firstNameLayout).error =
                if (it == true) getString(R.string.first_name_error) else null
        }
    }

    private fun observeLastNameError() {
        viewModel.lastNameError.observe(viewLifecycleOwner) {
            requireView().findViewById<TextInputLayout>(R.id.lastNameLayout).error =
                if (it == true) getString(R.string.last_name_error) else null
        }
    }

    private fun observeScreenName() {
        // The view model sets stepLabel once, in its init block, and LiveData replays that value
        // to this observer as soon as it subscribes.
        viewModel.stepLabel.observe(viewLifecycleOwner) {
            requireView().findViewById<TextView>(R.id.stepLabel).text = it
        }
    }

    private fun observeError() {
        viewModel.error.observe(viewLifecycleOwner) {
            showError(it)
        }
    }

    private fun observeSaved() {
        // The emitted value carries nothing; any emission means the repository update succeeded. A
        // null signInState counts as not signed in, so the client-preference check runs in that
        // case too.
        viewModel.saved.observe(viewLifecycleOwner) {
            if (authViewModel.signInState.value != true) {
                authViewModel.checkClientPreferences(
                    getString(R.string.auth_app_client_id), getString(R.string.auth_client_id)
                )
            }
        }
    }

    private fun observeFormValid() {
        // A false or null value disables submit. A true value also clears any field errors left by
        // an earlier focus-loss check.
        viewModel.formValid.observe(viewLifecycleOwner) {
            if (it == true) {
                enableSubmit()

                requireView().findViewById<TextInputLayout>(R.id.firstNameLayout).error = null
                requireView().findViewById<TextInputLayout>(R.id.lastNameLayout).error = null
            }
            else disableSubmit()
        }
    }

    private fun showAvatarLoadError() {
        // view is null if the coroutine finishes after the view is destroyed while the fragment
        // lives on; the snackbar is then skipped.
        view?.let {
            Snackbar.make(it, R.string.avatar_load_error, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun showImage(image: Bitmap?) {
        view?.findViewById<ShapeableImageView>(R.id.avatarImage)?.setImageBitmap(image)
    }

    /**
     * Field errors are set only when a field loses focus. The text watchers update only formValid,
     * so while the user types, an error stays until focus leaves the field or the form becomes
     * valid.
     */
    private fun bindFocusListeners() {

        requireView().findViewById<TextInputEditText>(R.id.firstNameInput).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.onFirstNameChanged(view?.findViewById<TextInputEditText>(R.id.firstNameInput)?.text.toString())
        }


        requireView().findViewById<TextInputEditText>(R.id.lastNameInput).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) viewModel.onLastNameChanged(view?.findViewById<TextInputEditText>(R.id.lastNameInput)?.text.toString())
        }

    }

    private fun bindClickListeners() {
        // When READ_EXTERNAL_STORAGE is already granted, the gallery opens at once. Otherwise the
        // permission is requested, and permissionLauncher opens the gallery if it is granted.
        requireView().findViewById<FrameLayout>(R.id.avatarContainer).setOnClickListener { view ->
            if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
                // Some works that require permission
                openGallery()
            }
            else {
                // Asking for permission
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }

        requireView().findViewById<Button>(R.id.submitButton).setOnClickListener {
            FormUtils.hideKeyboard(it)

            // The raw field text is passed unchanged; the view model converts each value with
            // nullIfBlank before the repository call.
            viewModel.saveProfile(
                screenName = requireView().findViewById<TextInputEditText>(R.id.screenNameInput).text.toString(),
                firstName = requireView().findViewById<TextInputEditText>(R.id.firstNameInput).text.toString(),
                lastName = requireView().findViewById<TextInputEditText>(R.id.lastNameInput).text.toString(),
            )
        }

    }

    private fun bindTextWatchers() {
        // Each change in either name field recomputes validity from the current text of both
        // fields, which is why the watcher reads both inputs instead of using s. For example,
        // typing in the first name while the last name is empty still gives false.
        requireView().findViewById<TextInputEditText>(R.id.firstNameInput).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateFormValid(
                    firstName = requireView().findViewById<TextInputEditText>(R.id.firstNameInput).text.toString(),
                    lastName = requireView().findViewById<TextInputEditText>(R.id.lastNameInput).text.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        requireView().findViewById<TextInputEditText>(R.id.lastNameInput).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateFormValid(
                    firstName = requireView().findViewById<TextInputEditText>(R.id.firstNameInput).text.toString(),
                    lastName = requireView().findViewById<TextInputEditText>(R.id.lastNameInput).text.toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    private fun showError(t: Throwable) {
        // An ApiException with a mapped error code shows that localized string, an ApiException
        // without one shows its errorMessage, and any other Throwable shows the generic auth
        // error.
        val message = if (t is ApiException){
            t.toErrorCode()?.let {
                getString(it)
            } ?: run { t.errorMessage }
        } else {
            getString(R.string.auth_generic_error)
        }

        // Skipped when the view is already gone, because a snackbar needs a view to attach to.
        view?.let {
            val snackbar = Snackbar.make(it, message, Snackbar.LENGTH_LONG)
            FormUtils.showSnackbar(snackbar)
        }
    }


    private fun disableSubmit() {
        requireView().findViewById<Button>(R.id.submitButton).isEnabled = false
    }

    private fun enableSubmit() {
        requireView().findViewById<Button>(R.id.submitButton).isEnabled = true
    }

    private fun loadAuthViewModel() {
            // The auth view model is scoped to the parent fragment, so it is the instance the
            // parent holds. If there is no parent fragment, it is the activity's.
            (parentFragment ?: requireActivity()).let {
                val profileRepository = ProfileDependencies.profileRepository
                val ioScheduler = Schedulers.io()
                val uiScheduler = AndroidSchedulers.mainThread()

                // The factory is used only if the owner has no AuthViewModel yet. Otherwise the
                // existing instance is returned, so this fragment shares signInState with the
                // owner.
                authViewModel =  ViewModelProvider(it, AuthViewModel.ViewModelFactory(profileRepository, ioScheduler, uiScheduler)).get(AuthViewModel::class.java)

            }
    }


    private fun loadViewModel() {
        val profileRepository = ProfileDependencies.profileRepository
        val ioScheduler = Schedulers.io()
        val uiScheduler = AndroidSchedulers.mainThread()
        val tracker = ScreenViewTracker()
        // Without arguments, for example when the fragment is not built through newInstance, this
        // is false and the step label becomes "2 OF 2".
        val isFullProfile = arguments?.getBoolean(ARG_IS_FULL_PROFILE)?: false

        // Scoped to this fragment, so the instance and its stored avatarBase64 survive
        // configuration changes.
        viewModel =  ViewModelProviders.of(this, CreateProfileViewModelFactory(profileRepository, ioScheduler, uiScheduler, tracker, isFullProfile)).get(CreateProfileViewModel::class.java)
    }

    /************************************************* Life Cycle *********************************************/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are built before onCreateView, so the observers registered in
        // onViewCreated can use them.
        loadViewModel()
        loadAuthViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_create_profile, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Tracking starts on every onStart and ends on every onStop, so only the time the screen
        // is visible is counted.
        viewModel.trackCompletion()
    }

    override fun onStop() {
        super.onStop()
        viewModel.flushTracker()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeFirstNameError()
        observeLastNameError()
        // formValid has no value until the first edit, so the submit button keeps its
        // layout-defined enabled state until then.
        observeFormValid()
        observeSaved()
        observeError()
        observeScreenName()

        // Assigning the array replaces any filters the field already had with
        // AlphanumericInputFilter alone.
        requireView().findViewById<TextInputEditText>(R.id.screenNameInput).filters = arrayOf(AlphanumericInputFilter())
        bindClickListeners()
        bindFocusListeners()
        bindTextWatchers()

    }

    companion object {
        const val ARG_IS_FULL_PROFILE = "ARG_IS_FULL_PROFILE"

        /**
         * The only shown way to set ARG_IS_FULL_PROFILE, which selects between the "3 OF 3" and "2
         * OF 2" step labels.
         */
        fun newInstance(isFullProfile: Boolean): CreateProfileFragment {
            val args = Bundle()

            args.putBoolean(ARG_IS_FULL_PROFILE, isFullProfile)

            val fragment = CreateProfileFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
