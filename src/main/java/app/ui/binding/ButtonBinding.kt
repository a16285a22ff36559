package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.cysanix.isg.predictor.R
import com.google.android.material.button.MaterialButton

/** View binding of layout bridge_button_block (content area). */
class ButtonBinding private constructor(
    private val rootView: FrameLayout,
    val button: MaterialButton,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ButtonBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ButtonBinding {
            val root = inflater.inflate(R.layout.bridge_button_block, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ButtonBinding = ButtonBinding(
                root as FrameLayout,
                root.findViewById(R.id.button),
            )
    }
}
