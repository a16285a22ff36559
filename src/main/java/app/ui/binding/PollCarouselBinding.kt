package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.cysanix.isg.predictor.R

/** View binding of layout bridge_poll_carousel (content area). */
class PollCarouselBinding private constructor(
    private val rootView: FrameLayout,
    val pollFragmentCarousel: ViewPager2,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PollCarouselBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PollCarouselBinding {
            val root = inflater.inflate(R.layout.bridge_poll_carousel, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): PollCarouselBinding = PollCarouselBinding(
                root as FrameLayout,
                root.findViewById(R.id.pollFragmentCarousel),
            )
    }
}
