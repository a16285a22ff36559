package app.blocks

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * Renderer for blocks that animate with the toolbar. Callers must use getContentView, because
 * createView always throws.
 */
interface ToolbarBlockRenderer<T : ContentBlock>  : BlockRenderer<T> {

    /**
     * Builds the block's view. When a lifecycle owner and a vertical offset are given, the content
     * fades out and [toolbarTitle] fades in as the offset changes.
     */
    fun getContentView(parent: ViewGroup, viewLifecycleOwner: LifecycleOwner? = null, verticalOffset: MutableLiveData<Float>? = null, toolbarTitle: TextView? = null): View

    // Views of this kind are only built through getContentView.
    override fun createView(parent: ViewGroup): View {
        throw HeroBlockViewRequiredException()
    }
}
