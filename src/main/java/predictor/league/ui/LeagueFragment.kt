/*
 * Shows one predictor league as two lists, flags in the primary list and players in the secondary
 * list, both fed by LiveData from LeagueViewModel. newInstance stores the league id, name and pin
 * as arguments; onViewCreated builds both adapters, registers every observer and then asks the
 * view model to load by id. Row taps and the share icon call back into the view model, and its
 * share events open a ShareLeagueFragment dialog.
 */
package predictor.league.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.LeagueBinding
import app.predictor.AppExecutors
import app.predictor.TopBarConfig
import app.ui.shareleague.ShareLeagueFragment
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.domain.ShareLeagueEvent
import com.cysanix.isg.predictor.data.item.FlagItem
import com.cysanix.isg.predictor.data.item.PlayerItem
import com.cysanix.isg.predictor.ui.leagues.league.LeagueBaseFragment
import com.cysanix.isg.predictor.ui.leagues.league.LeagueViewModel
import ui.event.EventObserver

class LeagueFragment : LeagueBaseFragment(), FlagsAdapter.FlagSelectionListener, PlayersAdapter.PlayerClickListener {

    /**
     * Must be assigned before onViewCreated, which passes it to both adapters; reading it while
     * unset throws UninitializedPropertyAccessException.
     */
    lateinit var executors: AppExecutors

    // region view model
    private val viewModel: LeagueViewModel by viewModels()
    // endregion

    // region UI properties
    private lateinit var binding: LeagueBinding
    // endregion

    // region properties
    private val leagueIdArg: String? by lazy {
        // Null when the fragment was created without newInstance, in which case onViewCreated
        // fails at requireNotNull.
        arguments?.getString(ARG_LEAGUE_ID)
    }

    private val leagueNameArg: String? by lazy {
        arguments?.getString(ARG_LEAGUE_NAME)
    }
    // endregion

    // region fragment lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_league, container, false)
        binding.viewModel = viewModel
        // Tying the binding to the view lifecycle stops layout updates once the view is destroyed,
        // even though the fragment itself may live on.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val flagsAdapter = FlagsAdapter(executors, this)
        val playersAdapter = PlayersAdapter(executors, this)
        // Throws IllegalArgumentException when the id argument is missing, before any load starts.
        val leagueId = requireNotNull(leagueIdArg)

        setFlagsAdapter(flagsAdapter)
        setPlayersAdapter(playersAdapter)
        observeFlags(flagsAdapter)
        observePlayers(playersAdapter)
        observeScrollPosition()
        observeShareEvents()

        // Called last so both adapters and all observers are in place when data arrives.
        viewModel.load(leagueId)
    }
    // endregion

    override fun createTopBarConfig(): TopBarConfig {
        return TopBarConfig(
            title = leagueNameArg,
            shareIcon = R.drawable.share_icon,
            shareAction = {
                val leagueName = requireNotNull(leagueNameArg)
                val pin = requireNotNull(arguments?.getString(ARG_LEAGUE_PIN))

                viewModel.shareLeague(leagueName, pin)
            }
        )
    }

    override fun trackScreen() {
        getAnalytics().trackTimedScreen(
            screenName = "Predictor League View",
            type = leagueIdArg,
            group = leagueNameArg,
            fragment = activity
        )
    }

    // region click listener
    override fun onPlayerClicked(item: PlayerItem) {
        viewModel.openPlayer(item)
    }

    override fun onFlagSelected(flag: FlagItem) {
        viewModel.selectFlag(flag)
    }
    // endregion

    companion object FACTORY {

        private const val ARG_LEAGUE_ID = "ARG_LEAGUE_ID"
        private const val ARG_LEAGUE_NAME = "ARG_LEAGUE_NAME"
        private const val ARG_LEAGUE_PIN = "ARG_LEAGUE_PIN"

        fun newInstance(leagueId: String, leagueName: String, pin: String): LeagueFragment {
            val fragment = LeagueFragment()
            val bundle = Bundle().apply {
                putString(ARG_LEAGUE_ID, leagueId)
                putString(ARG_LEAGUE_NAME, leagueName)
                putString(ARG_LEAGUE_PIN, pin)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    // region setup
    private fun setFlagsAdapter(adapter: FlagsAdapter) {
        binding.primaryList.adapter = adapter
    }

    private fun setPlayersAdapter(adapter: PlayersAdapter) {
        binding.secondaryList.adapter = adapter
    }
    // endregion

    // region observers
    private fun observeFlags(adapter: FlagsAdapter) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so
        // observers do not pile up when the view is recreated.
        viewModel.flags.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
        })
    }

    private fun observePlayers(adapter: PlayersAdapter) {
        viewModel.players.observe(viewLifecycleOwner, Observer {
            adapter.submitList(it)
            // Each new player list sends the secondary list back to the top.
            binding.secondaryList.scrollToPosition(0)
        })
    }

    private fun observeScrollPosition() {
        viewModel.roundNumber.observe(viewLifecycleOwner, Observer { position ->
            position?.run {
                binding.primaryList.scrollToPosition(this)
            }
        })
    }

    private fun observeShareEvents() {
        viewModel.shareEvents.observe(viewLifecycleOwner, EventObserver { event: ShareLeagueEvent ->
            showShareDialog(event.leagueName, event.leaguePin)
        })
    }
    // endregion

    // region screen navigation
    private fun showShareDialog(leagueName: String, pin: String) {
        val dialog = ShareLeagueFragment.newInstance(leagueName, pin)
        dialog.show(childFragmentManager, ShareLeagueFragment::class.java.simpleName)
    }
    // endregion
}
