/*
 * Builds a screen from a data-bound layout. It binds the view model to the layout and fills the
 * header and error text from string resources. It starts the view model's countdown from a date
 * resource and shows the view model's articles in a vertical, snapping list. onCreateView must run
 * first, because onViewCreated and its helpers all read binding.
 */
package app.evrezo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.evrezo.EvreZoViewModel
import com.cysanix.isg.predictor.ui.evrezo.Hilt_EvreZoFragment

import app.databinding.EvreZoBinding
import app.media.MediaItemAdapter
import app.predictor.AppExecutors
import app.util2.toDate

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import recyclerview.decor.SpanSnapHelper

class EvreZoFragment : Hilt_EvreZoFragment() {

    @Inject
    lateinit var executors: AppExecutors

    lateinit var adapter: MediaItemAdapter

    private lateinit var binding: EvreZoBinding

    private val viewModel by viewModels<EvreZoViewModel>()

    /**
     * Reads viewModel only when a term is tapped, passing the tapped string on to navigateToMedia.
     */
    private val onTermSelected: ((String) -> Unit) = { viewModel.navigateToMedia(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passing false leaves attaching the root to the fragment. The view lifecycle owner ties
        // bound observers to the view rather than the fragment.
        binding = DataBindingUtil.inflate<EvreZoBinding>(inflater, R.layout.fragment_end_of_season, container, false).apply {
            viewModel = this@EvreZoFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.heroNameTv.text = getString(R.string.play_header_title_text)

        // The subtitle is shown in the error text view
        binding.errorTv.text = getString(R.string.play_header_subtitle_text)

        val date = getString(R.string._next_season_start_date).toDate()
        // The double bang throws if the resource text cannot be turned into a date, so the
        // resource's format must match what toDate accepts.
        viewModel.updateCountdown(date!!)

        adapter = MediaItemAdapter(executors, MediaItemAdapter.ItemStyle.SMALL_ITEMS, onTermSelected)
        setupRecyclerView(adapter)

        // Snap scrolling to items
        val snapHelper = SpanSnapHelper()
        snapHelper.attachToRecyclerView(binding.newsRecyclerView)

        // The adapter is attached before collection starts, so each emitted state lands in a list
        // already on screen.
        observeViewState(adapter)
    }

    private fun setupRecyclerView(adapter: MediaItemAdapter) {
        binding.newsRecyclerView.apply {
            this.adapter = adapter
            this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.setHasFixedSize(true)
        }
    }

    private fun observeViewState(adapter: MediaItemAdapter)  {
        // flowWithLifecycle collects only while the view's lifecycle is at least started and stops
        // when it drops below that.
        viewModel.state
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    // When articles or its data is null, null is handed to the adapter.
                    adapter.submitList(it.articles?.data)
                }
                .launchIn(lifecycleScope)
    }
}
