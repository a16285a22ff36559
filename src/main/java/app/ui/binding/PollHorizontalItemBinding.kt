package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView

/** View binding of layout bridge_poll_horizontal_item (content area). */
class PollHorizontalItemBinding private constructor(
    private val rootView: LinearLayout,
    val pollFragmentHorizontalItemCard: MaterialCardView,
    val pollFragmentHorizontalItemImage: ShapeableImageView,
    val pollFragmentHorizontalItemProgress: ProgressBar,
    val pollFragmentHorizontalItemLabel: TextView,
    val pollFragmentHorizontalItemIconBackground: ImageView,
    val pollFragmentHorizontalItemIcon: ImageView,
    val pollFragmentHorizontalVoteCount: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PollHorizontalItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PollHorizontalItemBinding {
            val root = inflater.inflate(R.layout.bridge_poll_horizontal_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): PollHorizontalItemBinding = PollHorizontalItemBinding(
                root as LinearLayout,
                root.findViewById(R.id.pollFragmentHorizontalItemCard),
                root.findViewById(R.id.pollFragmentHorizontalItemImage),
                root.findViewById(R.id.pollFragmentHorizontalItemProgress),
                root.findViewById(R.id.pollFragmentHorizontalItemLabel),
                root.findViewById(R.id.pollFragmentHorizontalItemIconBackground),
                root.findViewById(R.id.pollFragmentHorizontalItemIcon),
                root.findViewById(R.id.pollFragmentHorizontalVoteCount),
            )
    }
}
