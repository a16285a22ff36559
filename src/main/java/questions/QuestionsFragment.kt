/*
 * Hosts the predictor questions in a ViewPager with a page indicator, one child fragment per
 * question. The page count follows the view model's question count, and every state emission makes
 * the pager ask for it again. Each selected page, and page 0 when the view is created, is reported
 * to the tracker as a timed screen named by that position's question id.
 */
package questions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.databinding.QuestionsBinding
import app.predictor.PageChangeListener
import app.util2.dpToPx
import app.questions.slides.GridQuestionFragment
import app.questions.slides.ListQuestionFragment
import app.questions.slides.MultiPredictionsFragment
import app.questions.slides.SinglePredictionFragment
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.play.questions.master.MasterQuestionsBaseFragment
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel

class QuestionsFragment : MasterQuestionsBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_questions, group, false)
        // The lifecycle owner lets LiveData expressions in the layout update while the view
        // exists.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    private lateinit var binding: QuestionsBinding

    private val viewModel by viewModels<QuestionsViewModel>()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val adapter = QuestionsPagerAdapter()
        setupPager(adapter)

        // ViewPager does not call onPageSelected for the first page shown, so that page is tracked
        // here.
        trackPage(0)

        observeState(adapter)
    }

    private fun setupPager(adapter: QuestionsPagerAdapter) {
        val pager = binding.questionsPager
        pager.adapter = adapter

        // With padding on both sides and clipping turned off, the neighbouring pages show at the
        // edges, separated by an 8 dp margin.
        pager.clipToPadding = false
        pager.pageMargin = dpToPx(8)
        pager.setPadding(dpToPx(16), 0, dpToPx(16), 0)

        pager.addOnPageChangeListener(object : PageChangeListener {

            override fun onPageSelected(position: Int) {
                trackPage(position)
            }
        })

        // Bind the page indicator to the ViewPager
        val indicator = binding.pageIndicator
        indicator.setViewPager(binding.questionsPager)
    }

    private fun observeState(adapter: QuestionsPagerAdapter) {
        viewModel.getStateLiveData().observe(viewLifecycleOwner, Observer { refreshAdapter(adapter, it) })
    }

    private fun refreshAdapter(adapter: QuestionsPagerAdapter, state: QuestionsViewState) {
        // The state value is not read; each emission only makes the pager call getCount again and
        // rebuild its pages.
        adapter.notifyDataSetChanged()
    }

    private fun trackPage(position: Int) {
        tracker.trackTimedScreen("Predictor", viewModel.getQuestionId(position), null, activity)
    }

    inner class QuestionsPagerAdapter : FragmentPagerAdapter(childFragmentManager) {

        /**
         * Created once per adapter, so positions map to fixed question types: 0 is multi, 1 to 4
         * are list, 5 is grid, and 6 and 7 are single.
         */
        private val fragments = arrayOf<Fragment>(
                MultiPredictionsFragment.newInstance(0),
                ListQuestionFragment.newInstance(1),
                ListQuestionFragment.newInstance(2),
                ListQuestionFragment.newInstance(3),
                ListQuestionFragment.newInstance(4),
                GridQuestionFragment.newInstance(5),
                SinglePredictionFragment.FACTORY.newInstance(6),
                SinglePredictionFragment.FACTORY.newInstance(7)
        )

        override fun getCount(): Int {
            // Caps the pages at the eight built fragments: a count of 5 shows pages 0 to 4, and a
            // count of 12 still shows 8.
            return Math.min(fragments.size, viewModel.getQuestionCount())
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    companion object {

        fun newInstance(): QuestionsFragment {
            return QuestionsFragment()
        }
    }
}
