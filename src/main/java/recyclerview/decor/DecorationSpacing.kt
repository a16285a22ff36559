/*
 * Sets per-item offsets for a linearly laid-out RecyclerView. getItemOffsets picks a
 * SpacingPadding by the item's view type, falling back to the default, and applyOffsets copies its
 * padding into outRect, giving the first item topSpace on its leading edge and the last item
 * bottomSpace on its trailing edge when set.
 */
package recyclerview.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DecorationSpacing(
        private val decorations: Map<Int, SpacingPadding> = emptyMap(),
        private val defaultItemDecoration: SpacingPadding = SpacingPadding(),
        private val topSpace: Int? = null,
        private val bottomSpace: Int? = null,
        private val orientation: Int = LinearLayoutManager.VERTICAL
) : RecyclerView.ItemDecoration() {

/**
 * Copies each side of sample into rect unless a value is passed for that side; a null argument
 * keeps the sample's side.
 */
private fun overrideRect(
        rect: Rect,
        sample: Rect,
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
    ): Rect {
        rect.left = left ?: sample.left
        rect.top = top ?: sample.top
        rect.right = right ?: sample.right
        rect.bottom = bottom ?: sample.bottom

        return rect
    }

private fun applyOffsets(
        position: Int,
        lastPosition: Int?,
        rect: Rect,
        decoration: SpacingPadding
) {
    if (orientation == LinearLayoutManager.HORIZONTAL) {
        when {
            // Position 0 is tested before the last-position case, so a one-item list gets topSpace
            // but never bottomSpace.
            position == 0 -> overrideRect(rect, decoration.padding, left = topSpace)
            lastPosition == null || position != lastPosition -> overrideRect(rect, decoration.padding)
            else -> overrideRect(rect, decoration.padding, right = bottomSpace)
        }
    } else {
        when {
            position == 0 -> overrideRect(rect, decoration.padding, top = topSpace)
            lastPosition == null || position != lastPosition -> overrideRect(rect, decoration.padding)
            else -> overrideRect(rect, decoration.padding, bottom = bottomSpace)
        }
    }
}

override fun getItemOffsets(
outRect: Rect,
view: View,
parent: RecyclerView,
state: RecyclerView.State
) {
val position = parent.getChildAdapterPosition(view)
// With no adapter, lastPosition is null and no item gets bottomSpace.
if(position > -1) {
    val item: RecyclerView.Adapter<*>? = parent.adapter
    val lastPosition = item?.let { it.itemCount - 1 }
    val adapterTag = item?.getItemViewType(position)
    val currentDecoration: SpacingPadding = adapterTag?.let {
        decorations.get(it)
    } ?: defaultItemDecoration
    applyOffsets(position, lastPosition, outRect, currentDecoration)
}
}
}
