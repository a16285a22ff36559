/*
 * Starts the YouTube video screen for a video id and optional title from the given context. apiKey
 * must be assigned before anything reads it.
 */
package youtube

import android.content.Context
import com.cysanix.video2.youtube.YouTubeVideoActivity

object YouTubeLauncher {

    lateinit var apiKey: String

    fun openVideo(context: Context, videoId: String, title: String?) {
        context.startActivity(
            YouTubeVideoActivity.createIntent(context, videoId, title)
        )
    }
}
