/*
 * Reads the video id from its intent, builds a full-size WebView and loads the embed page for that
 * id with autoplay on. The intent from createIntent carries the id and, when one is given, a title
 * that becomes the activity's title.
 */
package com.cysanix.video2.youtube

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Plays one YouTube video full screen in the YouTube embed player; YouTubeLauncher starts it with
 * the video id and an optional title.
 */
class YouTubeVideoActivity : AppCompatActivity() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started without a video id, the activity throws IllegalArgumentException at once.
        val videoId = requireNotNull(intent.getStringExtra(EXTRA_VIDEO_ID))
        intent.getStringExtra(EXTRA_TITLE)?.let { title = it }
        val player = WebView(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            settings.javaScriptEnabled = true
            // JavaScript, and playback without a user gesture, let the embed page start the video
            // by itself.
            settings.mediaPlaybackRequiresUserGesture = false
        }
        setContentView(player)
        player.loadUrl(EMBED_URL + videoId + "?autoplay=1")
    }

    companion object {
        private const val EXTRA_VIDEO_ID = "videoId"
        private const val EXTRA_TITLE = "title"
        private const val EMBED_URL = "https://www.youtube.com/embed/"

        fun createIntent(context: Context, videoId: String, title: String?): Intent =
            Intent(context, YouTubeVideoActivity::class.java)
                .putExtra(EXTRA_VIDEO_ID, videoId)
                .putExtra(EXTRA_TITLE, title)
    }
}
