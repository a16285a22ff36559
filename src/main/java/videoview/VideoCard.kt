/*
 * Builds the video card inside a vertical LinearLayout: a centre-cropped thumbnail loaded through
 * ImageLoader, then the title and date texts when present, with the whole layout clickable.
 */
package videoview

import android.content.Context
import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cysanix.cms.core.model.ContentVideo
import imageloading.ImageLoader
import java.util.Date

/**
 * The card the article's video views share: the video's thumbnail and title (and date, if
 * given); a tap calls [onPlay].
 */
internal fun LinearLayout.showVideoCard(video: ContentVideo, date: Date?, onPlay: () -> Unit) {
    orientation = LinearLayout.VERTICAL
    isClickable = true
    setOnClickListener { onPlay() }
    val thumbnail = ImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        adjustViewBounds = true
        contentDescription = video.title
    }
    addView(thumbnail, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    // An empty thumbnail string is skipped, so the image view is added but nothing is loaded into
    // it.
    video.thumbnail?.takeIf { it.isNotEmpty() }?.let { ImageLoader.load(thumbnail, it) }
    video.title?.let { addView(TextView(context).apply { text = it }) }
    date?.let { addView(TextView(context).apply { text = formatDate(context, it) }) }
}

/**
 * Uses the medium date format of the user's settings, and StreamVideoView reuses it for the
 * stream's date text.
 */
internal fun formatDate(context: Context, date: Date): String = DateFormat.getMediumDateFormat(context).format(date)
