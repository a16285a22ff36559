/*
 * Opens the CMS article screens by their intents and follows the app's own navigation between
 * them. The paths covered are article to gallery grid to gallery detail, a video hero with a promo
 * block, and an unknown article. The stub server is started before each test. One test instead
 * adds its own article to CmsDataHolder.articles before opening it. The next helper takes the
 * intent the previous activity started, checks its target class and builds that activity from it.
 */
package com.cysanix.cms

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.cysanix.bridge.promoblocks.ui.PromoBlockView
import com.cysanix.cms.core.R
import com.cysanix.cms.core.common.CmsDataHolder
import com.cysanix.cms.core.model.Auth
import com.cysanix.cms.core.model.CMSContentType
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.CmsContent
import com.cysanix.cms.ui.article.CmsArticleActivity
import com.cysanix.cms.ui.gallery.detail.GalleryDetailActivity
import com.cysanix.cms.ui.gallery.list.GalleryListActivity
import com.cysanix.video2.youtube.YouTubeVideoActivity
import content.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import videoview.EmbedVideoView

/** Issue 13: the legacy CMS screens, started by their intents, on the app's App against the stub CMS. */
@RunWith(RobolectricTestRunner::class)
class CmsScreensTest {

    /**
     * Declared as a getter, so every access asks ApplicationProvider for the application.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() = StubServer.start()

    /**
     * createIntent is given the article id, en as the language and a null last argument.
     */
    private fun openArticle(id: String) =
        Robolectric.buildActivity(CmsArticleActivity::class.java, CmsArticleActivity.createIntent(app, id, "en", null)).setup().get()

    private fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): T {
        // nextStartedActivity removes the most recent started intent from the shadow, so each call
        // consumes one; if nothing was started, assigning null to the non-null Intent throws.
        val intent: Intent = shadowOf(from).nextStartedActivity
        // Comparing class names fails the test if the click started a different screen.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun galleryArticleOpensItsGridAndThePagerCountsItsImages() {
        val article = openArticle("paddock-gallery")
        val title = article.findViewById<TextView>(R.id.titleView)
        // The article loads asynchronously; waitFor reports whether the title appeared, and
        // assertTrue turns a timeout into a failure.
        assertTrue(waitFor { title.text == "Paddock gallery" })
        // The gallery article's hero layout holds exactly one view.
        assertEquals(1, article.findViewById<ConstraintLayout>(R.id.heroLayout).childCount)

        val content = article.findViewById<LinearLayout>(R.id.contentLayout)
        // single requires exactly one Button among the content's direct children.
        val galleryButton = (0 until content.childCount).map(content::getChildAt).filterIsInstance<Button>().single()
        galleryButton.performClick()

        val list = next(article, GalleryListActivity::class.java)
        val grid = list.findViewById<RecyclerView>(R.id.ic_cms__recycler_view)
        // The grid's adapter is filled through the main looper, so the looper is idled before
        // counting.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, grid.adapter!!.itemCount)
        // Position 1 is the second of the three images, so detail opens on it and shows 2 of 3.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val detail = next(list, GalleryDetailActivity::class.java)
        val count = detail.findViewById<TextView>(R.id.ic_cms__count_text_view)
        assertEquals("2 of 3", count.text.toString())
        assertEquals("Day two", detail.findViewById<TextView>(R.id.ic_cms__title_text_view).text.toString())
        // Moving the pager to index 2 must update both the counter and the caption for that image.
        detail.findViewById<ViewPager>(R.id.ic_cms__viewpager).currentItem = 2
        assertEquals("3 of 3", count.text.toString())
        assertEquals("Race simulation", detail.findViewById<TextView>(R.id.ic_cms__caption_text_view).text.toString())
    }

    /** An article held from the list, with two galleries: each button opens its own gallery. */
    @Test
    fun eachGalleryButtonOpensItsOwnGallery() {
        // Builds a content item that uses its id for its first two fields, with a fixed thumbnail
        // and optional children; the other fields are null or empty.
        fun content(id: String, type: CMSContentType, children: List<CmsContent>? = null) =
            CmsContent(id, id, null, type, null, "http://127.0.0.1:8089/cms/img/t1.png", null, children, null, null, emptyList(), null, null, null)
        // The first gallery has one image and the second has three, so a count of 1 shows the
        // first button opened the first gallery.
        val galleries = listOf(content("first", CMSContentType.GALLERY, listOf(content("a", CMSContentType.IMAGE))),
            content("second", CMSContentType.GALLERY, List(3) { content("b$it", CMSContentType.IMAGE) }))
        // articles!! throws if the holder's list is null; the article is added before the screen
        // is opened so the screen can find it by id.
        CmsDataHolder.articles!!.add(CmsArticle("two-galleries", null, "en", "predictor", null, null, null, null, null, null, null, null, galleries, false, null, Auth(false, emptyArray())))

        val article = openArticle("two-galleries")
        val content = article.findViewById<LinearLayout>(R.id.contentLayout)
        (0 until content.childCount).map(content::getChildAt).filterIsInstance<Button>().first().performClick()
        val list = next(article, GalleryListActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.findViewById<RecyclerView>(R.id.ic_cms__recycler_view).adapter!!.itemCount)
    }

    @Test
    fun videoArticlePlaysItsHeroAndItsPromoBlockOpensTheCampaignLink() {
        val article = openArticle("driver-interview")
        val content = article.findViewById<LinearLayout>(R.id.contentLayout)
        // A lambda, so the promo block is searched for afresh on each call; singleOrNull gives
        // null when there are none or several.
        val promo = { (0 until content.childCount).map(content::getChildAt).filterIsInstance<PromoBlockView>().singleOrNull() }
        // The test waits until the promo container has a click listener, so the block is bound
        // before it is clicked.
        assertTrue(waitFor { promo()?.findViewById<ConstraintLayout>(R.id.promoBlockContainer)?.hasOnClickListeners() == true })
        assertEquals("Driver interview", article.findViewById<TextView>(R.id.titleView).text.toString())

        val hero = article.findViewById<ConstraintLayout>(R.id.heroLayout).getChildAt(0)
        // The video article's hero is an EmbedVideoView, and clicking it must start the YouTube
        // player activity.
        assertTrue(hero is EmbedVideoView)
        hero.performClick()
        assertEquals(YouTubeVideoActivity::class.java.name, shadowOf(article).nextStartedActivity.component?.className)

        promo()!!.findViewById<ConstraintLayout>(R.id.promoBlockContainer).performClick()
        // The campaign link is started from the application, so it is read from the application's
        // shadow rather than the activity's.
        assertEquals("https://predictor.invalid/play", shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun unknownArticleClosesTheScreen() {
        val article = openArticle("no-such-article")
        // The screen finishes without ever setting a title, so the title text stays empty.
        assertTrue(waitFor { article.isFinishing })
        assertEquals("", article.findViewById<TextView>(R.id.titleView).text.toString())
    }
}
