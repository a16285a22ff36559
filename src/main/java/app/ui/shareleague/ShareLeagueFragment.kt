/*
 * Shows a screen for sharing a league and hands the share action to ShareHelper. newInstance
 * stores the league name and pin in the arguments bundle, and onCreateView copies them into the
 * binding's title and subtitle. Each share event from the view model then reads those binding
 * values back and passes them to shareLeague.
 */
package app.ui.shareleague

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.ShareLeagueBinding
import app.predictor.ShareHelper
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.leagues.league.share.ShareLeagueViewModel
import javax.inject.Inject
import ui.event.EventObserver

class ShareLeagueFragment : BaseFragment() {

    /**
     * This is an injected field, so it must be assigned before a share event arrives; otherwise
     * the lateinit access throws.
     */
    @Inject lateinit var sharingManager: ShareHelper

    private lateinit var binding: ShareLeagueBinding
    private val viewModel: ShareLeagueViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_share_league,
            container,
            false
        )
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // The title holds the pin and the subtitle holds the league name, and a missing argument
        // becomes an empty string.
        binding.title = arguments?.getString(ARG_PIN) ?: ""
        binding.subtitle = arguments?.getString(ARG_LEAGUE_NAME) ?: ""

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeShareEvents()
    }

    private fun observeShareEvents() {
        viewModel.shareEvent.observe(viewLifecycleOwner, EventObserver {
            // The league name is passed first and the pin second, both read from the binding
            // rather than from the arguments bundle.
            sharingManager.shareLeague(requireContext(), binding.subtitle ?: "", binding.title ?: "")
        })
    }

    companion object {
        private const val ARG_LEAGUE_NAME = "ARG_LEAGUE_NAME"
        private const val ARG_PIN = "ARG_PIN"

        fun newInstance(leagueName: String, pin: String): ShareLeagueFragment {
            val args = Bundle()
            args.putString(ARG_LEAGUE_NAME, leagueName)
            args.putString(ARG_PIN, pin)
            return ShareLeagueFragment().apply {
                arguments = args
            }
        }
    }
}
