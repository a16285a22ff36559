/*
 * Screen that lists results and opens a country's result when a row is tapped. The view model
 * supplies a results LiveData, which is submitted to a ResultsAdapter, and an event stream on
 * which Dismissed opens a login sheet. Results are reloaded on every onResume. The fragment is the
 * adapter's click listener and forwards the round and country to the view model. Here onCreateView
 * must set up the binding before onViewCreated uses it, and executors must be assigned from
 * outside before onViewCreated runs, or reading it throws.
 */
package app.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ResultsMainBinding
import app.predictor.AppExecutors
import app.predictor.Dismissed
import app.predictor.TopBarConfig
import app.results.ResultsAdapter.ResultClickListener
import logging.Logger
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.results.main.MainResultsBaseFragment
import com.cysanix.isg.predictor.ui.results.main.ResultsMainViewModel
import ui.event.EventObserver
import ui.login.LoginLeagueSheetFragment

class ResultsMainFragment : MainResultsBaseFragment(), ResultClickListener {

    private val viewModel: ResultsMainViewModel by viewModels()

    /**
     * This is not set in this class. Reading it in onViewCreated throws
     * UninitializedPropertyAccessException if nothing has assigned it by then.
     */
    lateinit var executors: AppExecutors
    private lateinit var binding: ResultsMainBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_results_main, container, false)
        binding.viewModel = viewModel
        // Binding to the view's lifecycle, not the fragment's, lets LiveData in the layout stop
        // updating once the view is destroyed while the fragment stays alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The list is loaded on every resume, not just once, so results are refreshed each time
        // the user comes back to the screen.
        viewModel.loadResults()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /** setup results recycler and adapter */
        val adapter = ResultsAdapter(executors, this)
        // The adapter is created again with each new view and is held only by the RecyclerView and
        // the observer below.
        setupRecycler(adapter)

        observeResults(adapter)
        observeNavigation()
    }

    private fun setupRecycler(adapter: ResultsAdapter) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        // This tells the RecyclerView that adapter changes do not alter its own size, so it can
        // skip a full relayout when the list is updated.
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun observeNavigation() = with(viewModel) {
        events.observe(viewLifecycleOwner, EventObserver {
            // Only Dismissed is handled. Any other event is only logged and causes no navigation.
            if (it == Dismissed) {
                showDialogFragment(LoginLeagueSheetFragment.newInstance(getString(R.string.results_login_caption)))
            } else {
                Logger.debug("Navigation event not supported in ${ResultsMainFragment::class.java.simpleName}")
            }
        })
    }

    private fun observeResults(adapter: ResultsAdapter) {
        viewModel.results.observe(viewLifecycleOwner) { results ->
            adapter.submitList(results)
        }
    }

    /**
     * Handilng navigation and tracking
     */

    private fun showDialogFragment(dialog: DialogFragment) {
        // The dialog's class name is used as the fragment tag, so two dialogs of the same class
        // share one tag.
        dialog.show(childFragmentManager, dialog.javaClass.name)
    }

    override val topBarState: TopBarConfig
        get() = TopBarConfig(title = getString(R.string.top_bar_results_title))

    /**
     * This records a screen view under a fixed name with the current activity, which may be null
     * if the fragment is detached.
     */
    override fun onViewDestroyed() {
        tracker.trackScreen("Overall Predictor Results List", activity)
    }

    /**
     * The tap is handed to the view model, which decides what to open for that round and country.
     */
    override fun onResultClick(round: Int, country: String) {
        viewModel.openCountry(round, country)
    }

    companion object {
        fun create(): ResultsMainFragment {
            return ResultsMainFragment()
        }
    }
}
