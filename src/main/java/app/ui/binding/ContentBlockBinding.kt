package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R

/** View binding of layout bridge_content_block (content area). */
class ContentBlockBinding private constructor(
    private val rootView: FrameLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ContentBlockBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ContentBlockBinding {
            val root = inflater.inflate(R.layout.bridge_content_block, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ContentBlockBinding = ContentBlockBinding(
                root as FrameLayout,
            )
    }
}
