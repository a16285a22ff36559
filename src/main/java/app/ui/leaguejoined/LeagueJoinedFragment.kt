/*
 * Shows the league-joined sheet from a data-binding layout tied to LeagueJoinedViewModel and
 * closes it on events from the view model. LeagueJoinedBaseFragment injects its dependencies on
 * attach, before onCreateView runs.
 */
package app.ui.leaguejoined

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.LeagueJoinedSheetBinding
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.leagues.main.sheets.joined.LeagueJoinedViewModel
import ui.event.EventObserver

/**
 * The sheet shown after the user joined a league; its button closes it.
 */
class LeagueJoinedFragment : LeagueJoinedBaseFragment() {
    companion object {
        fun newInstance(): LeagueJoinedFragment {
            return LeagueJoinedFragment()
        }
    }

    private lateinit var binding: LeagueJoinedSheetBinding
    private val viewModel: LeagueJoinedViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_league_joined, container, false)
        binding.viewModel = viewModel
        // Lets LiveData used in the layout's expressions update the views, and stops that
        // observing when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so the observer is removed along with the view; the
        // event's content is ignored, and each event passed on dismisses the sheet.
        viewModel.events.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })
    }
}
