/*
 * Item offsets as a Rect; the Int constructor mirrors each value onto opposite sides.
 */
package recyclerview.decor

import android.graphics.Rect

class SpacingPadding(
    val padding: Rect
) {

    constructor(
        horizontal: Int = 0,
        vertical: Int = 0
    ): this(Rect(horizontal, vertical, horizontal, vertical))
}
