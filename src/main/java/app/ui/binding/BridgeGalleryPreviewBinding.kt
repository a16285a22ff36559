/*
 * View binding for the gallery preview block: a LinearLayout root that holds a title, a subtitle,
 * a ViewPager2 for the images, an error text and two side image views. inflate creates the layout
 * and hands it to bind, which casts the root and looks up each child by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.cysanix.isg.predictor.R

/** View binding of layout bridge_gallery_preview (content area). */
class BridgeGalleryPreviewBinding private constructor(
    private val rootView: LinearLayout,
    val title: TextView,
    val subtitle: TextView,
    val pager: ViewPager2,
    val bridgeGalleryPreviewError: TextView,
    val imageLeft: ImageView,
    val imageRight: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BridgeGalleryPreviewBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BridgeGalleryPreviewBinding {
            // Inflating against parent with attach false gives the root the parent's layout
            // params. Adding it is left to the attachToParent check, which skips a null parent.
            val root = inflater.inflate(R.layout.bridge_gallery_preview, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root cast throws ClassCastException when the view is not a LinearLayout. The
         * children are found without any missing-view check.
         */
        @JvmStatic
        fun bind(root: View): BridgeGalleryPreviewBinding = BridgeGalleryPreviewBinding(
                root as LinearLayout,
                root.findViewById(R.id.title),
                root.findViewById(R.id.subtitle),
                root.findViewById(R.id.pager),
                root.findViewById(R.id.bridgeGalleryPreviewError),
                root.findViewById(R.id.imageLeft),
                root.findViewById(R.id.imageRight),
            )
    }
}
