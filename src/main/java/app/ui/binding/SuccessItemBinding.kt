package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R

/** View binding of layout bridge_success_item (content area). */
class SuccessItemBinding private constructor(
    private val rootView: LinearLayout,
    val pollFragmentSuccessContentBlock: ViewGroup,
    val messageView: TextView,
    val linkView: TextView,
    val pollFragmentSuccessSponsor: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SuccessItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SuccessItemBinding {
            val root = inflater.inflate(R.layout.bridge_success_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): SuccessItemBinding = SuccessItemBinding(
                root as LinearLayout,
                root.findViewById(R.id.pollFragmentSuccessContentBlock),
                root.findViewById(R.id.messageView),
                root.findViewById(R.id.linkView),
                root.findViewById(R.id.pollFragmentSuccessSponsor),
            )
    }
}
