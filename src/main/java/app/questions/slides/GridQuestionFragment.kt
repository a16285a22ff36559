/*
 * Shows one question slide as a two-column grid of option buttons, backed by the
 * QuestionsViewModel owned by the parent fragment. onCreateView inflates the binding and gives it
 * the view model. onViewCreated then attaches a PredictionButtonAdapter to the grid and observes
 * this slide's question. Option changes come back through PredictionListener and are written to
 * the shared view model under the same slide index.
 */
package app.questions.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.PredictionItem
import com.cysanix.isg.predictor.data.item.QuestionItem
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel
import app.databinding.QuestionsMasterBinding2 as FragmentSinglePredictionGridBinding
import app.predictor.AppExecutors
import app.predictor.PredictionListener
import javax.inject.Inject
import questions.PredictionButtonAdapter

class GridQuestionFragment : QuestionFragment(), PredictionListener {

    companion object Factory {
        /**
         * Puts the slide index in the arguments bundle under "SLIDE_ARG", and the framework keeps
         * arguments when it recreates the fragment.
         */
        fun newInstance(slideIndex: Int): GridQuestionFragment {
            return GridQuestionFragment().apply {
                arguments = Bundle().apply {
                    putInt("SLIDE_ARG", slideIndex)
                }
            }
        }
    }

    private lateinit var binding: FragmentSinglePredictionGridBinding

    /**
     * Must be set before onViewCreated builds the adapter, or the lateinit access throws.
     */
    @Inject
    lateinit var executors: AppExecutors

    /**
     * Scoped to the parent fragment, so all slides nested in it share one instance.
     * requireParentFragment throws if there is no parent fragment.
     */
    private val viewModel by viewModels<QuestionsViewModel>(ownerProducer = { requireParentFragment() })

    private fun setupGrid(adapter: PredictionButtonAdapter) {
        binding.recyclerView.run {
            setAdapter(adapter)
            // Two columns, so five options fill three rows with one button in the last.
            layoutManager = GridLayoutManager(context, 2)
            setHasFixedSize(true)
        }
    }

    private fun observeQuestions(adapter: PredictionButtonAdapter) {
        // Tied to the view lifecycle, so a recreated view registers a fresh observer for its new
        // adapter.
        viewModel.getQuestionLiveData(slideIndex)
            .observe(viewLifecycleOwner) { question -> updateQuestion(adapter, question) }
    }

    private fun updateQuestion(adapter: PredictionButtonAdapter, question: QuestionItem?) {
        binding.item = question
        // A null question clears the bound item and hands null options to the adapter.
        adapter.setOptions(question?.options)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_single_prediction_grid,
            container,
            false
        )

        binding.viewModel = viewModel
        // Binding expressions follow this view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = PredictionButtonAdapter(executors, this)

        setupGrid(adapter)
        observeQuestions(adapter)
    }

    override fun onPredictionChanged(option: PredictionItem) {
        viewModel.replacePrediction(slideIndex, option)
    }
}
