/*
 * Builds a mailto send intent addressed to the given support addresses and starts it. The intent
 * has a block of app and device details placed after any body text the caller passes.
 */
package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

/**
 * Opens an e-mail to support, with the app version and device id in the body.
 */
object SupportUtils {

    fun openSupport(
        context: Context,
        subject: String,
        emails: Array<String>,
        body: String?,
        newTask: Boolean,
        appVersionName: String,
        deviceId: String
    ) {
        val info = "App version: $appVersionName\nDevice id: $deviceId\n" +
            "Device: ${Build.MANUFACTURER} ${Build.MODEL}, Android ${Build.VERSION.RELEASE}"
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, emails)
            putExtra(Intent.EXTRA_SUBJECT, subject)
            // listOfNotNull drops a null body, so the text is then only the info block; otherwise
            // the body and the info block are separated by a blank line.
            putExtra(Intent.EXTRA_TEXT, listOfNotNull(body, info).joinToString("\n\n"))
            // Android requires this flag to start an activity from a context that is not an
            // activity, so callers in that case pass true.
            if (newTask) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
