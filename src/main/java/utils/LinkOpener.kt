package utils

import android.content.Context
import app.session.AppSession

/** Opens a link through the session's Navigator, under the CMS screens' name. */
object LinkOpener {
    fun openLink(context: Context, link: String) = AppSession.navigator.openLink(link)
}
