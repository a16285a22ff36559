/*
 * Runs the leagues screen: it binds the view model to the layout, lists leagues in a RecyclerView
 * through LeaguesAdapter, and turns the view model's one-shot events into dialogs or snackbars.
 * Leagues are reloaded on every resume, and item clicks go back to the view model, which decides
 * what happens next. The adapter is built in onViewCreated and needs executors to be set
 * beforehand.
 */
package leagues

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.LeaguesMainBinding
import app.leagues.JoinLeagueSheetFragment
import app.createleague.CreateLeagueFragment
import app.predictor.AppExecutors
import app.predictor.Dismissed
import app.predictor.LeagueInvite
import app.predictor.Paused
import app.predictor.Ready
import app.predictor.Started
import app.predictor.TopBarConfig
import com.google.android.material.snackbar.Snackbar
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.LeagueItem
import com.cysanix.isg.predictor.ui.leagues.main.BaseLeaguesMainFragment
import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel
import resources.Resource2
import ui.event.EventObserver
import ui.leaguecreated.LeagueCreatedFragment
import app.ui.leaguejoined.LeagueJoinedFragment
import ui.login.LoginLeagueSheetFragment

class LeaguesMainFragment : BaseLeaguesMainFragment(), LeaguesAdapter.LeagueClickListener {
    private val viewModel: LeaguesMainViewModel by viewModels()
    /**
     * Not set here; it must be assigned before onViewCreated, which reads it, or a lateinit access
     * error is thrown.
     */
    lateinit var executors: AppExecutors
    private lateinit var binding: LeaguesMainBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_leagues_main, container, false)

        binding.viewModel = viewModel
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's, so updates stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on each resume, including a return from another screen or app, so the list is
        // refetched rather than kept from the first load.
        viewModel.loadLeagues()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built per view, so a recreated view gets a fresh adapter with this fragment as its
        // listener.
        val adapter = LeaguesAdapter(executors, this)

        setupRecycler(adapter)
        observeLeagues(adapter)
        observeNavigation()
        observeErrors()
    }

    override fun getTopBar(): TopBarConfig {
        // The title comes from a string resource, so it follows the device language.
        return TopBarConfig(getString(R.string.top_bar_leagues_title))
    }

    override fun trackScreen() {
        // Reports a fixed screen name together with the hosting activity, which is null when the
        // fragment is detached.
        tracker.trackScreen("Predictor Leagues", activity)
    }

    override fun onLeagueClick(item: LeagueItem) {
        // Only forwards the click; what follows is left to the view model.
        viewModel.onLeagueClicked(item)
    }

    private fun setupRecycler(adapter: LeaguesAdapter) {
        binding.leaguesList.apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }

    /**
     * All four error events show a short snackbar, on the open sheet or else the current root view.
     * They are observed with viewLifecycleOwner, so no snackbar targets a destroyed view.
     */
    private fun observeErrors() {
        viewModel.createLeagueErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(errorView(), getString(R.string.error_league_exists), Snackbar.LENGTH_SHORT)
                    .show()
        })

        viewModel.joinLeagueErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(errorView(), getString(R.string.error_league_not_found), Snackbar.LENGTH_SHORT)
                    .show()
        })

        viewModel.genericErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(errorView(), getString(R.string.error_league_generic_error), Snackbar.LENGTH_SHORT)
                    .show()
        })

        viewModel.fetchErrorEvent.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(errorView(), getString(R.string.error_leagues), Snackbar.LENGTH_SHORT)
                    .show()
        })
    }

    /** The open sheet's window while one is shown (a snackbar on this screen lies under it), else this screen. */
    private fun errorView(): View = childFragmentManager.fragments.lastOrNull { it.isVisible }?.view?.rootView ?: binding.root

    private fun observeLeagues(adapter: LeaguesAdapter) {
        viewModel.leagues.observe(viewLifecycleOwner, Observer { resource ->
            submitLeagues(adapter, resource)
        })
    }

    private fun submitLeagues(adapter: LeaguesAdapter, resource: Resource2<MutableList<LeagueItem>?>?) {
        // toList copies the data so the adapter diffs its own list, not the mutable list in the
        // resource; a null resource or null data submits null, which empties the list.
        adapter.submitList(resource?.data?.toList())
    }

    private fun observeNavigation() {
        viewModel.uiEvents.observe(viewLifecycleOwner, EventObserver {
            // Each event maps to one dialog: Dismissed opens the login sheet with a league
            // caption, Started the join sheet, Paused the joined dialog, Ready the create dialog,
            // and LeagueInvite the created dialog showing its name and pin.
            when (it) {
                Dismissed -> {
                    showFragment(LoginLeagueSheetFragment.newInstance(getString(R.string.league_login_league_caption)))
                }
                Started -> {
                    showFragment(JoinLeagueSheetFragment.newInstance())
                }
                Paused -> {
                    showFragment(LeagueJoinedFragment.newInstance())
                }
                Ready -> {
                    showFragment(CreateLeagueFragment.newInstance())
                }
                is LeagueInvite -> {
                    showFragment(LeagueCreatedFragment.newInstance(it.leagueName, it.pin))
                }
            }
        })
    }

    private fun showFragment(fragment: DialogFragment) {
        // Each dialog is shown as this fragment's child (the create, join and created dialogs share
        // its view model through requireParentFragment), tagged with its class name.
        fragment.show(childFragmentManager, fragment.javaClass.name)
    }

    companion object {

        /**
         * Takes no arguments; the fragment reads no bundle.
         */
        fun newInstance(): LeaguesMainFragment =
            LeaguesMainFragment()
    }
}
