/*
 * Shows a sheet with a description passed in its arguments and closes it on any event from its
 * view model. newInstance stores the text under "ARG_DESCRIPTION"; onCreateView inflates the
 * data-bound layout and binds that text and the view model; onViewCreated then starts observing
 * events. Observation is tied to the view's lifecycle, so it stops when the view is destroyed.
 */
package ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.leagues.main.sheets.login.LoginLeagueViewModel
import app.databinding.AbstractLoginLeagueBinding
import ui.event.UIEvent

class LoginLeagueSheetFragment : BaseSheetFragment() {

    companion object {

        fun newInstance(description: String) = LoginLeagueSheetFragment().apply {
            val bundle = Bundle()
            bundle.putString("ARG_DESCRIPTION", description)

            this.arguments = bundle
        }
    }

    private val viewModelDelegate = viewModels<LoginLeagueViewModel>()

    private val viewModel: LoginLeagueViewModel
        get() = viewModelDelegate.value

    private lateinit var binding: AbstractLoginLeagueBinding

    private fun observeState() {
        viewModel.events.observe(viewLifecycleOwner, Observer { event -> onStateChanged(event) })
    }

    /**
     * Every event dismisses the sheet; the event's content is never read.
     */
    private fun onStateChanged(event: UIEvent<Unit>) {
        dismissSheet()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_login_league_sheet,
            container,
            false
        )

        // If the fragment has no arguments, the layout gets null as its text.
        binding.setText(arguments?.getString("ARG_DESCRIPTION"))
        binding.setViewModel(viewModel)
        // Without a lifecycle owner the binding would not refresh from LiveData fields of the view
        // model.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing here works because viewLifecycleOwner exists once onCreateView has returned a
        // view.
        observeState()
    }
}
