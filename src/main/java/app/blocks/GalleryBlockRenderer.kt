/*
 * Renders a gallery block in one of two layouts, chosen by its gallery type. CAROUSEL uses a
 * header layout with a title, an image-count line and a horizontally snapping list. Every other
 * type uses a footer layout with a grid whose column count and spacing come from resources. In
 * both cases a BridgeGalleryAdapter, built with the type and title, receives the images, and an
 * optional sponsor is placed in the shared panel.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sponsors.populateSponsors
import app.ui.binding.ListFooterBinding
import app.ui.binding.ListHeaderBinding
import app.util2.dpToPx
import app.util2.setVisible
import bridge.ui.GalleryColumns
import bridge.ui.GalleryResources
import bridge.ui.PollDimens
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.renderers.gallery.BridgeGalleryAdapter
import recyclerview.decor.DecorationSpacing
import recyclerview.decor.GridSpacingDecoration
import recyclerview.decor.SpacingPadding
import recyclerview.decor.SpanSnapHelper

/**
 * Renderer for the given [block].
 */
class GalleryBlockRenderer(
    val block: ContentBlock.GalleryBlock,
) : BlockRenderer<ContentBlock.GalleryBlock> {

    override fun createView(parent: ViewGroup): View {

        when (block.galleryType) {
            // Only CAROUSEL gets the horizontal, counted layout; every other value falls through
            // to the grid branch.
            ContentBlock.GalleryType.CAROUSEL -> {
                val binding =
                    ListHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                block.let { block ->
                    binding.footer.text = block.title
                    // The title view is hidden when the title is null or empty.
                    binding.footer.setVisible(!block.title.isNullOrEmpty())

                    // For 3 images this is "3", a space, and the plural text the resources pick
                    // for quantity 3; an empty list gives 0 with the quantity-0 form.
                    val title = block.images.size.toString() + " " +
                        binding.title.context.resources.getQuantityText(
                            GalleryResources.imageCountPlurals,
                            block.images.size
                        ).toString()
                    binding.title.text = title
                    val recyclerView = binding.list
                    // Items are spaced by 8, with 16 above and below, each passed through dpToPx.
                    val decor = DecorationSpacing(
                        defaultItemDecoration = SpacingPadding(8.dpToPx()),
                        topSpace = 16.dpToPx(),
                        bottomSpace = 16.dpToPx(),
                    )
                    recyclerView.addItemDecoration(decor)
                    SpanSnapHelper().attachToRecyclerView(recyclerView)
                    recyclerView.layoutManager =
                        LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                    // The adapter must be set before the cast below submits the images to it.
                    recyclerView.adapter = BridgeGalleryAdapter(ContentBlock.GalleryType.CAROUSEL, block.title)
                    (recyclerView.adapter as BridgeGalleryAdapter).submitList(block.images)

                    // Sponsors
                    block.sponsor?.let {
                        binding.sharedPanel.populateSponsors(listOf(it))
                    }
                }
                return binding.root

            }
            else -> {
                // Grid branch, used for every non-CAROUSEL gallery type.
                val binding =
                    ListFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.label.text = block.title
                binding.label.setVisible(!block.title.isNullOrEmpty())

                val recyclerView = binding.list
                // Spacing is the pixel size of the PollDimens.gridSpacing dimension resource.
                val decoration = GridSpacingDecoration(
                    space = recyclerView.context.resources.getDimensionPixelSize(PollDimens.gridSpacing)
                )
                recyclerView.addItemDecoration(decoration)
                recyclerView.adapter = BridgeGalleryAdapter(block.galleryType, block.title)
                // The column count comes from the GalleryColumns.count integer resource, so it can
                // differ by resource configuration.
                recyclerView.layoutManager = GridLayoutManager(
                    recyclerView.context,
                    recyclerView.context.resources
                        .getInteger(GalleryColumns.count)
                )
                (recyclerView.adapter as BridgeGalleryAdapter).submitList(block.images)

                // Sponsors
                block.sponsor?.let {
                    // The sponsor is wrapped in a one-element list, as in the carousel branch.
                    binding.sharedPanel.populateSponsors(listOf(it))
                }
                return binding.root
            }
        }
    }

}
