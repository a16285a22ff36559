package videoview

import android.content.Context
import android.widget.LinearLayout
import com.cysanix.cms.core.model.ContentVideo
import com.cysanix.video.core.VideoInteractor
import com.cysanix.video.stream.core.models.StreamVideo
import java.util.Date

/**
 * A Stream video of an article: a tap hands its stream id to the video module's interactor, which
 * checks the viewer's access and opens the player.
 */
class StreamVideoView(
    context: Context,
    video: ContentVideo,
    interactor: VideoInteractor<StreamVideo>,
    date: Date?
) : LinearLayout(context) {
    init {
        showVideoCard(video, date) {
            video.sourceSystemId?.let { streamId ->
                interactor.playVideo(
                    StreamVideo(
                        id = video.id ?: streamId,
                        streamId = streamId,
                        title = video.title.orEmpty(),
                        description = video.content,
                        date = date?.let { formatDate(context, it) },
                        thumbnailURL = video.thumbnail.orEmpty()
                    )
                )
            }
        }
    }
}
