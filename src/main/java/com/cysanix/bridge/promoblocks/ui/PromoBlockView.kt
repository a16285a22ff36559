package com.cysanix.bridge.promoblocks.ui

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cysanix.bridge.promoblocks.R
import com.cysanix.bridge.promoblocks.core.data.model.CampaignContentItem
import com.cysanix.bridge.promoblocks.core.data.model.CampaignImageItem
import com.cysanix.network.core.ICNetwork
import kotlinx.android.synthetic.main.promo_block_view.view.*
import links.openLink
import promoblock.PromoBlockContract
import promoblock.PromoBlockPresenter

class PromoBlockView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PromoBlockContract {

    private val presenter = PromoBlockPresenter(this)

    init {
        // Inflates into this view itself, so the synthetic view references resolve on it.
        inflate(context, R.layout.promo_block_view, this)
    }

    override fun setImage(item: CampaignImageItem) {
        val ratio = resources.getString(R.string.ic_promo_block_ratio)
        // An empty ratio resource leaves the image view's layout-defined ratio untouched.
        if (ratio.isNotEmpty()) {
            val layoutParams = promoBlockImageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = ratio
        }

        ICNetwork.imageLoader
            .load(item.imageUrl)
            .placeholder(R.drawable.ic_placeholder)
            .into(promoBlockImageView)

        // Replaces any earlier listener, so after rebinding only the latest item's link opens.
        promoBlockContainer.setOnClickListener {
            item.link?.run { openLink(context, this) }
        }
    }

    /**
     * A null item is ignored, leaving the previously bound content on screen.
     */
    fun bindItem(item: CampaignContentItem?) {
        item?.let {
            presenter.bind(it)
        }
    }
}
