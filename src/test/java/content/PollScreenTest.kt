/*
 * Shows PollFragment dialogs against the stub server and drives them through clicks. For the
 * vertical poll it checks the loaded count, the option choice, the vote, the thank-you message and
 * the new percentages. It then opens a HORIZONTAL poll as a carousel and votes there too. The
 * texts and waitFor helpers are shared with the other content tests.
 */
package content

import android.app.Application
import android.view.View
import android.view.ViewGroup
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

    /**
     * Looked up on each access, not cached.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * The content modules and stub server must be ready before the fragment loads.
     */
    @Before
    fun setUp() = startContent(app)

    @Test
    fun votingCountsTheVoteAndTheResultsChange() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The client id comes first, then the poll id.
        val fragment = PollFragment.newInstance("predictor", "winner-poll")
        fragment.show(activity.supportFragmentManager, "poll")
        // Re-reads the texts on each call, so it always reflects the current screen.
        val shown = { texts(fragment.requireView()) }
        // Waits until the view exists and the vote total has loaded.
        val loaded = waitFor { fragment.view != null && shown().any { it.startsWith("4 votes") } }
        assertTrue(shown().toString(), loaded)
        // No percentages are shown before voting.
        assertTrue(shown().toString(), shown().none { it.endsWith("%") })

        // choose "Reed", then vote
        val binding = FragmentPollBinding.bind(fragment.requireView())
        // The option rows live in pollRecycler.
        val recycler: RecyclerView = binding.pollRecycler
        // Takes the first bound row that contains "Reed", so that row must already be laid out.
        val reed = (0 until recycler.childCount).map { recycler.getChildAt(it) }.first { texts(it).contains("Reed") }
        reed.performClick()
        val vote = binding.actionButton
        // The button becomes enabled, with the vote label, only once an option is chosen.
        assertTrue(waitFor { vote.isEnabled && vote.text == app.getString(R.string.bridge_poll_button_vote) })
        vote.performClick()

        // the thank-you message, then the results: 3 of 4 votes became 4 of 5
        assertTrue(shown().toString(), waitFor { shown().contains("Thanks for voting!") })
        // A second click on the same button moves from the thank-you message to the results.
        vote.performClick()
        // Worked figures: 4 of 5 votes is 80.0% and 1 of 5 is 20.0%.
        val counted = waitFor { shown().contains("80.0%") && shown().contains("20.0%") && shown().any { it.startsWith("5 votes") } }
        assertTrue(shown().toString(), counted)

        // a HORIZONTAL poll opens as a carousel, whose option takes a vote too
        val carousel = PollFragment.newInstance("predictor", "team-poll").apply { show(activity.supportFragmentManager, "carousel") }
        // Collects the clickable views, without looking inside them, so each option card counts as
        // one.
        fun cards(v: View): List<View> = if (v.hasOnClickListeners()) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { cards(g.getChildAt(it)) } }.orEmpty()
        assertTrue(waitFor { carousel.view?.let { texts(it).contains("Comet") } == true })
        cards(carousel.requireView()).first { texts(it).contains("Comet") }.performClick()
        // The carousel's action button must also enable after a choice before it can vote.
        FragmentPollBinding.bind(carousel.requireView()).actionButton.apply { assertTrue(waitFor { isEnabled }) }.performClick()
        assertTrue(waitFor { texts(carousel.requireView()).contains("Thanks for voting!") })
    }
}
