/*
 * Shows the confirm-predictions screen, binding a layout to ConfirmPredictionsViewModel and
 * reacting to its LiveData. onCreateView inflates the binding, and onViewCreated then registers
 * observers tied to the view lifecycle, so they stop when the view is destroyed. A sign-in
 * triggers a country check, and a missing country raises a dialog that cannot be cancelled. The
 * top-bar share icon calls the view model's refresh, whose event then shares predictions through
 * sharingManager.
 */
package app.predictions.confirm

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.blocks.BlockRendererFactory
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.play.confirm.ConfirmPlayBaseFragment
import com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel
import app.databinding.ConfirmPredictionsBinding
import ui.event.EventObserver
import app.predictor.ShareHelper
import app.predictor.TopBarConfig
import app.util2.observeNonNull

class ConfirmPredictionsFragment : ConfirmPlayBaseFragment() {

    private lateinit var binding: ConfirmPredictionsBinding

    private val viewModel: ConfirmPredictionsViewModel by viewModels()

    /**
     * Must be assigned before a refresh event arrives, or observeShareClicks throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharingManager: ShareHelper

    companion object {
        fun newInstance(): ConfirmPredictionsFragment {
            return ConfirmPredictionsFragment()
        }
    }

    private fun observeLoggedIn(){
        viewModel.isSignedIn.observeNonNull(viewLifecycleOwner) { isLoggedIn ->
            if(isLoggedIn){
                viewModel.checkCountrySet()
            }
        }
    }

    private  fun observePromoBlock(){
        viewModel.promoBlockLiveData.observeNonNull(viewLifecycleOwner) {
            // Clears the old block so that each emission replaces the content rather than stacking
            // on it.
            binding.promoBlock.removeAllViews()
            val renderer = BlockRendererFactory.rendererFor(it.contentBlock)
            val view = renderer.createView(binding.promoBlock)
            // The renderer may return no view, which leaves the container empty.
            view?.let{ binding.promoBlock.addView(it)}
        }

    }
    private fun observeShareClicks() {
        viewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver {
            sharingManager.sharePredictions(requireContext())
        })
    }

    private fun observeMessage(){
        viewModel.backgroundResource.observeNonNull(viewLifecycleOwner){
            binding.titleText.setText(it)
        }
    }

    private fun observeUpdateProfilePrompt() {
        viewModel.hasCountrySet.observeNonNull(viewLifecycleOwner) {
            // Each false emission opens a new dialog. The only way to close it is the positive
            // button, which also asks the view model for the account screen.
            if (!it) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.update_profile_title)
                    .setPositiveButton(R.string.update_profile_positive_button) { dialog, _ ->
                        viewModel.onAccountRequested()
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                    .show()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_dialog_confirm_predictions,
            container,
            false
        )
        binding.viewModel = viewModel
        // Lets the layout's binding expressions observe LiveData on the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeShareClicks()
        observeMessage()
        observeLoggedIn()
        observeUpdateProfilePrompt()
        observePromoBlock()
    }

    override val topBarState: TopBarConfig
        get() = TopBarConfig(shareIcon = R.drawable.share_icon, shareAction = { viewModel.onPullToRefreshTriggered() })

    override fun onViewDestroyed() {
        // Runs from the base class hook when the view is torn down, recording the completed
        // screen.
        tracker.trackScreen("Predictions Completed", activity)
    }
}
