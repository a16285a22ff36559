/*
 * Custom layout that displays one campaign item. bindItem passes a non-null item to a presenter
 * created with this view as its contract. setImage applies an image item: it optionally sets the
 * image view's aspect ratio, loads the picture with a placeholder, and makes the container open
 * the item's link when tapped.
 */
package com.cysanix.bridge.promoblocks.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cysanix.bridge.promoblocks.R
import com.cysanix.bridge.promoblocks.core.data.model.CampaignContentItem
import com.cysanix.bridge.promoblocks.core.data.model.CampaignImageItem
import com.cysanix.network.core.ICNetwork
import promoblock.PromoBlockContract
import promoblock.PromoBlockPresenter
import utils.LinkOpener

class PromoBlockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PromoBlockContract {

    private val presenter = PromoBlockPresenter(this)

    /**
     * Looked up on every access rather than cached, and valid only after init has inflated the
     * layout.
     */
    private val promoBlockImageView: ImageView get() = findViewById(R.id.promoBlockImageView)
    private val promoBlockContainer: ConstraintLayout get() = findViewById(R.id.promoBlockContainer)

    init {
        // Inflates into this view itself, so the view lookups below find its children.
        inflate(context, R.layout.promo_block_view, this)
    }

    override fun setImage(item: CampaignImageItem) {
        val ratio = resources.getString(R.string.ic_promo_block_ratio)
        // An empty ratio resource leaves the image view's layout ratio unchanged.
        if (ratio.isNotEmpty()) {
            val layoutParams = promoBlockImageView.layoutParams as ConstraintLayout.LayoutParams
            // ConstraintLayout ratio string, such as "16:9" for width to height.
            layoutParams.dimensionRatio = ratio
        }

        ICNetwork.imageLoader
            .load(item.imageUrl)
            .placeholder(R.drawable.ic_placeholder)
            .into(promoBlockImageView)

        // Each call replaces the previous listener, and a null link makes taps do nothing.
        promoBlockContainer.setOnClickListener {
            item.link?.run { LinkOpener.openLink(context, this) }
        }
    }

    /**
     * A null item is ignored, so the view keeps whatever it showed before.
     */
    fun bindItem(item: CampaignContentItem?) {
        item?.let {
            presenter.bind(it)
        }
    }
}
