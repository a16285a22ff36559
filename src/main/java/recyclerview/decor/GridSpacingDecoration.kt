/*
 * Gives every grid cell a margin of space pixels, halved where two cells meet. getItemOffsets
 * reads the span count (1 when the layout manager is not a GridLayoutManager) and the item count.
 * It classifies the item's row as top, middle or bottom and its column as left, middle or right.
 * setGridOffsets turns that pair into the rect copied into outRect.
 */
package recyclerview.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Sets the margin for EveryItemView
 * @param space the margin-size (pixels)
 */

class GridSpacingDecoration(private val space: Int): RecyclerView.ItemDecoration() {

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

    private fun setGridOffsets(horizontalP: HorizontalPosition, verticalP: VerticalPosition, rect: Rect) {
        // Outer edges get the full space and inner edges half, so neighbouring halves add up to
        // about one space. For example, with space 10 and 3 spans, item 4 of 9 is middle/middle
        // and gets 5 on every side. Integer division drops the remainder when space is odd.
        val rectOffset: Rect = Rect(
            when (horizontalP) {
                HorizontalPosition.LEFT -> space
                HorizontalPosition.MIDDLE -> (space/2)
                HorizontalPosition.RIGHT -> (space/2)
            },
            when (verticalP) {
                VerticalPosition.TOP -> space
                VerticalPosition.MIDDLE -> (space/2)
                VerticalPosition.BOTTOM -> (space/2)
            },
            when (horizontalP) {
                HorizontalPosition.LEFT -> (space/2)
                HorizontalPosition.MIDDLE -> (space/2)
                HorizontalPosition.RIGHT -> space
            },
            when (verticalP) {
                VerticalPosition.TOP -> (space/2)
                VerticalPosition.MIDDLE -> (space/2)
                VerticalPosition.BOTTOM -> space
            }
        )
        overrideRect(rect, rectOffset)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if(position > -1) {
            val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val totalItemCount = parent.adapter?.itemCount ?: 0

            val verticalPosition = VerticalPosition.getPosition(position, spanCount, totalItemCount)
            val horizontalPos = HorizontalPosition.getPosition(position, spanCount)
            setGridOffsets(horizontalPos, verticalPosition, outRect)
            // With one span, column 0 is matched as LEFT, which sets right to space/2; this
            // restores the full right margin.
            if (spanCount == 1) outRect.right = space
        }
    }

    private enum class VerticalPosition {
        TOP,
        MIDDLE,
        BOTTOM;

        companion object {
            fun getPosition(position: Int, spanCount: Int, totalItemCount: Int): VerticalPosition {
                return when {
                    // TOP is tested first, so a list shorter than one row is TOP; otherwise the
                    // items in the last row are BOTTOM.
                    position < spanCount -> TOP
                    // This is the first index of the last row. With 10 items and 3 spans, (9/3)*3
                    // = 9, so only item 9 is BOTTOM.
                    position >= ((totalItemCount - 1) / spanCount) * spanCount -> BOTTOM
                    else -> MIDDLE
                }
            }
        }
    }

    private enum class HorizontalPosition {
        LEFT,
        MIDDLE, // Only outer items need to be handled, so all middle items have the same Horizontal padding
        RIGHT;

        companion object {
            fun getPosition(position: Int, spanCount: Int): HorizontalPosition {
                // The column comes from position and spanCount alone; for example, position 7 with
                // 3 spans is column 1, MIDDLE.
                val column = position % spanCount
                return when (column) {
                    0 -> LEFT
                    spanCount - 1 -> RIGHT
                    else -> MIDDLE
                }
            }
        }
    }

}
