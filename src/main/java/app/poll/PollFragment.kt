/*
 * Shows one poll in a bottom sheet that opens fully expanded, driven by state from PollViewModel.
 * When the view is created it sets up an adapter that sends option taps to the view model, starts
 * observing state and then asks the view model to load the poll whose id is in the arguments. Each
 * state render maps the poll into list items, submits them, paints the background and rebinds a
 * single action button whose label, style and click action depend on PollState. Button clicks call
 * back into the view model to vote, show or hide results, or share, or they dismiss the sheet.
 * Create instances through newInstance so that both ids are present in the arguments.
 */
package app.poll

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.poll.PollHelper.PollState
import app.ui.binding.FragmentPollBinding
import app.ui.style.applyButtonStyle
import app.ui.style.applyPollButtonStyle
import app.ui.style.parseColorOrNull
import app.bridge.ICBridge
import app.util2.observeNonNull
import bridge.ui.BridgeUi
import bridge.ui.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.color.MaterialColors
import com.belralin.icutils.utils.observeSingleOn
import com.belralin.icutils.utils.lifecycleDisposable
import com.cysanix.bridge.core.domain.models.BridgeButtonTheme
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.ContentBlock
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class PollFragment : BottomSheetDialogFragment() {
    private lateinit var viewBinding: FragmentPollBinding
    private lateinit var pollAdapter: PollAdapter

    /**
     * The factory passes in the shared bridge client and dispatchers, with Rx work on the IO
     * scheduler and results delivered on the Android main thread.
     */
    private val viewModel: PollViewModel by viewModels {
        PollViewModelFactory(
            coroutineDispatchers = ICBridge.coroutineDispatchers,
            bridgeRepository = ICBridge.bridgeClient,
            ioScheduler = Schedulers.io(),
            uiScheduler = AndroidSchedulers.mainThread()
        )
    }

    /**
     * Both ids are read lazily from the arguments, and requireNotNull throws on first access if
     * newInstance did not set them.
     */
    private val pollId by lazy { requireNotNull(arguments?.getString(ARG_POLL_ID)) }
    private val clientId by lazy { requireNotNull(requireArguments().getString(ARG_CLIENT_ID)) }
    /**
     * Holds the Rx subscriptions made in renderViewState, and is tied to the fragment lifecycle by
     * lifecycleDisposable.
     */
    private val disposables by lifecycleDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentPollBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must exist before setupRecyclerView attaches it, and the state must be
        // observed before loadPoll so that the resulting states get rendered.
        setupAdapter()
        setupRecyclerView()
        observeViewState()
        viewModel.loadPoll(pollId)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Forcing STATE_EXPANDED shows the whole poll at once instead of stopping at the peek
        // height.
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    private fun setupAdapter() {
        // A tapped option only goes to the view model, and the list changes when the next state is
        // rendered.
        pollAdapter = PollAdapter { option ->
            viewModel.selectOption(option)
        }
    }

    private fun setupRecyclerView() {
        viewBinding.pollRecycler.apply {
            layoutManager = LinearLayoutManager(context)
            // Turning off change animations stops the item animator from cross-fading rows that
            // change in place, such as a selected option or updated results.
            adapter = pollAdapter

            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }
    }

    private fun observeViewState() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed even
        // while the fragment lives on.
        viewModel.state.observeNonNull(viewLifecycleOwner, ::renderViewState)
    }

    private fun renderViewState(viewState: PollViewState) {
        // Builds the list items from the poll state, poll and selected option, and logs any error
        // from that step through Timber instead of crashing.
        observeSingleOn {
            PollItemMapper.buildItems(viewState.pollState, viewState.poll, viewState.selectedOption)
        }.subscribeBy(
            onError = Timber::e,
            onSuccess = {
                pollAdapter.submitList(it)

                val carouselItemPosition = it.indexOfFirst { item -> item is PollAdapter.PollItem.CarouselItem }
                if (carouselItemPosition >= 0) {
                    // Forces the first carousel row to rebind after each submission, even when the
                    // list diff finds no change in it.
                    pollAdapter.notifyItemChanged(carouselItemPosition)
                }
            }
        ).addTo(disposables)

        // Reads the poll's fields null-safely, so a missing poll gives a null theme, an empty
        // question and no post-vote call to action.
        with(viewState) {
            bindButton(
                pollState = pollState,
                pollId = pollId,
                selectedOption = selectedOption,
                theme = poll?.uiConfig?.theme,
                showShareButton = poll?.showShareButton,
                pollQuestion = poll?.label.orEmpty(),
                isPostVoteCta = poll?.options?.any { it.postVoteMessage != null } ?: false
            )
        }

        // Scroll to top when the view state asks for it
        viewBinding.root.post {
            // Posting to the root view puts the scroll check after the current layout pass.
            scrollToTopWhenReady(viewState)
        }
    }

    private fun scrollToTopWhenReady(viewState: PollViewState) {
        val scrollEvent = viewState.scrollToTop

        // Comparing with true means a null event, or an event that yields null or false, causes no
        // scroll.
        if (scrollEvent?.getContentIfNotHandled() == true) {
            // The extra 100 ms delay gives the submitted list time to settle before the smooth
            // scroll starts.
            viewBinding.root.postDelayed({
                scrollToTop()
            }, DELAY_SCROLL_TO_TOP)
        }
    }

    private fun scrollToTop() {
        viewBinding.pollRecycler.smoothScrollToPosition(0)
    }

    private fun bindButton(
        pollState: PollState,
        pollId: String,
        selectedOption: ContentBlock.PollOption?,
        theme: BridgePollTheme?,
        showShareButton: Boolean?,
        pollQuestion: String,
        isPostVoteCta: Boolean
    ) {
        // Uses the theme's background colour when it parses, otherwise the bridgePollBackground
        // theme attribute, and white if that attribute is not set.
        val backgroundColor = theme?.backgroundColor.parseColorOrNull()
            ?: MaterialColors.getColor(requireContext(), R.attr.bridgePollBackground, Color.WHITE)
        viewBinding.root.setBackgroundColor(backgroundColor)
        val button = viewBinding.actionButton

        // Copies only the button fields of the poll theme, and any null field is passed on as
        // null.
        val bridgeButtonTheme = BridgeButtonTheme(
            buttonFont = theme?.buttonFont,
            buttonFontColor = theme?.buttonFontColor,
            buttonRadius = theme?.buttonRadius,
            buttonBorderColor = theme?.buttonBorderColor,
            buttonBackgroundColor = theme?.buttonBackgroundColor
        )
        button.applyButtonStyle(bridgeButtonTheme)

        // The when covers every PollState, so adding a state needs a new branch here.
        when (pollState) {
            PollState.LOADING -> button.bindLoadingButton(theme)
            PollState.PENDING -> button.bindPendingButton(theme)
            PollState.SUCCESS_HIDE_RESULTS -> button.bindSuccessHideButton(theme)
            PollState.SUCCESS_SHOW_RESULTS -> button.bindSuccessShowButton(theme)
            // The two open, not-voted states differ only in whether the results are shown after
            // the vote.
            PollState.OPEN_SHOW_RESULTS_NOT_VOTED -> button.bindOpenVoteButton(
                pollId = pollId,
                selectedOption = selectedOption,
                theme = theme,
                showResultsOnVote = true,
                isPostVoteCta = isPostVoteCta
            )
            PollState.OPEN_HIDE_RESULTS_NOT_VOTED -> button.bindOpenVoteButton(
                pollId = pollId,
                selectedOption = selectedOption,
                theme = theme,
                showResultsOnVote = false,
                isPostVoteCta = isPostVoteCta
            )
            // In voted and closed states, a null showShareButton counts as false, so the button
            // closes the sheet.
            PollState.OPEN_SHOW_RESULTS_HAS_VOTED, PollState.OPEN_HIDE_RESULTS_HAS_VOTED -> button.bindOpenShowVotedButton(
                showShareButton = showShareButton ?: false,
                pollQuestion = pollQuestion,
                theme = theme
            )
            PollState.CLOSED_SHOW_RESULTS_NOT_VOTED, PollState.CLOSED_SHOW_RESULTS_HAS_VOTED -> button.bindClosedShowButton(
                showShareButton = showShareButton ?: false,
                pollQuestion = pollQuestion,
                theme = theme
            )
            PollState.CLOSED_HIDE_RESULTS_NOT_VOTED, PollState.CLOSED_HIDE_RESULTS_HAS_VOTED -> button.bindClosedHideButton(
                showShareButton = showShareButton ?: false,
                theme = theme
            )
        }
    }

    private fun MaterialButton.bindLoadingButton(theme: BridgePollTheme?) {
        // While loading, the button has no label and gets the style for the disabled state.
        text = ""
        this.applyPollButtonStyle(false, theme)
    }

    private fun MaterialButton.bindPendingButton(theme: BridgePollTheme?) {
        text = getString(R.string.bridge_poll_button_pending)
        this.applyPollButtonStyle(false, theme)
    }

    private fun MaterialButton.bindSuccessHideButton(theme: BridgePollTheme?) {
        // The button passes true to applyPollButtonStyle here and in the other states that show a
        // clickable action.
        text = getString(R.string.bridge_poll_button_success_hide_results)
        this.applyPollButtonStyle(true, theme)
        setOnClickListener {
            viewModel.hideResults()
        }
    }

    private fun MaterialButton.bindSuccessShowButton(theme: BridgePollTheme?) {
        text = getString(R.string.bridge_poll_button_success_show_results)
        this.applyPollButtonStyle(true, theme)
        setOnClickListener {
            // Shows the results and then reloads the poll.
            viewModel.showResults()
            // Showing results also reloads the poll.
            viewModel.loadPoll(pollId)
        }
    }

    private fun MaterialButton.bindOpenVoteButton(
        pollId: String,
        selectedOption: ContentBlock.PollOption?,
        theme: BridgePollTheme?,
        showResultsOnVote: Boolean,
        isPostVoteCta: Boolean
    ) {
        text = getString(R.string.bridge_poll_button_vote)
        // The button is styled as enabled only once an option is selected, and tapping with no
        // selection does nothing.
        this.applyPollButtonStyle(selectedOption != null, theme)
        setOnClickListener {
            selectedOption?.let {
                // The vote is sent with the fragment's clientId and with the pollId and selection
                // taken from the rendered state.
                viewModel.voteOnPoll(clientId, pollId, it, showResultsOnVote, isPostVoteCta)
            }
        }
    }

    private fun MaterialButton.bindOpenShowVotedButton(
        showShareButton: Boolean,
        theme: BridgePollTheme?,
        pollQuestion: String
    ) {
        this.applyPollButtonStyle(true, theme)
        if (showShareButton) {
            text = getString(R.string.bridge_poll_button_share_vote)
            setOnClickListener {
                // The share text fills in the poll question and the app's user-facing name, and a
                // separate link string holds the download link.
                val body = getString(
                    R.string.bridge_poll_share_vote_message,
                    pollQuestion,
                    BridgeUi.userFacingAppName,
                )
                viewModel.share(body, getString(R.string.bridge_poll_share_vote_link, BridgeUi.appUniversalDownloadLink))
            }
        } else {
            text = getString(R.string.bridge_poll_button_close)
            setOnClickListener {
                dismiss()
            }
        }
    }

    private fun MaterialButton.bindClosedShowButton(
        showShareButton: Boolean,
        theme: BridgePollTheme?,
        pollQuestion: String
    ) {
        applyPollButtonStyle(true, theme)
        if (showShareButton) {
            text = getString(R.string.bridge_poll_button_share_results)

            setOnClickListener {
                val body = getString(
                    R.string.bridge_poll_share_results_message,
                    pollQuestion,
                    BridgeUi.userFacingAppName,
                )
                viewModel.share(body, getString(R.string.bridge_poll_share_results_link, BridgeUi.appUniversalDownloadLink))
            }
        } else {
            text = getString(R.string.bridge_poll_button_close)
            setOnClickListener {
                dismiss()
            }
        }
    }

    private fun MaterialButton.bindClosedHideButton(
        showShareButton: Boolean,
        theme: BridgePollTheme?
    ) {
        // This button is styled as enabled only when there is no share button, and only that
        // branch sets a click listener.
        applyPollButtonStyle(!showShareButton, theme)

        if (showShareButton) {
            text = getString(R.string.bridge_poll_button_share_results)
        } else {
            text = getString(R.string.bridge_poll_button_close)
            setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        private const val ARG_POLL_ID = "pollId"
        private const val ARG_CLIENT_ID = "clientId"

        /**
         * Delay in milliseconds before the smooth scroll to the top.
         */
        private const val DELAY_SCROLL_TO_TOP = 100L

        /**
         * Both ids go into the argument bundle, which is where the lazy pollId and clientId fields
         * read them.
         */
        fun newInstance(clientId: String, pollId: String) =
            PollFragment().apply {
                arguments = bundleOf(
                    ARG_CLIENT_ID to clientId,
                    ARG_POLL_ID to pollId
                )
            }
    }
}
