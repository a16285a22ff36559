/*
 * Shows one question as a list of option buttons, where a pick replaces the slide's prediction.
 * The view model comes from the parent fragment, so all slides share it. onCreateView must run
 * first, because onViewCreated uses the binding to attach the adapter. onViewCreated then observes
 * this slide's question and passes its options to the adapter.
 */
package app.questions.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.QuestionBinding2 as FragmentSinglePredictionButtonsBinding
import app.predictor.AppExecutors
import app.predictor.PredictionListener
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.PredictionItem
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel
import questions.PredictionButtonAdapter

class SinglePredictionFragment : SlideFragment(), PredictionListener {

    /**
     * This must be set before onViewCreated, because the adapter is built from it.
     */
    lateinit var executors: AppExecutors
    private lateinit var binding: FragmentSinglePredictionButtonsBinding
    private val viewModel: QuestionsViewModel by viewModels(ownerProducer = { requireParentFragment() } )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = PredictionButtonAdapter(executors, this)
        setupRecycler(adapter)
        observeQuestion(adapter)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_single_prediction_buttons, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onPredictionChanged(option: PredictionItem) {
        // Each pick overwrites the slide's earlier prediction instead of adding to it.
        viewModel.replacePrediction(slideIndex, option)
    }

    private fun setupRecycler(adapter: PredictionButtonAdapter) {
        binding.questionList.adapter = adapter
        binding.questionList.layoutManager = LinearLayoutManager(binding.questionList.context)
        binding.questionList.setHasFixedSize(true)
    }

    private fun observeQuestion(adapter: PredictionButtonAdapter) {
        // This observes the slide's own index and does not unlock the item. A null question passes
        // null options to the adapter.
        viewModel.getQuestionLiveData(slideIndex).observe(viewLifecycleOwner) { item ->
            this.binding.item = item
            adapter.setItems(item?.options)
        }
    }

    companion object FACTORY {
        fun newInstance(index: Int): SinglePredictionFragment {
            val fragment = SinglePredictionFragment()
            val args = Bundle()
            // The index is stored in the arguments bundle under the SLIDE_ARG key.
            args.putInt("SLIDE_ARG", index)
            fragment.arguments = args
            return fragment
        }
    }

}
