/*
 * Returns the freshly inflated ImageTextBinding root without binding any data, for any content
 * block; the stored block is never read.
 */
package app.blocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ImageTextBinding
import com.cysanix.bridge.core.domain.models.ContentBlock

class PlaceholderBlockRenderer(private val block: ContentBlock) :
    BlockRenderer<ContentBlock> {

    override fun createView(parent: ViewGroup): View {
        val binding = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return binding.root
    }
}
