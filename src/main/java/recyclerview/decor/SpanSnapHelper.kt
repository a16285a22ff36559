/*
 * Snaps a RecyclerView so an item's center lines up with the list's center, and turns a fling into
 * a whole number of items to jump. findSnapView picks the child nearest the center, but a
 * LinearLayoutManager with its first or last item fully visible snaps to that end item.
 * calculateDistanceToFinalSnap measures how far that view's center is from the container center.
 * findTargetSnapPosition divides the fling distance from SnapHelper by the average pixels per
 * child and adds the result to the snap view's position, clamped to the adapter range. Orientation
 * helpers are cached and rebuilt when the layout manager changes.
 */
package recyclerview.decor

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

class SpanSnapHelper : SnapHelper() {

    private var verticalHelper: OrientationHelper? = null
    private var horizontalHelper: OrientationHelper? = null

    /**
     * Average decorated size per adapter position, taken from the lowest- and highest-positioned
     * attached children; for example, positions 3..7 spanning pixels 0..500 give 500 / 5 = 100.
     * Returns 1 when no child has a position or the span is zero, so callers never divide by zero.
     */
    private fun computeDistancePerChild(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): Float {
        val childCount = layoutManager.childCount
        if (childCount == 0) return 1f

        var maxPos = Integer.MIN_VALUE
        var minPos = Integer.MAX_VALUE
        var minView: View? = null
        var maxView: View? = null

        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)!!
            val pos = layoutManager.getPosition(child)
            if (pos == RecyclerView.NO_POSITION) continue

            if (pos < minPos) {
                minPos = pos
                minView = child
            }

            if (pos > maxPos) {
                maxPos = pos
                maxView = child
            }
        }

        if (minView == null || maxView == null) return 1f
        val start = Math.min(
                helper.getDecoratedStart(minView),
                helper.getDecoratedStart(maxView)
        )
        val end = Math.max(
                helper.getDecoratedEnd(minView),
                helper.getDecoratedEnd(maxView)
        )

        val span = end - start
        return if (span.toInt() == 0) {
            1f
        } else {
            span * 1f / (maxPos - minPos + 1)
        }
    }

    private fun distanceToCenter(layoutManager: RecyclerView.LayoutManager, view: View, helper: OrientationHelper): Int {
        val childCenter = helper.getDecoratedStart(view) + helper.getDecoratedMeasurement(view) / 2
        val containerCenter: Int
        // With clipToPadding the center is measured inside the padding; otherwise it is half the
        // end coordinate.
        if (layoutManager.clipToPadding) {
            containerCenter = helper.startAfterPadding + helper.totalSpace / 2
        } else {
            containerCenter = helper.end / 2
        }
        return childCenter - containerCenter
    }

    private fun computeScrollPositionDelta(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper, velocityX: Int, velocityY: Int): Int {
        val outDist = calculateScrollDistance(velocityX, velocityY)
        val distPerChild = computeDistancePerChild(layoutManager, helper)
        if (distPerChild <= 0) return 0

        // Uses whichever axis has the larger fling distance; callers pass zero for the other
        // velocity. Math.round then turns, for example, 730 px at 100 px per child into 7 items.
        val distance = if (Math.abs(outDist[0]) > Math.abs(outDist[1])) {
            outDist[0]
        } else {
            outDist[1]
        }

        return Math.round(distance / distPerChild)
    }

    private fun findCenterView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (layoutManager is LinearLayoutManager) {
            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            // When item 0 is fully visible, the child at layout index 0 is returned instead of the
            // centered one; the last item is handled the same way below.
            if (first == 0) {
                val firstView = layoutManager.getChildAt(0)
                return  firstView
            }

            val last = layoutManager.findLastCompletelyVisibleItemPosition()
            val lastPosition = layoutManager.itemCount - 1
            if (last == lastPosition) {
                return layoutManager.findViewByPosition(lastPosition)
            }
        }

        val childCount = layoutManager.childCount
        if (childCount == 0) return null

        val center: Int
        if (layoutManager.clipToPadding) {
            center = helper.startAfterPadding + helper.totalSpace / 2
        } else {
            center = helper.end / 2
        }

        var minDist = Integer.MAX_VALUE
        var closestChild: View? = null

        // Linear search over attached children; a tie keeps the earlier child, since only a
        // strictly smaller distance replaces it.
        for (i in 0 until childCount) {
            val child = layoutManager.getChildAt(i)
            val childCenter = helper.getDecoratedStart(child!!) + helper.getDecoratedMeasurement(child) / 2
            val distance = Math.abs(childCenter - center)
            if (distance < minDist) {
                minDist = distance
                closestChild = child
            }
        }
        return closestChild
    }

    /**
     * The cached helper is recreated when a different layout manager is passed, because a helper
     * measures through the manager it was created with.
     */
    private fun getHorizontalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        } else if (horizontalHelper!!.layoutManager !== layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager)
        }

        return horizontalHelper!!
    }

    private fun getVerticalHelper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        } else if (verticalHelper!!.layoutManager !== layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager)
        }

        return verticalHelper!!
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(layoutManager, targetView, getHorizontalHelper(layoutManager))
        } else {
            out[0] = 0
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(layoutManager, targetView, getVerticalHelper(layoutManager))
        } else {
            out[1] = 0
        }

        return out
    }

    /**
     * Vertical is checked first, so a manager that scrolls both ways is snapped by its vertical
     * center only.
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager.canScrollVertically()) {
            findCenterView(layoutManager, getVerticalHelper(layoutManager))
        } else if (layoutManager.canScrollHorizontally()) {
            findCenterView(layoutManager, getHorizontalHelper(layoutManager))
        } else {
            null
        }
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager, velocityX: Int, velocityY: Int): Int {
        // computeScrollVectorForPosition below requires a ScrollVectorProvider.
        if (layoutManager !is RecyclerView.SmoothScroller.ScrollVectorProvider) {
            return RecyclerView.NO_POSITION
        }

        val itemCount = layoutManager.itemCount
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION
        }

        val currentView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        val currentPosition = layoutManager.getPosition(currentView)
        if (currentPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION
        }

        val lastPos = itemCount - 1
        val vectorForEnd = layoutManager.computeScrollVectorForPosition(lastPos) ?: return RecyclerView.NO_POSITION

        var vDeltaStart = 0

        val hDeltaStart: Int
        var hDelta = 0

        if (layoutManager.canScrollHorizontally()) {
            hDelta = computeScrollPositionDelta(layoutManager, getHorizontalHelper(layoutManager), velocityX, 0)
            // A negative vector toward the last item means higher positions lie in the negative
            // direction, so the delta's sign is flipped to count positions.
            hDeltaStart = if (vectorForEnd.x < 0) -hDelta else hDelta
        } else {
            hDeltaStart = 0

        }

        if (layoutManager.canScrollVertically()) {
            vDeltaStart = computeScrollPositionDelta(layoutManager, getVerticalHelper(layoutManager), 0, velocityY)
            vDeltaStart = if (vectorForEnd.y < 0) -vDeltaStart else vDeltaStart
        }

        // When vertical scrolling is possible, the vertical delta replaces the horizontal one. A
        // zero delta yields no fling target.
        hDelta = if (layoutManager.canScrollVertically()) vDeltaStart else hDeltaStart
        if (hDelta == 0) return RecyclerView.NO_POSITION

        // For example, current 5, delta 7 and 10 items give 12, which is clamped to 9.
        var targetPos: Int = currentPosition + hDelta
        if (targetPos < 0) targetPos = 0
        if (targetPos >= itemCount) targetPos = lastPos
        return targetPos
    }

    companion object
}
