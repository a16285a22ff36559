package videoview

import android.content.Context
import android.widget.LinearLayout
import com.cysanix.cms.core.model.ContentVideo
import youtube.YouTubeLauncher

/**
 * A YouTube video of an article: a tap plays it in the YouTube embed player.
 */
class EmbedVideoView(context: Context, video: ContentVideo) : LinearLayout(context) {
    init {
        showVideoCard(video, null) {
            video.sourceSystemId?.let { YouTubeLauncher.openVideo(context, it, video.title) }
        }
    }
}
