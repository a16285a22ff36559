/*
 * Binds gallery images into cells that load the image with a progress view and set a caption. The
 * gallery type is fixed per adapter, so every holder of one adapter is either a full-size preview
 * page or a tappable cell, never both. A tap passes the whole current list to the preview
 * activity.
 */
package com.cysanix.bridge.ui.renderers.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.blocks.loadImage
import app.gallery.toGalleryImages
import app.ui.binding.BridgeGalleryItemBinding
import app.util2.setVisible
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * The images of a gallery block. In a carousel or grid a tap opens the full-screen preview at
 * that image; in the preview ([ContentBlock.GalleryType.PREVIEW]) each page fills the pager.
 */
class BridgeGalleryAdapter(
    private val galleryType: ContentBlock.GalleryType,
    private val title: String?
) : ListAdapter<ContentBlock.ImageBlock, BridgeGalleryAdapter.ViewHolder>(Diff) {

    class ViewHolder(val binding: BridgeGalleryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BridgeGalleryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (galleryType == ContentBlock.GalleryType.PREVIEW) {
            // Preview pages must fill the pager, so the inflated root's layout params are replaced
            // with match-parent in both directions.
            binding.root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val image = getItem(position)
        // A null URL is passed as an empty string, because loadImage takes a non-null one.
        loadImage(image.imageUrl.orEmpty(), holder.binding.image, holder.binding.progress)
        // The caption falls back to the title when the image has none. For example, caption null
        // and title "Goal" shows "Goal".
        holder.binding.caption.text = image.caption ?: image.title
        // Captions only show in the preview, and only when the text after that fallback is
        // non-empty.
        holder.binding.caption.setVisible(galleryType == ContentBlock.GalleryType.PREVIEW && !holder.binding.caption.text.isNullOrEmpty())
        if (galleryType != ContentBlock.GalleryType.PREVIEW) {
            // The listener reads bindingAdapterPosition at tap time rather than the bound
            // position, so it points at the right image after items move. Because galleryType
            // never changes, a recycled holder never carries a stale listener into preview mode.
            holder.binding.root.setOnClickListener { view ->
                view.context.startActivity(
                    BridgeGalleryPreviewActivity.createIntent(view.context, currentList.toGalleryImages(), holder.bindingAdapterPosition, title)
                )
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<ContentBlock.ImageBlock>() {
        /**
         * Identity is the id, and contents compare with equals. An image with the same id but a
         * new caption rebinds in place.
         */
        override fun areItemsTheSame(oldItem: ContentBlock.ImageBlock, newItem: ContentBlock.ImageBlock) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ContentBlock.ImageBlock, newItem: ContentBlock.ImageBlock) = oldItem == newItem
    }
}
