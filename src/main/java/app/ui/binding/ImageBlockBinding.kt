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

/** View binding of layout bridge_image_block (content area). */
class ImageBlockBinding private constructor(
    private val rootView: ConstraintLayout,
    val imageBlockImage: ImageView,
    val progress: ProgressBar,
    val imageBlockTitle: TextView,
    val imageBlockCaption: TextView,
    val imageBlockLink: ImageView,
    val imageBlockSponsorContainer: FlexboxBinding,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImageBlockBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ImageBlockBinding {
            val root = inflater.inflate(R.layout.bridge_image_block, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ImageBlockBinding = ImageBlockBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.imageBlockImage),
                root.findViewById(R.id.progress),
                root.findViewById(R.id.imageBlockTitle),
                root.findViewById(R.id.imageBlockCaption),
                root.findViewById(R.id.imageBlockLink),
                FlexboxBinding.bind(root.findViewById(R.id.imageBlockSponsorContainer)),
            )
    }
}
