package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R

/** View binding of layout bridge_poll_title (content area). */
class PollTitleBinding private constructor(
    private val rootView: LinearLayout,
    val title: TextView,
    val info: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PollTitleBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PollTitleBinding {
            val root = inflater.inflate(R.layout.bridge_poll_title, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): PollTitleBinding = PollTitleBinding(
                root as LinearLayout,
                root.findViewById(R.id.title),
                root.findViewById(R.id.info),
            )
    }
}
