/*
 * View binding for one gallery item. inflate creates the item view, and bind casts its root to
 * ConstraintLayout and looks up the image, its progress bar and the caption by id.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R

/** View binding of layout bridge_gallery_item (content area). */
class BridgeGalleryItemBinding private constructor(
    private val rootView: ConstraintLayout,
    val image: ImageView,
    val progress: ProgressBar,
    val caption: TextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BridgeGalleryItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BridgeGalleryItemBinding {
            // Attach is false here so the layout params still come from parent. If attachToParent
            // is true but parent is null, the view is not attached and the binding is still
            // returned.
            val root = inflater.inflate(R.layout.bridge_gallery_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Views are looked up by plain findViewById, without the named missing-view error that the
         * Java bindings raise.
         */
        @JvmStatic
        fun bind(root: View): BridgeGalleryItemBinding = BridgeGalleryItemBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.image),
                root.findViewById(R.id.progress),
                root.findViewById(R.id.caption),
            )
    }
}
