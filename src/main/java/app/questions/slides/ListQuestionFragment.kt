/*
 * Shows one question slide as a vertical list of options, sharing the parent fragment's
 * QuestionsViewModel with the other slides. onCreateView inflates the binding and gives it the
 * view model. onViewCreated builds a PredictionItemAdapter, attaches it to the list and observes
 * two streams: this slide's question and a selected index shared by all slides. The selected index
 * is applied only when it names this slide. Option changes return through PredictionListener to
 * the view model.
 */
package app.questions.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.PredictionItem
import com.cysanix.isg.predictor.data.item.QuestionItem
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel
import app.databinding.QuestionsMasterBinding as FragmentSinglePredictionListBinding
import app.predictor.AppExecutors
import app.predictor.PredictionListener
import javax.inject.Inject
import questions.PredictionItemAdapter

class ListQuestionFragment : ListQuestionBaseFragment(), PredictionListener {

    companion object Factory {
        /**
         * Stores the slide index in the arguments under "SLIDE_ARG", so it survives fragment
         * recreation.
         */
        fun newInstance(slideIndex: Int): ListQuestionFragment {
            return ListQuestionFragment().apply {
                arguments = Bundle().apply {
                    putInt("SLIDE_ARG", slideIndex)
                }
            }
        }
    }


    private lateinit var binding: FragmentSinglePredictionListBinding

    /**
     * Read in onViewCreated, so it must already be injected by then, or the lateinit access
     * throws.
     */
    @Inject
    lateinit var executors: AppExecutors

    /**
     * One instance is shared by every slide under the same parent fragment. This is why the
     * selected-index stream carries a slide index.
     */
    private val viewModel by viewModels<QuestionsViewModel>(ownerProducer = { requireParentFragment() })

    private fun setupList(adapter: PredictionItemAdapter) {
        binding.recyclerView.run {
            setAdapter(adapter)
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
    }

    private fun observeScrollPosition(adapter: PredictionItemAdapter) {
        // Unlike the question stream, this LiveData is not per slide, so each slide receives every
        // update.
        viewModel.getSelectedIndexLiveData().observe(viewLifecycleOwner) { scrollToPosition(adapter, it) }
    }

    // first: slide index, second: selected position
    private fun scrollToPosition(adapter: PredictionItemAdapter, it: Pair<Int, Int?>?) {
        // For the pair (2, 4), slide 2 calls setSelectedIndex(4) and other slides ignore it. (2,
        // null) is ignored everywhere. requireNotNull is needed because a smart cast cannot reach
        // Pair.second.
        if (it?.second != null && it.first == slideIndex) adapter.setSelectedIndex(requireNotNull(it.second))
    }

    private fun observeQuestions(adapter: PredictionItemAdapter) {
        viewModel.getQuestionLiveData(slideIndex)
            .observe(viewLifecycleOwner) { question -> updateQuestion(adapter, question) }
    }

    private fun updateQuestion(adapter: PredictionItemAdapter, question: QuestionItem?) {
        binding.item = question
        // A null question clears the bound item and passes null options on.
        adapter.setOptions(question?.options)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_single_prediction_list,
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

        val adapter = PredictionItemAdapter(executors, this)

        setupList(adapter)
        observeQuestions(adapter)
        // Registered after the list is attached, so a selected index always has an adapter to
        // apply to.
        observeScrollPosition(adapter)
    }

    override fun onPredictionChanged(option: PredictionItem) {
        viewModel.replacePrediction(slideIndex, option)
    }
}
