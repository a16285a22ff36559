/*
 * Builds one pager page per image. The image travels as a Parcelable argument, which the fragment
 * keeps across re-creation, and the page is a bare ImageView that loads it.
 */
package gallerypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.cysanix.cms.core.model.ContentImage
import imageloading.ImageLoader

/**
 * The gallery pager's pages: one image, fitted to the page.
 */
object DetailPageFactory {
    fun get(image: ContentImage): Fragment = DetailPageFragment().apply {
        arguments = Bundle().apply { putParcelable(DetailPageFragment.IMAGE, image) }
    }
}

class DetailPageFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            @Suppress("DEPRECATION")
            val image = requireArguments().getParcelable<ContentImage>(IMAGE)
            // A missing argument, or an image without a URL, leaves the page blank instead of
            // failing.
            contentDescription = image?.title
            image?.image?.takeIf { it.isNotEmpty() }?.let { ImageLoader.load(this, it) }
        }

    companion object {
        const val IMAGE = "image"
    }
}
