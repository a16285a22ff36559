package app.util2

/** Receiver forms of dpToPx, as the renderers and adapters call it. */
fun Int.dpToPx(): Int = dpToPx(this)

val Int.dpToPx: Int get() = dpToPx(this)
