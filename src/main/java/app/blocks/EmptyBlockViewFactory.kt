/*
 * Renders nothing for any content block, since createView always returns null and so no view is
 * produced.
 */
package app.blocks

import android.view.View
import android.view.ViewGroup
import com.cysanix.bridge.core.domain.models.ContentBlock

class EmptyBlockViewFactory(val block: ContentBlock) : BlockRenderer<ContentBlock> {

    override fun createView(parent: ViewGroup): View? {
        return null
    }
}
