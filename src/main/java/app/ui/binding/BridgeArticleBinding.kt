package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R

/** View binding of layout bridge_article (content area). */
class BridgeArticleBinding private constructor(
    private val rootView: FrameLayout,
    val articleFragmentContainer: FrameLayout,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BridgeArticleBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BridgeArticleBinding {
            val root = inflater.inflate(R.layout.bridge_article, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): BridgeArticleBinding = BridgeArticleBinding(
                root as FrameLayout,
                root.findViewById(R.id.articleFragmentContainer),
            )
    }
}
