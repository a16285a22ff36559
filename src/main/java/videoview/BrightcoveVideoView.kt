package videoview

import android.content.Context
import android.widget.LinearLayout
import com.cysanix.cms.core.model.ContentVideo
import com.cysanix.video.core.VideoInteractor
import com.cysanix.video.core.models.Video
import java.util.Date

/**
 * A Brightcove video of an article: a tap hands its id to the video module's interactor, which
 * looks up its stream and opens the player.
 */
class BrightcoveVideoView(
    context: Context,
    video: ContentVideo,
    interactor: VideoInteractor<Video>,
    date: Date?
) : LinearLayout(context) {
    init {
        showVideoCard(video, date) {
            video.sourceSystemId?.let { videoId ->
                interactor.playVideo(
                    Video(
                        id = videoId,
                        title = video.title.orEmpty(),
                        description = video.content,
                        date = date,
                        imageUrl = video.thumbnail.orEmpty()
                    )
                )
            }
        }
    }
}
