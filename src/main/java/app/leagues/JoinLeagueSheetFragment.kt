package app.leagues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.LeaguesMainBinding4
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel
import ui.event.EventObserver

/**
 * The sheet where a signed-in user types a league PIN to join it. The join button calls
 * LeaguesMainViewModel.joinLeague; the sheet closes when the join succeeds.
 */
class JoinLeagueSheetFragment : JoinLeagueBaseFragment() {
    companion object {
        fun newInstance(): JoinLeagueSheetFragment {
            return JoinLeagueSheetFragment()
        }
    }

    private lateinit var binding: LeaguesMainBinding4

    /**
     * Shared with the leagues screen that shows this sheet as its child.
     */
    private val viewModel by viewModels<LeaguesMainViewModel>({ requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_join_league_sheet, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.joinLeagueSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })
    }
}
