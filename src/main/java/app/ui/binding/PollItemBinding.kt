package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R

/** View binding of layout bridge_poll_item (content area). */
class PollItemBinding private constructor(
    private val rootView: ConstraintLayout,
    val pollFragmentImage: ImageView,
    val pollFragmentProgress: ProgressBar,
    val pollFragmentPlayIcon: ImageView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PollItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PollItemBinding {
            val root = inflater.inflate(R.layout.bridge_poll_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): PollItemBinding = PollItemBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.pollFragmentImage),
                root.findViewById(R.id.pollFragmentProgress),
                root.findViewById(R.id.pollFragmentPlayIcon),
            )
    }
}
