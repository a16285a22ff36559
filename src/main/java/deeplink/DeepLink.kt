package deeplink

import android.net.Uri

/**
 * A link into a screen of the app, e.g. "predictor://leagues/123": key "leagues" names the screen.
 */
data class DeepLink(val url: String, val key: String) {
    companion object {
        /** Null for a missing, empty or keyless link. */
        fun parse(link: String?): DeepLink? {
            if (link.isNullOrEmpty()) return null
            val uri = Uri.parse(link)
            val key = uri.host ?: uri.pathSegments.firstOrNull() ?: return null
            return DeepLink(link, key)
        }
    }
}
