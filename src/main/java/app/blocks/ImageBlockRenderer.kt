/*
 * Builds the view for an image content block, with an optional title, caption, link indicator and
 * one sponsor. When BridgeConfig.isEnabled is set, animatedImage starts the image at zero height.
 * Once the bitmap arrives, it grows the image to the height that keeps the bitmap's aspect ratio
 * at the view's current width, and setImageHeight applies each animator frame. Otherwise
 * bindStaticImage only loads the image. Taps go to onLinkClick only when the block has a link or a
 * deep link.
 */
package app.blocks

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import bridge.ui.BridgeConfig
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.ui.binding.ImageBlockBinding
import app.sponsors.populateSponsors
import app.ui.style.errorReporter
import app.util2.setVisible
import kotlin.math.roundToInt

class ImageBlockRenderer(
    private val block: ContentBlock.ImageBlock,
) : BlockRenderer<ContentBlock.ImageBlock> {

    private fun animatedImage(binding: ImageBlockBinding, block: ContentBlock.ImageBlock) {
        // The image stays collapsed until its real size is known.
        binding.imageBlockImage.updateLayoutParams {
            height = 0
        }

        val startTimeMillis = System.currentTimeMillis()
        // For example, an 800×400 bitmap in a 1080 px wide view gives a proportion of 0.5 and a
        // final height of 540 px. At half the duration, the accelerate curve gives a fraction of
        // 0.25, so the height is 135 px.
        loadImage(block.imageUrl ?: "", binding.imageBlockImage, binding.progress, onBitmapLoaded = { image ->
            val imageProportion = image.height / image.width.toFloat()
            val imageFinalHeight = binding.imageBlockImage.width * imageProportion
            val variableHeightAnimator = ValueAnimator.ofFloat(0f, 1f)
            variableHeightAnimator.interpolator = AccelerateInterpolator()
            // Images that arrive after a noticeable delay grow into place; quick ones appear at once.
            variableHeightAnimator.duration = if (System.currentTimeMillis() - startTimeMillis > 150) 400 else 0
            variableHeightAnimator.addUpdateListener {
                setImageHeight(binding, imageFinalHeight, it)
            }
            variableHeightAnimator.start()
        }, onError = {
            binding.imageBlockImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
            }
        }, fadeIn = true)
    }

    private fun setImageHeight(
        binding: ImageBlockBinding,
        finalHeight: Float,
        animator: ValueAnimator,
    ) {
        binding.imageBlockImage.updateLayoutParams {
            height = (finalHeight * animator.animatedValue as Float).roundToInt()
        }
    }

    private fun onLinkClick(view: View) {
        errorReporter(block.link, block.deepLink)
    }

    private fun bindStaticImage(binding: ImageBlockBinding, block: ContentBlock.ImageBlock) {
        loadImage(
            block.imageUrl ?: "",
            binding.imageBlockImage,
            binding.progress,
        )
    }

    override fun createView(parent: ViewGroup): View {
        val binding = ImageBlockBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )
        if (block.inCampaign) {
            binding.root.setPadding(0, 0, 0, 0)
        }

        if (BridgeConfig.isEnabled) {
            animatedImage(binding, block)
        } else {
            bindStaticImage(binding, block)
        }
        binding.imageBlockTitle.text = block.title
        binding.imageBlockTitle.setVisible(block.title.isNullOrEmpty().not())
        binding.imageBlockCaption.text = block.caption
        binding.imageBlockCaption.setVisible(block.caption.isNullOrEmpty().not())
        val link = binding.imageBlockLink
        if (block.link.isNullOrEmpty() && block.deepLink.isNullOrEmpty()) {
            link.setVisible(false)
        } else {
            link.setVisible(true)
            // The listener goes on the whole root, not just on the link view.
            binding.root.setOnClickListener(::onLinkClick)
        }
        block.sponsor?.let { sponsor ->
            val sponsors = listOf(sponsor)
            val container = binding.imageBlockSponsorContainer
            container.populateSponsors(sponsors)
        }

        return binding.root
    }
}
