/*
 * Holds the images in one growing list and makes a full-width ImageView per cell whose height
 * follows the image. Each cell loads the thumbnail unless it is null or empty, and the full image
 * otherwise.
 */
package gallerylist

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.cms.core.model.ContentImage
import imageloading.ImageLoader

/**
 * The gallery grid's cells: each image's thumbnail (else the image); a tap goes to the presenter.
 */
class GalleryListAdapter(
    private val presenter: GalleryListContract.Presenter
) : RecyclerView.Adapter<GalleryListAdapter.ImageViewHolder>() {

    private val images = mutableListOf<ContentImage>()

    /**
     * Only appends: images already present stay, so callers pass just the new ones.
     */
    fun addImages(images: List<ContentImage>) {
        val start = this.images.size
        this.images.addAll(images)
        notifyItemRangeInserted(start, images.size)
    }

    override fun getItemCount() = images.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ImageViewHolder(
        ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    )

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        val image = images[position]
        holder.imageView.contentDescription = image.title
        (image.imageThumbnail?.takeIf { it.isNotEmpty() } ?: image.image)?.let { ImageLoader.load(holder.imageView, it) }
        // The position is read at tap time, not at bind time, so it stays right after inserts
        // above this cell.
        holder.imageView.setOnClickListener { presenter.onImageClicked(holder.bindingAdapterPosition) }
    }

    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
