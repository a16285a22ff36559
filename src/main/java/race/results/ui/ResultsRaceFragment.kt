/*
 * Shows the results of one race round. Round and country come from the fragment arguments, the
 * round is passed to the view model to load, and each new result list from the view model is
 * submitted to the adapter. Row taps go back to the view model, the country feeds the top bar, and
 * destroying the view records a timed screen event.
 */
package race.results.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.RaceResultItem
import com.cysanix.isg.predictor.ui.results.race.RaceResultsBaseFragment
import com.cysanix.isg.predictor.ui.results.race.ResultsRaceViewModel
import app.databinding.ResultsRaceBinding
import app.predictor.AppExecutors
import app.predictor.TopBarConfig

class ResultsRaceFragment : RaceResultsBaseFragment(), ResultsRaceAdapter.OnResultClickListener {

    companion object {
        fun newInstance(round: Int, country: String?): ResultsRaceFragment {
            val fragment = ResultsRaceFragment()
            val bundle = Bundle()
            bundle.putInt("ROUND", round)
            bundle.putString("COUNTRY", country)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Must be assigned before onViewCreated runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var executors: AppExecutors

    private lateinit var binding: ResultsRaceBinding
    private val viewModel: ResultsRaceViewModel by viewModels()

    /**
     * getInt returns 0 for a missing key, so round is null only when the fragment has no arguments
     * at all.
     */
    private val round: Int? by lazy { arguments?.getInt("ROUND") }
    private val country: String? by lazy { arguments?.getString("COUNTRY") }

    override val topBarState get() = TopBarConfig(country)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created here because onViewCreated later reads binding.resultsList from
        // it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_results_race, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val resultsAdapter = ResultsRaceAdapter(executors, this)
        setupRecyclerView(resultsAdapter)

        viewModel.loadRaceResults(round)

        // Observing with the view lifecycle owner detaches the observer when the view is
        // destroyed, so a recreated view does not get duplicate submissions.
        observeResults(resultsAdapter)
    }

    override fun onViewDestroyed() {
        tracker.trackTimedScreen("Overall Predictor Results", round?.toString(), country, activity)
    }

    override fun onResultClicked(item: RaceResultItem) {
        viewModel.onItemClicked(item)
    }

    private fun setupRecyclerView(adapter: ResultsRaceAdapter) {
        binding.resultsList.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
    }

    private fun observeResults(adapter: ResultsRaceAdapter) {
        viewModel.results.observe(viewLifecycleOwner, Observer { submitResults(adapter, it) })
    }

    private fun submitResults(adapter: ResultsRaceAdapter, list: List<RaceResultItem>?) {
        adapter.submitList(list)
    }
}
