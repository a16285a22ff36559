/*
 * Collects stateless Android helpers for screen density, resources, view visibility, toasts and
 * delayed work.
 */
package app.util2

import android.content.res.Resources
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.Toast

fun dpToPx(dp: Int): Int {
    val displayMetrics = Resources.getSystem().displayMetrics
    val scale = displayMetrics.density
    // Truncates toward zero. For example, 10 dp at density 2.625 gives 26 px.
    val px = (dp * scale).toInt()
    return px
}


fun Resources.readRawText(rawRes: Int) =
    openRawResource(rawRes).bufferedReader(Charsets.UTF_8).use { it.readText() }


fun View.setVisible(visible: Boolean, replaceWithInvisible: Boolean = false) {
    visibility = when {
        visible -> View.VISIBLE
        replaceWithInvisible -> View.INVISIBLE
        else -> View.GONE
    }
}


fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun postDelayed2(timeMillis: Long, operation: () -> Unit) {
    // Handler() with no argument binds to the calling thread's Looper, so call this from a thread
    // that has one.
    Handler().postDelayed({ operation() }, timeMillis)
}
