package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R

/** View binding of layout bridge_social_handle (content area). */
class SocialHandleBinding private constructor(
    private val rootView: LinearLayout,
    val label: TextView,
    val handleText: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SocialHandleBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SocialHandleBinding {
            val root = inflater.inflate(R.layout.bridge_social_handle, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): SocialHandleBinding = SocialHandleBinding(
                root as LinearLayout,
                root.findViewById(R.id.label),
                root.findViewById(R.id.handleText),
            )
    }
}
