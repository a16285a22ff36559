package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R

/** View binding of layout bridge_collection_header (content area). */
class CollectionHeaderBinding private constructor(
    private val rootView: FrameLayout,
    val title: TextView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CollectionHeaderBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CollectionHeaderBinding {
            val root = inflater.inflate(R.layout.bridge_collection_header, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): CollectionHeaderBinding = CollectionHeaderBinding(
                root as FrameLayout,
                root.findViewById(R.id.title),
            )
    }
}
