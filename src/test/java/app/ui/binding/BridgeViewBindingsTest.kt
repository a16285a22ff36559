/*
 * Inflates each listed view binding into a new FrameLayout and checks that the binding's root is
 * the one child added. It then checks that bindings of included layouts point at the same views
 * found by id. The list pairs a readable name, used as the assertion message, with a lambda that
 * calls the binding's inflate with attachToParent set to true. Inflation goes through a
 * ContextThemeWrapper carrying AppTheme, so theme attributes resolve.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The layouts need no app start: a plain Application keeps this test off App's set-up.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BridgeViewBindingsTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    /**
     * One inflater is shared by all the inflations, built from the themed context.
     */
    private val inflater = LayoutInflater.from(context)

    /**
     * Layouts are covered only if they appear here; web_page and webPage map to two different
     * binding classes.
     */
    private val bindings: List<Pair<String, (LayoutInflater, ViewGroup) -> ViewBinding>> = listOf(
        "action_card" to { i, p -> ActionCardBinding.inflate(i, p, true) },
        "card_photo" to { i, p -> CardPhotoBinding.inflate(i, p, true) },
        "collapsingList" to { i, p -> CollapsingListBinding.inflate(i, p, true) },
        "content" to { i, p -> ContentBinding.inflate(i, p, true) },
        "detail_header" to { i, p -> DetailHeaderBinding.inflate(i, p, true) },
        "details" to { i, p -> DetailsBinding.inflate(i, p, true) },
        "fragmentHost" to { i, p -> FragmentHostBinding.inflate(i, p, true) },
        "frame" to { i, p -> FrameBinding.inflate(i, p, true) },
        "image_text" to { i, p -> ImageTextBinding.inflate(i, p, true) },
        "include_list" to { i, p -> IncludeListBinding.inflate(i, p, true) },
        "infoCard" to { i, p -> InfoCardBinding.inflate(i, p, true) },
        "listFooter" to { i, p -> ListFooterBinding.inflate(i, p, true) },
        "listHeader" to { i, p -> ListHeaderBinding.inflate(i, p, true) },
        "mediaCard" to { i, p -> MediaCardBinding.inflate(i, p, true) },
        "pager" to { i, p -> PagerBinding.inflate(i, p, true) },
        "profile" to { i, p -> ProfileBinding.inflate(i, p, true) },
        "progressCard" to { i, p -> ProgressCardBinding.inflate(i, p, true) },
        "recycler_list" to { i, p -> RecyclerListBinding.inflate(i, p, true) },
        "section" to { i, p -> SectionBinding.inflate(i, p, true) },
        "spaced_item" to { i, p -> SpacedItemBinding.inflate(i, p, true) },
        "statusCard" to { i, p -> StatusCardBinding.inflate(i, p, true) },
        "web_page" to { i, p -> WebPageBinding.inflate(i, p, true) },
        "webPage" to { i, p -> WebPageBinding2.inflate(i, p, true) },
        "bridgeArticle" to { i, p -> BridgeArticleBinding.inflate(i, p, true) },
        "button" to { i, p -> ButtonBinding.inflate(i, p, true) },
        "collectionHeader" to { i, p -> CollectionHeaderBinding.inflate(i, p, true) },
        "contentBlock" to { i, p -> ContentBlockBinding.inflate(i, p, true) },
        "fragmentPoll" to { i, p -> FragmentPollBinding.inflate(i, p, true) },
        "imageBlock" to { i, p -> ImageBlockBinding.inflate(i, p, true) },
        "pollBlock" to { i, p -> PollBlockBinding.inflate(i, p, true) },
        "pollCarousel" to { i, p -> PollCarouselBinding.inflate(i, p, true) },
        "pollHorizontalItem" to { i, p -> PollHorizontalItemBinding.inflate(i, p, true) },
        "pollItem" to { i, p -> PollItemBinding.inflate(i, p, true) },
        "pollTitle" to { i, p -> PollTitleBinding.inflate(i, p, true) },
        "socialHandle" to { i, p -> SocialHandleBinding.inflate(i, p, true) },
        "sponsorItem" to { i, p -> SponsorItemBinding.inflate(i, p, true) },
        "successItem" to { i, p -> SuccessItemBinding.inflate(i, p, true) },
    )

    // Every bridge layout inflates and binds: each view its binding looks up is there with the
    // type it expects (a missing one throws, a wrong type fails the cast), and the root is added to
    // the parent.
    @Test
    fun everyLayoutInflatesIntoItsBinding() {
        // Each layout gets its own new parent, so childCount counts only that layout's root.
        for ((name, inflate) in bindings) {
            val parent = FrameLayout(context)
            val binding = inflate(inflater, parent)
            // The name is the assertion message, so a failure names the layout.
            assertEquals(name, 1, parent.childCount)
            // assertSame checks identity: the binding's root must be the very view that was added.
            assertSame(name, binding.root, parent.getChildAt(0))
        }
    }

    // The included layouts are bound too: the details header as the author block, the panels as
    // flexbox containers.
    @Test
    fun includedLayoutsAreBound() {
        // Inflated with no parent, since only the binding's own lookups are checked.
        val details = DetailsBinding.inflate(inflater, null, false)
        // The view with id detailsHeader must be the root of the nested header binding.
        assertSame(details.root.findViewById(R.id.detailsHeader), details.sharedHeader.root)
        // The nested binding's name field must be the view with id author_name.
        assertSame(details.sharedHeader.root.findViewById(R.id.author_name), details.sharedHeader.name)
        val section = SectionBinding.inflate(inflater, null, false)
        // The view with id section_container must be the root of the nested container binding.
        assertSame(section.root.findViewById(R.id.section_container), section.container.root)
    }
}
