package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R

/** View binding of layout bridge_sponsor_item (content area). */
class SponsorItemBinding private constructor(
    private val rootView: FrameLayout,
    val pollFragmentSponsorImage: ImageView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SponsorItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SponsorItemBinding {
            val root = inflater.inflate(R.layout.bridge_sponsor_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): SponsorItemBinding = SponsorItemBinding(
                root as FrameLayout,
                root.findViewById(R.id.pollFragmentSponsorImage),
            )
    }
}
