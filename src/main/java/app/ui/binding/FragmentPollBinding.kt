package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R
import com.google.android.material.button.MaterialButton

/** View binding of layout bridge_fragment_poll (content area). */
class FragmentPollBinding private constructor(
    private val rootView: LinearLayout,
    val pollRecycler: RecyclerView,
    val actionButton: MaterialButton,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentPollBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPollBinding {
            val root = inflater.inflate(R.layout.bridge_fragment_poll, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FragmentPollBinding = FragmentPollBinding(
                root as LinearLayout,
                root.findViewById(R.id.pollRecycler),
                root.findViewById(R.id.actionButton),
            )
    }
}
