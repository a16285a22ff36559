package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import q.d_2

fun openUrl(
    context: Context,
    url: String,
    toolbarColor: Int,
    secondaryColor: Int,
    errorText: String = context.getString(R.string.chrome_failed_to_open)
) {
    val uri = Uri.parse(url)

    // Tries the d_2 intent first, then any activity for ACTION_VIEW, then shows errorText.
    // Exceptions only move on to the next attempt.
    val openChromeSuccess = runCatching {
        val customTabsIntent = d_2.a_2()
            .b()
            .f(toolbarColor)
            .c(secondaryColor)
            .a()
        customTabsIntent.a.putExtra(Intent.EXTRA_REFERRER, Uri.parse("2//${context.packageName}"))
        customTabsIntent.a(context, uri)
    }.isSuccess
    if (openChromeSuccess) return

    val startActivitySuccess = runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }.isSuccess
    if (startActivitySuccess) return

    context.showToast(errorText)
}
