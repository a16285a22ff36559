/*
 * Onboarding screen that lists languages from the view model, records each tapped language through
 * selectLanguage, and stores the choice only when the action button is pressed. The layout is
 * inflated in onCreateView and kept in binding, which onViewCreated needs, so the adapter, the
 * list and the observer are set up only after the view exists.
 */
package app.ui.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LanguageSelectBinding
import app.predictor.AppExecutors
import app.util2.observeNonNull
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.language.BaseLanguageFragment
import com.cysanix.isg.predictor.ui.language.LanguageViewModel
import javax.inject.Inject

class LanguageOnboardingFragment : BaseLanguageFragment() {

  companion object {
    fun create() = LanguageOnboardingFragment()
  }

  @Inject
  lateinit var executors: AppExecutors

  private lateinit var binding: LanguageSelectBinding

  private val viewModel by viewModels<LanguageViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
      inflater, R.layout.fragment_language_onboarding, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Each new view gets a new adapter, so its highlight starts again at the first row.
    val adapter = LanguageAdapter(executors) { viewModel.selectLanguage(it) }

    setupRecycler(adapter)
    observeLanguages(adapter)

    binding.actionButton.setOnClickListener {
      viewModel.saveSelectedLanguage()
    }
  }

  private fun setupRecycler(adapter: LanguageAdapter) {
    binding.languageList.apply {
      this.adapter = adapter
      layoutManager = LinearLayoutManager(requireContext())
    }
  }

  private fun observeLanguages(adapter: LanguageAdapter) {
    // Observing with the view lifecycle stops list updates once the view is destroyed, and each
    // emitted list is passed whole to submitList.
    viewModel.languages.observeNonNull(viewLifecycleOwner) { adapter.submitList(it) }
  }
}
