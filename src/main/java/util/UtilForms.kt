package util

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.util2.FileUtils
import java.io.File
import java.util.Date
import app.util2.dpToPx as util2DpToPx
import app.util2.observeNonNull as util2ObserveNonNull
import app.util2.parseDate as util2ParseDate
import app.util2.replaceIf as util2ReplaceIf
import app.util2.setVisible as util2SetVisible

/** The app's UI and data helpers (app.util2), under the package some screens import them from. */
fun Int.dpToPx(): Int = util2DpToPx(this)

fun <T> LiveData<T>.observeNonNull(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) =
    util2ObserveNonNull(lifecycleOwner, observer)

fun View.setVisible(visible: Boolean, replaceWithInvisible: Boolean = false) =
    util2SetVisible(visible, replaceWithInvisible)

fun <T> List<T>.replaceIf(element: T, condition: (T) -> Boolean) = util2ReplaceIf(element, condition)

fun parseDate(text: String, pattern: String): Date? = text.util2ParseDate(pattern)

/** A lazy value for one thread (the main thread), without the cost of synchronisation. */
fun <T> fastLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

object FilesPath {
    fun pathOf(dir: File): String = FileUtils.path(dir)
}
