/*
 * Shows one question as a list of prediction options and lets the user add predictions to it.
 * onCreateView inflates the binding and gives it the QuestionsViewModel held by the parent
 * fragment. onViewCreated then builds one adapter and connects it to the list, to the question
 * LiveData and to the shared selection LiveData. Each new question unlocks the bound item and
 * refills the adapter, while option changes go back to the view model through onPredictionChanged.
 */
package app.questions.slides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.AbstractQuestionsBinding
import app.predictor.AppExecutors
import app.predictor.PredictionListener
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.PredictionItem
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel
import questions.PredictionItemAdapter

class MultiPredictionsFragment : QuestionFragment(), PredictionListener {

    /**
     * The view model is scoped to the parent fragment, so sibling slides share one instance;
     * requireParentFragment throws if this fragment has no parent fragment.
     */
    private val viewModel: QuestionsViewModel by viewModels(ownerProducer = { requireParentFragment() } )
    /**
     * This must be assigned before onViewCreated runs, or building the adapter throws
     * UninitializedPropertyAccessException.
     */
    lateinit var executors: AppExecutors
    private lateinit var binding: AbstractQuestionsBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = PredictionItemAdapter(executors, this)
        setupRecycler(adapter)
        loadQuestion(adapter)
        observeSelection(adapter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_multi_predictions_list, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onPredictionChanged(option: PredictionItem) {
        // This adds a prediction rather than replacing one, and passes this slide's index and the
        // fixed value 3 on unchanged.
        viewModel.addPrediction(slideIndex, option, 3)
    }

    fun unlockCurrentItem() {
        // The binding is only set in onCreateView, so calling this before then throws.
        binding.item?.isLocked = false
    }

    private fun setupRecycler(adapter: PredictionItemAdapter) {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.setHasFixedSize(true)
    }

    private fun observeSelection(adapter: PredictionItemAdapter) {
        viewModel.getSelectedIndexLiveData().observe(viewLifecycleOwner) { value ->
            value?.second?.let {
                // Selection is shared by all slides. Apply it only when the pair's first value is
                // this slide, and ignore a null index.
                if (value.first == slideIndex) adapter.setSelectedIndex(it)
            }
        }
    }

    private fun loadQuestion(adapter: PredictionItemAdapter) {
        // Only slide 0 may use this fragment; any other index throws IllegalArgumentException
        // before anything is observed.
        require(slideIndex == 0)
        viewModel.getQuestionLiveData(0).observe(viewLifecycleOwner) { item ->
            this.binding.item = item
            unlockCurrentItem()
            // A null question or null options reaches the adapter as null.
            val mappedOptions = (item?.options)?.let { it.toList() }
                adapter.setItems(mappedOptions)
        }
    }

    companion object FACTORY {
        fun newInstance(index: Int): MultiPredictionsFragment {
            val fragment = MultiPredictionsFragment()
            val args = Bundle()
            args.putInt("SLIDE_ARG", index)
            fragment.arguments = args
            return fragment
        }
    }

}
