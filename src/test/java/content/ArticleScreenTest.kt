/*
 * Opens BridgeArticleActivity for an article from the stub CMS and checks the blocks its
 * ContentFeedAdapter holds. It also checks what the screen shows. The open helper builds the
 * intent, waits for the list to fill and returns the activity with its adapter. The tests check
 * the block order and the filled special blocks, an unknown article and a gallery tap that opens
 * the preview at the tapped image.
 */
package content

import android.app.Application
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.feed.ContentFeedAdapter
import bridge.ui2.BridgeFragment
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.components.BridgeArticleActivity
import com.cysanix.bridge.ui.renderers.gallery.BridgeGalleryAdapter
import com.cysanix.bridge.ui.renderers.gallery.BridgeGalleryPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleScreenTest {

    /**
     * Looked up on each access, not cached.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /**
     * The content modules must be set up before any activity is built.
     */
    @Before
    fun setUp() = startContent(app)

    /**
     * Opens the given article and returns its activity and feed adapter once the list has items.
     */
    private fun open(articleId: String): Pair<BridgeArticleActivity, ContentFeedAdapter> {
        val intent = Intent(app, BridgeArticleActivity::class.java)
            .putExtra("articleId", articleId)
            .putExtra("clientId", "predictor")
            .putExtra("language", "en")
            .putExtra("TOOLBAR_STATE_KEY", BridgeFragment.ToolbarState.STANDARD)
        // setup runs create, start and resume, so the list view exists afterwards.
        val activity = Robolectric.buildActivity(BridgeArticleActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(bridge.ui.Ids.collapsingList)
        val adapter = list.adapter as ContentFeedAdapter
        // The Boolean returned by waitFor is ignored, so a timeout surfaces as a failed assertion
        // later.
        waitFor { adapter.currentList.isNotEmpty() }
        return activity to adapter
    }

    @Test
    fun articleShowsItsBlocksWithTheirSpecialContentLoaded() {
        val (activity, adapter) = open("race-preview")
        val blocks = adapter.currentList
        // The block types must appear in exactly this order, all nine of them.
        assertEquals(
            listOf(
                ContentBlock.TextBlock::class, ContentBlock.ImageBlock::class, ContentBlock.QuoteBlock::class,
                ContentBlock.ButtonBlock::class, ContentBlock.GalleryBlock::class, ContentBlock.VideoBlock::class,
                ContentBlock.PollBlock::class, ContentBlock.FormBlock::class, ContentBlock.RelatedContentBlock::class
            ),
            blocks.map { it::class }
        )
        // special blocks come back filled from their own services
        assertEquals(2, (blocks[6] as ContentBlock.PollBlock).options?.size)
        // Index 7 is FormBlock in the order checked above, and its title comes from the form
        // service.
        assertEquals("Race newsletter", (blocks[7] as ContentBlock.FormBlock).title)
        // The related block lists its articles by id in server order.
        assertEquals(listOf("driver-interview", "paddock-gallery"), (blocks[8] as ContentBlock.RelatedContentBlock).relatedArticles?.map { it.articleId })

        // Collects the texts of every TextView on screen for the checks below.
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.contains("Race weekend preview"))
        assertTrue(shown.toString(), shown.any { it.contains("twenty drivers") })
        assertTrue(shown.toString(), shown.contains("We are ready for the first race."))
    }

    @Test
    fun unknownArticleShowsTheErrorBlock() {
        val (_, adapter) = open("no-such-article")
        // The whole list is one ErrorBlock, with no other blocks.
        assertEquals(listOf(ContentBlock.ErrorBlock()), adapter.currentList)
    }

    @Test
    fun galleryImageOpensThePreviewAtThatImage() {
        val (activity, adapter) = open("race-preview")
        val list = activity.findViewById<RecyclerView>(bridge.ui.Ids.collapsingList)
        // Scrolls so the gallery row is bound, and the idle call lets layout run.
        list.scrollToPosition(adapter.currentList.indexOfFirst { it is ContentBlock.GalleryBlock })
        shadowOf(getMainLooper()).idle()
        // Searches the view tree for RecyclerViews whose adapter is BridgeGalleryAdapter. It does
        // not look inside a match.
        fun galleries(view: View): List<RecyclerView> = when {
            view is RecyclerView && view.adapter is BridgeGalleryAdapter -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { galleries(view.getChildAt(it)) }
            else -> emptyList()
        }
        // single fails if there is no gallery or more than one.
        val gallery = galleries(list).single()
        // findViewByPosition returns null for items that are not laid out, so item 1 is scrolled
        // in and laid out first.
        gallery.scrollToPosition(1)
        shadowOf(getMainLooper()).idle()
        gallery.layoutManager!!.findViewByPosition(1)!!.performClick()

        // The click must have started the preview activity.
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(BridgeGalleryPreviewActivity::class.java.name, preview.component?.className)
        val screen = Robolectric.buildActivity(BridgeGalleryPreviewActivity::class.java, preview).setup().get()
        shadowOf(getMainLooper()).idle()
        // The counter is 1-based: tapping index 1 of N images shows "2 / N".
        val count = gallery.adapter!!.itemCount
        assertTrue(texts(screen.window.decorView).toString(), texts(screen.window.decorView).contains("2 / $count"))
    }
}
