/*
 * Shows gallery images in a swipeable pager with a page counter and arrow buttons, starting at a
 * chosen index. newInstance packs the images, index and title into the arguments. onViewCreated
 * picks the start page, and showPreview fills the adapter with the images converted back to
 * content blocks. updateControls refreshes the counter and arrows after every page change or arrow
 * click, and onSaveInstanceState stores the current page for recreation.
 */
package app.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.BridgeGalleryPreviewBinding
import app.util2.setVisible
import bridge.ui.PollStrings
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.renderers.gallery.BridgeGalleryAdapter

class ImagePreviewFragment : Fragment() {

    private lateinit var binding: BridgeGalleryPreviewBinding

    private val title by lazy { requireArguments().getString(TITLE) }

    /**
     * Each access reads the bundle again and copies the list, and updateControls touches it
     * several times. A missing list yields an empty list.
     */
    private val images: List<GalleryImage>
        get() = requireArguments().getParcelableArrayList<GalleryImage>(IMAGES)?.toList() ?: emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BridgeGalleryPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A saved position wins over the one passed in the arguments
        val index = savedInstanceState?.getInt(INDEX, -1).takeIf { it != -1 }
            ?: requireArguments().getInt(INDEX, 0)

        showPreview(index)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(INDEX, binding.pager.currentItem)
        super.onSaveInstanceState(outState)
    }

    private fun showPreview(index: Int) {
        if (images.isNotEmpty()) {
            binding.pager.adapter = BridgeGalleryAdapter(ContentBlock.GalleryType.PREVIEW, title).apply {
                submitList(images.toImageBlocks())
            }
            // The jump to the start page is not animated, and the controls are set for that index
            // before the page callback is registered.
            binding.pager.setCurrentItem(index, false)
            updateControls(index)
            binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateControls(position)
                }
            })
        } else {
            binding.bridgeGalleryPreviewError.setVisible(true)
        }
    }

    private fun updateControls(index: Int) {
        // The counter is one-based: with 5 images, index 0 passes "1" and "5" to the format
        // string.
        binding.subtitle.text = binding.subtitle.context.getString(PollStrings.galleryPreviewCounter, (index + 1).toString(), images.size.toString())
        // imageLeft steps forward and is hidden on the last page, while imageRight steps back and
        // is hidden on the first. With 3 images at index 2, only imageRight shows.
        binding.imageLeft.setVisible(index != images.size - 1)
        // The listeners capture this call's index and are replaced on every update, so each click
        // moves one page from the page shown when they were set.
        binding.imageLeft.setOnClickListener {
            binding.pager.setCurrentItem(index + 1, true)
            updateControls(index + 1)
        }
        binding.imageRight.setVisible(index != 0)
        binding.imageRight.setOnClickListener {
            binding.pager.setCurrentItem(index - 1, true)
            updateControls(index - 1)
        }
    }

    companion object {

        fun newInstance(images: List<GalleryImage>, index: Int, title: String?): ImagePreviewFragment {
            val args = Bundle()
            args.putInt(INDEX, index)
            args.putParcelableArrayList(IMAGES, ArrayList(images))
            args.putString(TITLE, title)
            return ImagePreviewFragment().apply {
                arguments = args
            }
        }

        private const val INDEX = "index"
        private const val IMAGES = "images"
        private const val TITLE = "title"
    }
}
