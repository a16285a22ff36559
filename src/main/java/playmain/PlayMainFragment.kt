/*
 * Shows a horizontally scrolling list of media items driven by PlayMainViewModel, with error and
 * loading views toggled from the same view state. onCreateView inflates the data-binding layout
 * and binds it to the view model. onViewCreated then builds one adapter and shares it between
 * recycler setup and state rendering. Two one-shot view-model events open the prize bottom sheet
 * or start an image share, and item clicks go back to the view model through openMedia.
 */
package playmain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlayMainBaseBinding
import app.media.MediaItemAdapter
import app.predictor.AppExecutors
import app.predictor.ShareHelper
import app.util2.setVisible
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.play.main.MainPlayBaseFragment
import com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import recyclerview.decor.SpanSnapHelper
import resource.isError
import resource.isLoading
import ui.event.EventObserver

class PlayMainFragment : MainPlayBaseFragment() {

    @Inject
    lateinit var sharingManager: ShareHelper

    @Inject
    lateinit var executors: AppExecutors

    private val viewModel: PlayMainViewModel by viewModels()
    private lateinit var binding: PlayMainBaseBinding
    /**
     * Reads viewModel only when a click happens, so the lambda can be built before the view model
     * is first used; it passes the clicked item's String to openMedia.
     */
    private val onMediaClicked: (String) -> Unit = { viewModel.openMedia(it) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_play_main, container, false)
        binding.viewModel = viewModel
        // Binding to viewLifecycleOwner makes LiveData expressions in the layout update only while
        // the view exists and stop when it is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This single adapter goes to both setupRecycler and observeViewState, so lists submitted
        // from the view state appear in the visible recycler.
        val adapter = MediaItemAdapter(
            executors, MediaItemAdapter.ItemStyle.LARGE_ITEMS, onMediaClicked
        )

        setupRecycler(adapter)
        observeShareRequests()
        observeSheetRequests()
        observeViewState(adapter)
    }

    private fun setupRecycler(adapter: MediaItemAdapter) {
        val recycler = binding.newsRecyclerView
        recycler.adapter = adapter
        val horizontalLayoutManager =
            LinearLayoutManager(
                recycler.context,
                RecyclerView.HORIZONTAL,
                false
            )
        recycler.layoutManager = horizontalLayoutManager
        // Tells RecyclerView that adapter changes do not alter the recycler's own size, so item
        // updates skip re-measuring the recycler itself.
        recycler.setHasFixedSize(true)

        val snapHelper = SpanSnapHelper()
        snapHelper.attachToRecyclerView(recycler)
    }

    private fun observeSheetRequests() {
        viewModel.retryEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Each retryEvent shows a new PrizeSheetFragment in this fragment's child manager,
                // tagged with its class name.
                PrizeSheetFragment.newInstance()
                    .show(
                        childFragmentManager,
                        PrizeSheetFragment::class.java.name
                    )
            })
    }

    private fun observeShareRequests() {
        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                // Each dismissEvent shares the bundled share_asset drawable together with the
                // share_copy string through ShareHelper.
                sharingManager.shareResourceImage(
                    requireContext(),
                    R.drawable.share_asset,
                    getString(R.string.share_copy)
                )
            })
    }

    private fun observeViewState(adapter: MediaItemAdapter) {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED and
        // restarts collection when it returns there, so renderState never touches a stopped view.
        viewModel.viewStateFlow
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { renderState(adapter, it) }
            .launchIn(lifecycleScope)
    }

    private fun renderState(adapter: MediaItemAdapter, state: PlayMainViewModel.ViewState) {
        binding.errorTv.setVisible(state.articles.isError)
        binding.loading.setVisible(state.articles.isLoading)
        // A null state or one without data leaves the adapter's previous list on screen rather
        // than clearing it.
        state.articles?.data?.let { adapter.submitList(it) }
    }

    companion object {
        fun newInstance() = PlayMainFragment()
    }
}
