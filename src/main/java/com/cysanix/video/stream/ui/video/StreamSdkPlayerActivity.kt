/*
 * Reads an entry id and optional kSession, izSession, live flag and content name from the
 * launching intent, then hosts the player fragment returned by ICStreamSdk in the
 * stream_sdk_player_fragment container. Without an entry id the activity closes at once. The
 * fragment is only added on first creation, because after recreation the fragment manager restores
 * the existing one.
 */
package com.cysanix.video.stream.ui.video

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICStreamSdk

class StreamSdkPlayerActivity : AppCompatActivity() {
    /**
     * Intent extra keys; onCreate reads only ENTRY_ID, IZ_SESSION, IS_LIVE, CONTENT_NAME and
     * KSESSION.
     */
    companion object {
        const val VIDEO_ID = "video_id"
        const val VIDEO_TITLE = "video_title"
        const val KSESSION = "kSession"
        const val IZ_SESSION = "izSession"
        const val IS_LIVE = "isLive"
        const val ENTRY_ID = "entryId"
        const val CONTENT_NAME = "contentName"
    }

    private lateinit var fragment: StreamSdkPlayerFragment
    /**
     * Assigned only in onCreate when the ENTRY_ID extra is present, so initFragment must run after
     * that assignment.
     */
    private lateinit var entryId: String
    private var izSession: String? = null
    private var isLive: Boolean = false
    private var contentName: String? = null
    private var kSession: String? = null

    /**
     * Uses replace rather than add, so any fragment already in the container is swapped out
     * instead of stacked.
     */
    private fun initFragment() {
        fragment = ICStreamSdk.getSdkPlayerFragment(entryId, isLive, izSession, contentName, kSession)
        this.supportFragmentManager
                .beginTransaction()
                .replace(R.id.stream_sdk_player_fragment, fragment)
                .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.vid__activity_stream_sdk_player)

        if (intent.hasExtra(ENTRY_ID)) {
            entryId = intent.getStringExtra(ENTRY_ID)

            if (intent.hasExtra(IZ_SESSION)) {
                izSession = intent.getStringExtra(IZ_SESSION)
            }

            if (intent.hasExtra(IS_LIVE)) {
                isLive = intent.getBooleanExtra(IS_LIVE, false)
            }

            if (intent.hasExtra(CONTENT_NAME)) {
                contentName = intent.getStringExtra(CONTENT_NAME)
            }

            if (intent.hasExtra(KSESSION)) {
                kSession = intent.getStringExtra(KSESSION)
            }
        } else {
            // Returning after finish keeps initFragment from reading the uninitialized entryId.
            finish()
            return
        }
        // A non-null bundle means the fragment manager restores the previous fragment, so building
        // another here would duplicate it.
        if (savedInstanceState == null) {
            initFragment()
        }
    }
}
