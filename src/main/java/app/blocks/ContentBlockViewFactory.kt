/*
 * Inflates the content block layout into the parent context without attaching it and returns its
 * root; the block passed in is stored but not read when the view is built.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ContentBlockBinding
import com.cysanix.bridge.core.domain.models.ContentBlock

class ContentBlockViewFactory(val block: ContentBlock) :
    BlockRenderer<ContentBlock> {

    override fun createView(parent: ViewGroup): View? {
        val binding = ContentBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return binding.root
    }
}
