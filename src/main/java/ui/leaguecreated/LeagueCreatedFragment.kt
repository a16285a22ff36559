/*
 * Displays a league name and PIN taken from fragment arguments and shares them whenever the
 * refresh-leagues event fires on the view model shared with the parent fragment. Inflation in
 * onCreateView fills the binding before onViewCreated starts observing, so the handler can read
 * the values back from the binding.
 */
package ui.leaguecreated

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import com.cysanix.isg.predictor.R
import app.predictor.ShareHelper
import app.databinding.LeaguesMainBinding5
import ui.event.EventObserver
import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel
import javax.inject.Inject

class LeagueCreatedFragment : BaseFragment() {

    /**
     * Owned by the parent fragment, so events raised there reach this screen; without a parent
     * fragment, requireParentFragment throws.
     */
    private val viewModel: LeaguesMainViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private lateinit var binding: LeaguesMainBinding5

    @Inject lateinit var sharingManager: ShareHelper

    companion object {
        /**
         * Arguments are stored under fixed keys that onCreateView reads back.
         */
        fun newInstance(leagueName: String, pin: String): LeagueCreatedFragment {
            val args = Bundle()
            args.putString("ARG_LEAGUE_NAME", leagueName)
            args.putString("ARG_PIN", pin)
            val fragment = LeagueCreatedFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_league_created, container, false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // The PIN goes into name and the league name into subtitle; absent arguments become empty
        // strings.
        binding.name = arguments?.getString("ARG_PIN") ?: ""
        binding.subtitle = arguments?.getString("ARG_LEAGUE_NAME") ?: ""
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeEvents()
    }

    private fun observeEvents() {
        viewModel.refreshLeaguesEvent.observe(viewLifecycleOwner, EventObserver {
            sharingManager.shareLeague(requireContext(), binding.subtitle ?: "", binding.name ?: "")
        })
    }

}
