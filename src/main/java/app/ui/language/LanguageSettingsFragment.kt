/*
 * Settings screen that lists languages from the view model and asks for confirmation before
 * storing a new choice. A tapped row goes to selectLanguage, and each non-null value of
 * selectedLanguage then opens a dialog whose positive button calls saveSelectedLanguage and whose
 * negative button only closes it. Unlike the onboarding screen there is no separate action button,
 * so in this screen the dialog is the only path to saving.
 */
package app.ui.language

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RecyclerBinding
import app.predictor.AppExecutors
import app.predictor.TopBarConfig
import app.util2.observeNonNull
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.language.BaseLanguageSettingsFragment
import com.cysanix.isg.predictor.ui.language.LanguageViewModel
import javax.inject.Inject

class LanguageSettingsFragment : BaseLanguageSettingsFragment() {

  companion object {
    fun create() = LanguageSettingsFragment()
  }

  @Inject
  lateinit var executors: AppExecutors

  private lateinit var binding: RecyclerBinding

  private val viewModel by viewModels<LanguageViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
      inflater, R.layout.fragment_language_settings, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val adapter = LanguageAdapter(executors) { viewModel.selectLanguage(it) }

    setupRecycler(adapter)
    observeLanguages(adapter)
    observeChanges()
  }

  override fun getTopBarConfig() = TopBarConfig(getString(R.string.elratec_settings_ui_language))

  private fun setupRecycler(adapter: LanguageAdapter) {
    binding.list.apply {
      this.adapter = adapter
      layoutManager = LinearLayoutManager(requireContext())
    }
  }

  private fun observeLanguages(adapter: LanguageAdapter) {
    viewModel.languages.observeNonNull(viewLifecycleOwner) { adapter.submitList(it) }
  }

  private fun observeChanges() {
    // The dialog opens on every non-null emission and does not check which language was chosen.
    viewModel.selectedLanguage.observeNonNull(viewLifecycleOwner) {
      showChangeDialog()
    }
  }

  private fun showChangeDialog() {
    // The dialog uses the fragment's context, so it must be shown while the fragment is attached,
    // since requireContext throws otherwise.
    AlertDialog.Builder(requireContext()).apply {
      setTitle(R.string.change_language_dialog_title)
      setMessage(R.string.change_language_dialog_message)
      setPositiveButton(R.string.change_language_positive_button) { _, _ ->
        viewModel.saveSelectedLanguage()
      }
      // Dismissing leaves the pick unsaved, while the adapter still shows the tapped row as
      // highlighted.
      setNegativeButton(R.string.change_language_dialog_negative_button) { dialog, _ ->
        dialog.dismiss()
      }
      show()
    }
  }
}
