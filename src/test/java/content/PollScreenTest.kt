package content

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.poll.PollFragment
import app.ui.binding.FragmentPollBinding
import com.cysanix.isg.predictor.R
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PollScreenTest {

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = startContent(app)

    @Test
    fun votingCountsTheVoteAndTheResultsChange() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = PollFragment.newInstance("predictor", "winner-poll")
        fragment.show(activity.supportFragmentManager, "poll")
        val shown = { texts(fragment.requireView()) }
        val loaded = waitFor { fragment.view != null && shown().any { it.startsWith("4 votes") } }
        assertTrue(shown().toString(), loaded)
        assertTrue(shown().toString(), shown().none { it.endsWith("%") })

        // choose "Reed", then vote
        val binding = FragmentPollBinding.bind(fragment.requireView())
        val recycler: RecyclerView = binding.pollRecycler
        val reed = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { texts(it).contains("Reed") }
        reed.performClick()
        val vote = binding.actionButton
        assertTrue(waitFor { vote.isEnabled && vote.text == app.getString(R.string.bridge_poll_button_vote) })
        vote.performClick()

        // the thank-you message, then the results: 3 of 4 votes became 4 of 5
        assertTrue(shown().toString(), waitFor { shown().contains("Thanks for voting!") })
        vote.performClick()
        val counted = waitFor { shown().contains("80.0%") && shown().contains("20.0%") && shown().any { it.startsWith("5 votes") } }
        assertTrue(shown().toString(), counted)
    }
}
