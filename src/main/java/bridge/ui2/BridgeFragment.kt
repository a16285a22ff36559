/*
 * Shows one article as a scrolling list of content blocks under a toolbar whose mode is chosen at
 * creation. newInstance stores the article id, client id, language and toolbar mode in the
 * arguments. onViewCreated reads them, sets up the list and toolbar, observes the view model's
 * state and requests the article; pull-to-refresh sends the same request again. Each state update
 * is rendered as the spinner while loading, the toolbar and blocks on success, or a single error
 * block on error or empty data. The binding exists only between onCreateView and onDestroyView.
 */
package bridge.ui2

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import events.AnalyticsScreen
import events.ScreenViewEvent
import app.blocks.BlockRendererFactory
import app.blocks.ToolbarBlockRenderer
import app.bridge.ICBridge
import app.feed.ContentFeedAdapter
import app.navigation.event.NavigationEvent
import com.cysanix.network.core.resource.ResourceStatus
import com.google.android.material.color.MaterialColors
import app.ui.binding.CollapsingListBinding
import app.util2.dpToPx
import app.util2.observeNonNull
import app.util2.setVisible
import bridge.ui.BridgeConfig
import bridge.ui.BridgeViewModel
import bridge.ui.BridgeViewModelFactory
import bridge.ui.BridgeViewState
import bridge.ui.PollColors
import com.google.android.material.appbar.AppBarLayout
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.getContentBlocks
import com.cysanix.bridge.core.domain.models.getHeroBlock
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import recyclerview.decor.DecorationSpacing
import recyclerview.decor.SpacingPadding
import tracking.TrackingRegistry
import kotlin.math.abs

class BridgeFragment : Fragment() {

    /**
     * HERO draws the hero block into the collapsing header, STANDARD shows the hero block's title
     * as plain text, and HIDDEN removes the app bar from the layout.
     */
    enum class ToolbarState {
        HERO, STANDARD, HIDDEN
    }

    private var _binding: CollapsingListBinding? = null

    /**
     * The model is built with the shared bridge client, the IO scheduler for work and the
     * main-thread scheduler for delivering results.
     */
    private val viewModel: BridgeViewModel by viewModels {
        BridgeViewModelFactory(
            ICBridge.bridgeClient,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
    }

    private val toolbarState by lazy {
        // This is lazy, so the arguments are read on first use. requireNotNull throws if the
        // fragment was not created through newInstance or if the stored value is not a
        // ToolbarState.
        requireNotNull(arguments?.getSerializable("TOOLBAR_STATE_KEY") as? ToolbarState)
    }

    companion object Factory {
        fun newInstance(
            articleId: String,
            clientId: String,
            language: String?,
            toolbarState: ToolbarState
        ) = BridgeFragment().apply {
            arguments = Bundle().apply {
                putString("articleId", articleId)
                putString("clientId", clientId)
                putString("language", language)
                putSerializable("TOOLBAR_STATE_KEY", toolbarState)
            }
        }
    }

    /**
     * Requests the "articles" key, which is the same key renderViewState looks up in the state's
     * content map. Missing ids fall back to an empty string, and language may be null.
     */
    private fun loadArticle() {
        viewModel.getArticle(
            "articles",
            requireArguments().getString("clientId", ""),
            requireArguments().getString("articleId", ""),
            requireArguments().getString("language"),
            isPreview = false
        )
    }

    /**
     * This throws outside the view lifetime, so use it only between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = CollapsingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (toolbarState == ToolbarState.HIDDEN) {
            binding.root.removeView(binding.appBar);
        }
        // The adapter must be set before observing, because renderViewState casts the list's
        // adapter to ContentFeedAdapter.
        setupRecycler()
        setupToolbar()
        observeViewModel()
        binding.swipeRefresh.setOnRefreshListener { loadArticle() }
        loadArticle()
    }

    private fun setupRecycler() {
        binding.list.apply {
            addItemDecoration(DecorationSpacing(defaultItemDecoration = SpacingPadding(vertical = dpToPx(12))))
            layoutManager = LinearLayoutManager(context)
            adapter = ContentFeedAdapter()
        }
    }

    private fun setupToolbar() {
        // The colour falls back to white when the theme does not define the attribute.
        val color = MaterialColors.getColor(binding.root.context, PollColors.toolbarIcon, Color.WHITE)
        binding.toolbar.apply {
            navigationIcon?.setTint(color)
            setNavigationOnClickListener { activity?.onBackPressed() }
        }
        binding.bridgeToolbarShareButton.apply {
            imageTintList = ColorStateList.valueOf(color)
        }
    }

    private fun observeViewModel() {
        viewModel.state.observeNonNull(viewLifecycleOwner, ::renderViewState)
    }

    private fun renderViewState(viewState: BridgeViewState) {
        // If content is null or the key is absent, the status is null and the null branch leaves
        // the screen unchanged.
        val articlesResource = viewState.content?.get("articles")
        when (articlesResource?.status) {
            ResourceStatus.LOADING -> binding.swipeRefresh.isRefreshing = true
            ResourceStatus.SUCCESS -> {
                // A successful load with no articles is treated as an error. The early return
                // skips all further rendering.
                if (articlesResource?.data.isNullOrEmpty()) return showError()
                binding.swipeRefresh.isRefreshing = false
                binding.bridgeToolbarShareButton.setVisible(BridgeConfig.isDebugMode)
                // Only the first article is shown; any others in the list are ignored.
                val article = articlesResource?.data?.firstOrNull()
                val blocks = article?.blocks ?: emptyList()
                trackArticleView(article)

                // choose toolbar impl
                when (toolbarState) {
                    // The hero is rendered only if the blocks contain one; otherwise the header
                    // stays empty.
                    ToolbarState.HERO -> blocks.getHeroBlock()?.let(::renderHero)
                    ToolbarState.STANDARD -> {
                        binding.bridgeToolbarTitle.setVisible(true)
                        binding.bridgeToolbarTitle.text = blocks.getHeroBlock()?.title
                    }
                    ToolbarState.HIDDEN -> {
                        // do nothing
                    }
                }

                binding.bridgeToolbarShareButton.apply {
                    setVisible(BridgeConfig.isDebugMode)
                    setOnClickListener {
                        article?.let {
                            BridgeConfig.dispatchEvent(NavigationEvent.ShareArticleEvent(it))
                        }
                    }
                }

                (binding.list.adapter as ContentFeedAdapter).submitList(blocks.getContentBlocks())
            }
            ResourceStatus.ERROR -> showError()
            null -> Unit
        }
    }

    private fun renderHero(block: ContentBlock) {
        // The tag remembers the last rendered block. An equal block arriving again, for example
        // after a refresh, returns here so views and offset listeners are not added twice.
        if (binding.bridgeFragmentHero.tag == block) return
        binding.bridgeFragmentHero.tag = block
        val renderer = BlockRendererFactory.rendererFor(block)
        // For other renderers nothing is added, but the tag is already set, so the same block is
        // not retried.
        if (renderer is ToolbarBlockRenderer<*>) {
            // fraction of the app bar that is collapsed, from 0 to 1
            val appbarOffsetScale = MutableLiveData(0f)
            // The collapsed fraction is the absolute offset divided by the scroll range. For
            // example, an offset of -150 with a range of 300 gives 0.5.
            binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                appbarOffsetScale.value =
                    abs(verticalOffset).toFloat() / appBarLayout.totalScrollRange
            })
            val imageView = renderer.getContentView(
                binding.bridgeFragmentHero,
                viewLifecycleOwner,
                appbarOffsetScale,
                binding.bridgeToolbarTitle
            )
            // The header view is added once per distinct hero block, because of the tag check
            // above.
            binding.bridgeFragmentHero.addView(imageView)
        }
    }

    /**
     * Replaces the whole list with a single error block and stops the refresh spinner.
     */
    private fun showError() {
        binding.swipeRefresh.isRefreshing = false
        (binding.list.adapter as ContentFeedAdapter).submitList(listOf(ContentBlock.ErrorBlock()))
    }

    private fun trackArticleView(article: Article?) {
        if (article == null) return
        val id = article.articleId
        // A missing title is sent as an empty content description.
        val name = article.title ?: ""
        TrackingRegistry.tracker.post(ScreenViewEvent(AnalyticsScreen("News Article", contentId = id, contentDescription = name), fragment = this))
    }
}
