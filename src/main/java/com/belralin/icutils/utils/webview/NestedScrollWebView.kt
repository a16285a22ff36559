/*
 * WebView that shares vertical touch drags with a nested-scrolling parent, so an enclosing
 * scrolling container can take part of each drag before and after the WebView scrolls. A nested
 * scroll starts on down and stops on up, cancel or a second pointer; on move the drag is first
 * offered to the parent, then the consumed and leftover parts are reported.
 */
package com.belralin.icutils.utils.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

class NestedScrollWebView(context: Context, attrs: AttributeSet) : WebView(context, attrs), NestedScrollingChild  {
    private var lastMotionY = 0
    private val nestedScrollOffset = IntArray(2)
    private val nestedScrollConsumed = IntArray(2)
    private val nestedScrollingHelper = NestedScrollingChildHelper(this)
    private var nestedOffsetY = 0

    init {
        isNestedScrollingEnabled = true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false

        val eventMotion = MotionEvent.obtain(event)
        val yPosition = event.y.toInt()

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Resets the per-gesture offset sum.
                nestedOffsetY = 0
                lastMotionY = yPosition
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                stopNestedScroll()
            }
            MotionEvent.ACTION_CANCEL -> {
                stopNestedScroll()
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: last 500, now 480 gives 20.
                var deltaY = lastMotionY - yPosition
                if (dispatchNestedPreScroll(0, deltaY, nestedScrollConsumed, nestedScrollOffset)) {
                    // If the parent took 8 of 20, 12 is left for this view.
                    deltaY -= nestedScrollConsumed[1]
                    eventMotion.offsetLocation(0f, nestedScrollOffset[1].toFloat())
                    nestedOffsetY += nestedScrollOffset[1]
                }

                // The parent's offset moved this view on screen, so subtracting it keeps the next
                // delta measuring finger motion only.
                lastMotionY = yPosition - nestedScrollOffset[1]
                val oldY = scrollY
                // Scrolling stops at the top: scrollY 5 with deltaY -12 gives 0, so dyConsumed is
                // -5 and -7 goes to the parent as unconsumed.
                val newScrollY = Math.max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY

                if (dispatchNestedScroll(0, dyConsumed, 0, deltaY - dyConsumed, nestedScrollOffset)) {
                    lastMotionY -= nestedScrollOffset[1]
                    eventMotion.offsetLocation(0f, nestedScrollOffset[1].toFloat())
                    nestedOffsetY += nestedScrollOffset[1]
                }

                eventMotion.recycle()
            }
            MotionEvent.ACTION_UP -> {
                stopNestedScroll()
            }
        }
        return super.onTouchEvent(event)
    }
}
