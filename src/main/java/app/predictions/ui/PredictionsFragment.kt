/*
 * Shows the prediction summary for one race round as a list, with an optional content block above
 * it. onCreateView inflates the data-bound layout and gives it the view model. onViewCreated then
 * builds the adapter, wires the recycler and subscribes to the summary items and content blocks.
 * Only after that does it ask the view model to load the round that newInstance stored in the
 * arguments. Both subscriptions use viewLifecycleOwner, so they stop when the view goes away. The
 * top bar offers a share action that sends a drawable with a string caption.
 */
package app.predictions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.predictions.PredictionsBaseFragment
import com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel

import com.cysanix.bridge.core.domain.models.ContentBlock

import app.blocks.BlockRendererFactory
import app.databinding.PredictionsBinding
import app.predictor.AppExecutors
import app.predictor.ShareHelper
import app.predictor.TopBarConfig
import app.util2.observeNonNull

import javax.inject.Inject

class PredictionsFragment : PredictionsBaseFragment() {

    private lateinit var binding: PredictionsBinding

    /**
     * The default viewModels() scope is this fragment, so the same instance outlives view
     * recreation while the fragment exists.
     */
    private val viewModelDelegate: PredictionsViewModel by viewModels()

    private val predictionsViewModel: PredictionsViewModel
        get() = viewModelDelegate

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var sharingManager: ShareHelper

    private fun setupRecycler(adapter: SummaryAdapter) {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            setAdapter(adapter)
        }
    }

    private fun observeContentBlock() {
        predictionsViewModel.contentBlocks.observeNonNull(viewLifecycleOwner) {
            // Only the first entry's block is rendered; a null data list, an empty list or a
            // missing block leaves the container untouched.
            it.data?.firstOrNull()?.contentBlock?.let { cb: ContentBlock ->
                binding.pcbContainer.removeAllViews()
                val renderer = BlockRendererFactory.rendererFor(cb)
                val v = renderer.createView(binding.pcbContainer)
                // A renderer may return no view, which leaves the container empty after the clear
                // above.
                if (v != null) {
                    binding.pcbContainer.addView(v)
                }
            }
        }
    }

    private fun observeItems(adapter: SummaryAdapter) {
        predictionsViewModel.summaryItems.observe(viewLifecycleOwner) {
            adapter.submitList(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        //todo:load race gets called in onviewCreated and not here..why?
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_predictions,
            container,
            false
        )
        binding.viewModel = predictionsViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = SummaryAdapter(appExecutors)
        setupRecycler(adapter)
        observeItems(adapter)
        observeContentBlock()
        // Without arguments this passes null, while arguments lacking the key yield 0 from getInt.
        predictionsViewModel.loadRace(arguments?.getInt("ARG_ROUND"))
    }

    override val topBarState: TopBarConfig
        get() = TopBarConfig(shareIcon = R.drawable.share_icon, shareAction = {
            sharingManager.shareResourceImage(
                requireContext(),
                R.drawable.share_asset,
                getString(R.string.share_copy)
            )
        })

    override fun onViewDestroyed() {
        tracker.trackScreen("Predictor Results", activity)
    }

    companion object {
        /**
         * The round is stored under the same key that onViewCreated reads back.
         */
        fun newInstance(round: Int) = PredictionsFragment().apply {
            arguments = Bundle().apply {
                putInt("ARG_ROUND", round)
            }
        }
    }
}
