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
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/** View binding of layout bridge_poll_block (content area). */
class PollBlockBinding private constructor(
    private val rootView: MaterialCardView,
    val pollBlockImage: ImageView,
    val pollBlockImageProgress: ProgressBar,
    val pollBlockTitle: TextView,
    val pollBlockInfo: TextView,
    val pollBlockButton: MaterialButton,
    val pollBlockSponsorImage: ImageView,
    val pollBlockSponsorContainer: FlexboxBinding,
) : ViewBinding {

    override fun getRoot(): MaterialCardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PollBlockBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PollBlockBinding {
            val root = inflater.inflate(R.layout.bridge_poll_block, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): PollBlockBinding = PollBlockBinding(
                root as MaterialCardView,
                root.findViewById(R.id.pollBlockImage),
                root.findViewById(R.id.pollBlockImageProgress),
                root.findViewById(R.id.pollBlockTitle),
                root.findViewById(R.id.pollBlockInfo),
                root.findViewById(R.id.pollBlockButton),
                root.findViewById(R.id.pollBlockSponsorImage),
                FlexboxBinding.bind(root.findViewById(R.id.pollBlockSponsorContainer)),
            )
    }
}
