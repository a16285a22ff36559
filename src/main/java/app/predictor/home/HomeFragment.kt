/*
 * Shows one child screen inside the home container and swaps it whenever HomeViewModel emits a new
 * screen state. onCreateView inflates the data-bound layout and gives it the view model and the
 * view's lifecycle, and onViewCreated then starts observing the screen events. Each event replaces
 * the container's child: Idle shows PlayMainFragment, Home shows EvreZoFragment and IndexSelected
 * shows PredictionsFragment for its index.
 */
package app.predictor.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.HomeBinding
import app.evrezo.EvreZoFragment
import playmain.PlayMainFragment
import app.predictions.ui.PredictionsFragment
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.home.HomeBaseFragment
import com.cysanix.isg.predictor.ui.home.HomeViewModel
import ui.event.EventObserver

class HomeFragment : HomeBaseFragment() {

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Scoped to this fragment by viewModels(), so the same instance is kept across configuration
     * changes.
     */
    private val viewModel: HomeViewModel by viewModels()

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        binding.viewModel = viewModel
        // Ties the layout's LiveData bindings to the view's lifecycle, so they stop updating once
        // the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeScreen()
    }

    override fun onViewDestroyed() {
        tracker.trackScreen("Home", activity)
    }

    private fun observeScreen() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not register a second one.
        viewModel.screen.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                Idle -> navigateToLeaderboard()
                Home -> navigateToHome()
                is IndexSelected -> navigateToDetail(it.index)
            }
        })
    }

    private fun navigateToHome() {
        // No back stack entry is added, so Back does not return to the previous child, and every
        // child uses the same tag.
        childFragmentManager.beginTransaction()
            .replace(R.id.home_container, EvreZoFragment(), HomeFragment::class.java.simpleName)
            .commit()
    }

    private fun navigateToDetail(index: Int) {
        childFragmentManager.beginTransaction()
            .replace(
                R.id.home_container,
                PredictionsFragment.newInstance(index),
                HomeFragment::class.java.simpleName
            )
            .commit()
    }

    private fun navigateToLeaderboard() {
        childFragmentManager.beginTransaction()
            .replace(R.id.home_container, PlayMainFragment.newInstance(), HomeFragment::class.java.simpleName)
            .commit()
    }

}
