/*
 * Inflates the welcome layout with data binding and gives it a WelcomeViewModel, so the layout's
 * expressions read from and call that model.
 */
package app.ui.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.WelcomeBinding
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.start.welcome.WelcomeBaseFragment
import com.cysanix.isg.predictor.ui.start.welcome.WelcomeViewModel

/**
 * The first onboarding screen: start the tour or skip to the app.
 */
class DetailsFragment : WelcomeBaseFragment() {

    /**
     * viewModels() scopes the model to this fragment, so it survives configuration changes but not
     * leaving the screen.
     */
    private val viewModel: WelcomeViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: WelcomeBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_welcome, container, false)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
