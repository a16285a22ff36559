/*
 * Builds the detail header view for a hero content block: getContentView inflates the layout,
 * chooses a video thumbnail with a play icon or a plain image, fills the text, tags, sponsors and
 * author header, and returns the unattached root. bindAuthor fills the author header and adds one
 * row per social handle through bindSocialHandle, which takes its label from getProviderLabelRes.
 * If both a lifecycle owner and a vertical offset are passed, each offset value sets the alpha of
 * the hero content and of the optional toolbar title in opposite directions. On special blocks, a
 * tap dispatches a video navigation event built from the block.
 */
package app.blocks

import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import bridge.ui.BridgeConfig
import bridge.BridgeStrings
import bridge.ui.BridgeStyles
import bridge.ui.PollStrings
import com.cysanix.bridge.core.domain.models.Author
import com.cysanix.bridge.core.domain.models.AuthorSocialHandle
import com.cysanix.bridge.core.domain.models.BridgeAuthorHandle
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.ui.binding.AuthorBinding
import app.ui.binding.DetailsBinding
import app.ui.binding.SocialHandleBinding
import app.navigation.event.NavigationEvent.VideoSource
import app.sponsors.populateSponsors
import app.ui.style.formatRelativeTime
import app.util2.dpToPx
import app.util2.observeNonNull
import app.util2.setVisible

/**
 * Renders a [ContentBlock.HeroBlock]. Special blocks show the video thumbnail, reveal the play icon once
 * the thumbnail has loaded or failed, and open the video on tap. Other blocks show the plain image
 * without a tap action.
 */
class HeroBlockRenderer(
    private val block: ContentBlock.HeroBlock,
) : ToolbarBlockRenderer<ContentBlock.HeroBlock> {

    /**
     * Fills one social row with the provider label, a colon and the handle shown as a link to
     * handle.link. Both values are HTML-escaped before they go into the markup, and
     * LinkMovementMethod makes the link respond to taps.
     */
    private fun bindSocialHandle(binding: SocialHandleBinding, handle: AuthorSocialHandle) {
        val context = binding.root.context
        val socialProviderLabel = context.getString(handle.provider.getProviderLabelRes())
        binding.label.text = "$socialProviderLabel: "
        val handleText = binding.handleText
        handleText.text = Html.fromHtml(
            "<a href=\"${TextUtils.htmlEncode("${handle.link}")}\"> ${TextUtils.htmlEncode("${handle.handle}")}",
        )
        handleText.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun bindAuthor(binding: AuthorBinding, author: Author?) {
        val authorImage = binding.authorImage
        authorImage.setVisible(!author?.imageUrl.isNullOrBlank())
        if (!author?.imageUrl.isNullOrEmpty()) {
            loadImage(author?.imageUrl ?: "", authorImage)
        }
        val name = binding.name
        name.setVisible(!author?.name.isNullOrBlank())
        // The name gets an 8 dp start padding only while the author image is visible, and so does
        // the title below. For this reason the image visibility must be set before these lines.
        name.setPadding(if (authorImage.isVisible) 8.dpToPx() else 0, 0, 0, 0)
        name.text = author?.name ?: ""
        val title = binding.title
        title.setVisible(!author?.title.isNullOrBlank())
        title.setPadding(if (authorImage.isVisible) 8.dpToPx() else 0, 0, 0, 0)
        title.text = author?.title ?: ""
        val socialHandles = binding.socialHandles
        socialHandles.setVisible(!author?.socialHandles.isNullOrEmpty())
        // The container is cleared first, so binding again does not stack duplicate rows. With a
        // null author or no handles, it stays empty and hidden.
        socialHandles.removeAllViews()
        // Each row is inflated with the theme overlay and attachToRoot set to false, so only
        // addView below places it in the container.
        author?.socialHandles?.forEach { handle ->
            val handlePartialBinding = SocialHandleBinding.inflate(
                LayoutInflater.from(ContextThemeWrapper(binding.root.context, BridgeStyles.themeOverlay)),
                binding.root, false,
            )
            bindSocialHandle(handlePartialBinding, handle)
            socialHandles.addView(handlePartialBinding.root)
        }
    }

    private fun onHeroClick(view: View) {
        // If fromHeroBlock returns null for this block, nothing is dispatched and the tap does
        // nothing.
        val event = VideoSource.fromHeroBlock(block) ?: return
        BridgeConfig.dispatchEvent(event)
    }

    /**
     * Gives the PollStrings resource for each provider constant, which bindSocialHandle resolves
     * with getString.
     */
    private fun BridgeAuthorHandle.getProviderLabelRes() = when (this) {
        BridgeAuthorHandle.FACEBOOK -> PollStrings.facebook
        BridgeAuthorHandle.PINTEREST -> PollStrings.pinterest
        BridgeAuthorHandle.LINKEDIN -> PollStrings.linkedin
        BridgeAuthorHandle.REDDIT -> PollStrings.reddit
        BridgeAuthorHandle.TWITCH -> PollStrings.twitch
        BridgeAuthorHandle.TWITTER -> PollStrings.twitter
        BridgeAuthorHandle.WHATSAPP -> PollStrings.whatsapp
        BridgeAuthorHandle.YOUTUBE -> PollStrings.youtube
    }

    override fun getContentView(
        parent: ViewGroup,
        viewLifecycleOwner: LifecycleOwner?,
        verticalOffset: MutableLiveData<Float>?,
        toolbarTitle: TextView?,
    ): View {
        val binding = DetailsBinding.inflate(
            LayoutInflater.from(ContextThemeWrapper(parent.context, BridgeStyles.themeOverlay)),
            parent, false,
        )

        if (block.isSpecialBlock) {
            val playImageView = binding.heroBlockPlayIcon

            // The play icon stays hidden until the thumbnail load finishes. Success and error both
            // reveal it, so the icon appears even when no thumbnail could be shown.
            playImageView.setVisible(false)
            loadImage(
                block.videoThumbnail ?: "",
                binding.heroBlockImage,
                binding.progress,
                onBitmapLoaded = { playImageView.setVisible(true) },
                onError = { playImageView.setVisible(true) },
            )
            // Only special blocks get a click listener. In the else branch the root is not
            // clickable.
            binding.root.setOnClickListener(::onHeroClick)
        } else {
            binding.heroBlockPlayIcon.setVisible(false)
            loadImage(block.imageUrl ?: "", binding.heroBlockImage, binding.progress)
        }
        binding.heroBlockTitle.text = block.title
        binding.heroBlockTitle.setVisible(block.title.isNotEmpty())
        // The toolbar title copies the hero title and is hidden with it when the title is empty.
        toolbarTitle?.text = block.title
        toolbarTitle?.setVisible(block.title.isNotEmpty())
        binding.heroBlockCaption.text = block.caption
        binding.heroBlockCaption.setVisible(!block.caption.isNullOrEmpty())
        // The tags are rebuilt in a fixed order: date, then category, then read time. Each tag is
        // added only when its value is non-null.
        binding.tagsLayout.removeAllViews()
        block.date?.let { date ->
            binding.tagsLayout.addView(
                TextView(
                    binding.tagsLayout.context,
                    null,
                    0,
                    BridgeStyles.dateStyle,
                ).apply {
                    text = date.formatRelativeTime(binding.root.context)
                },
            )
        }
        block.category?.let { category ->
            binding.tagsLayout.addView(
                TextView(
                    binding.tagsLayout.context,
                    null,
                    0,
                    BridgeStyles.categoryStyle,
                ).apply {
                    text = category
                },
            )
        }
        block.readMinutes?.let { minutes ->
            binding.tagsLayout.addView(
                TextView(
                    binding.tagsLayout.context,
                    null,
                    0,
                    BridgeStyles.readTimeStyle,
                ).apply {
                    // minutes.toInt() picks the plural form and also fills the format argument. In
                    // English, for example, 1 gives the singular text and 5 gives the plural text
                    // with 5 in it.
                    text = context.resources.getQuantityString(
                        BridgeStrings.readMinutes, minutes.toInt(), minutes.toInt(),
                    )
                },
            )
        }
        // The panel is hidden when the list is empty, but populateSponsors still runs.
        binding.sharedPanel.root.setVisible(block.sponsors.isNotEmpty())
        binding.sharedPanel.populateSponsors(block.sponsors)
        binding.heroBlockSummary.text = block.summary
        binding.heroBlockSummary.setVisible(!block.summary.isNullOrEmpty())

        // The fade needs both the lifecycle owner and the offset. If either is missing, this
        // method changes no alpha.
        if (viewLifecycleOwner != null && verticalOffset != null) {
            verticalOffset.observeNonNull(viewLifecycleOwner) { offset ->
                // Fades the hero content out and the toolbar title in as the offset changes.
                AccelerateInterpolator().getInterpolation(1 - offset).let {
                    // AccelerateInterpolator with its default factor squares its input. Offset 0
                    // gives the content alpha 1 and the toolbar title alpha 0. Offset 0.5 gives
                    // both 0.25, and offset 1 gives the content 0 and the title 1.
                    binding.heroBlockImage.alpha = it
                    binding.heroBlockTitle.alpha = it
                    binding.progress.alpha = it
                    binding.heroBlockSummary.alpha = it
                    binding.separator.alpha = it
                    binding.tagsLayout.alpha = it
                    binding.sharedPanel.root.alpha = it
                    binding.sharedHeader.root.alpha = it
                    binding.heroBlockAuthorDivider.alpha = it
                    toolbarTitle?.alpha = AccelerateInterpolator().getInterpolation(offset)
                }
            }
        }
        // The divider and the header depend on the same author check. bindAuthor still runs when
        // the author is null, and then it hides each part inside the header.
        binding.heroBlockAuthorDivider.setVisible(block.author != null)
        binding.sharedHeader.root.setVisible(block.author != null)
        bindAuthor(binding.sharedHeader, block.author)

        return binding.root
    }
}
