/*
 * Defines the contract for turning one content block into an Android view.
 */
package app.blocks

import android.view.View
import android.view.ViewGroup
import com.cysanix.bridge.core.domain.models.ContentBlock

interface BlockRenderer<T : ContentBlock> {

    fun createView(parent: ViewGroup): View?
}
