package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.cysanix.isg.predictor.R

fun openUrl(
    context: Context,
    url: String,
    toolbarColor: Int,
    secondaryColor: Int,
    errorText: String = context.getString(R.string.chrome_failed_to_open)
) {
    val uri = Uri.parse(url)

    // Tries the Custom Tabs intent first, then any activity for ACTION_VIEW, then shows errorText.
    // Exceptions only move on to the next attempt.
    val openChromeSuccess = runCatching {
        val customTabsIntent = CustomTabsIntent.Builder()
            .addDefaultShareMenuItem()
            .setToolbarColor(toolbarColor)
            .setSecondaryToolbarColor(secondaryColor)
            .build()
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://${context.packageName}"))
        customTabsIntent.launchUrl(context, uri)
    }.isSuccess
    if (openChromeSuccess) return

    val startActivitySuccess = runCatching {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }.isSuccess
    if (startActivitySuccess) return

    context.showToast(errorText)
}
