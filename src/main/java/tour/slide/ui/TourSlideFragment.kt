/*
 * Shows one tour slide by inflating fragment_tour_slide with data binding. The TourViewModel is
 * scoped to the parent fragment, so all slides share its state. The slide position is read from
 * the arguments that newInstance sets.
 */
package tour.slide.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding.AbstractTourSlideBinding
import app.predictor.fragment.PredictorBaseFragment
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel

class TourSlideFragment : PredictorBaseFragment() {

    private lateinit var binding: AbstractTourSlideBinding

    // Shared with the parent tour fragment
    private val viewModel: TourViewModel by viewModels({ requireParentFragment() })

    companion object Factory {
        // The slide index is kept in arguments so it is still there when the framework recreates
        // the fragment.
        fun newInstance(slide: Int): TourSlideFragment {
            val fragment = TourSlideFragment()
            fragment.arguments = Bundle().apply {
                putInt("ARG_SLIDE", slide)
            }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tour_slide, container, false)
        binding.viewModel = viewModel
        // With no arguments the position is null.
        binding.position = this.arguments?.getInt("ARG_SLIDE")
        // Ties LiveData in the layout to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }
}
