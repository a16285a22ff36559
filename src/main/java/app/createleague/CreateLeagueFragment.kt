/*
 * Shows the create-league screen as a child fragment that shares its view model with the parent
 * fragment. onCreateView inflates the data-bound layout and gives it the view model and the view
 * lifecycle. onViewCreated then subscribes to the success event, which calls dismiss.
 */
package app.createleague

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.LeaguesMainBaseBinding
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel
import ui.event.EventObserver

class CreateLeagueFragment : BaseFragment() {
    companion object {
        fun newInstance(): CreateLeagueFragment {
            return CreateLeagueFragment()
        }
    }

    private lateinit var binding: LeaguesMainBaseBinding
    /**
     * Scoped to the parent fragment, so parent and child share one instance and its state.
     * requireParentFragment throws if this fragment has no parent.
     */
    private val viewModel by viewModels<LeaguesMainViewModel>({ requireParentFragment() })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run after onCreateView, because viewLifecycleOwner exists only once the view
        // has been created.
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_league, container, false)
        binding.viewModel = viewModel
        // Lets LiveData expressions in the layout refresh only while this view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private fun observeViewModel() {
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        viewModel.createLeagueSuccessEvent.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })
    }
}
