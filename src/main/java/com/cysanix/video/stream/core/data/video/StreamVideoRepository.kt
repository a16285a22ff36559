/*
 * Holds one stream's fixed settings and derives what playback needs from them. That covers the URL
 * with a ks query once a session is set, the Base64 customer id, the user agent and the DRM flag.
 * Session fetching is delegated to the shared session repository, along with the global optaId.
 */
package com.cysanix.video.stream.core.data.video

import android.util.Base64
import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.ICStreamVideo
import io.reactivex.Single
import java.nio.charset.Charset
import v3.ICAuth

class StreamVideoRepository(
    val streamId: String,
    val streamUrl: String,
    val isLive: Boolean,
    val isFree: Boolean,
    val drmUrl: String?
) {

    /**
     * Set by callers after a session is fetched; while null, streamUrlFinal is just streamUrl.
     */
    var kSession: String? = null

    val currentTime: String
        get() = System.currentTimeMillis().toString()

    /**
     * Read once at construction, so a customer id stored later is not reflected here or in
     * encodedIzSession.
     */
    val izSession = ICAuth.getPref("prefCustomerId") ?: ""

    val encodedIzSession: String
        get() {
            val charset = Charset.forName("UTF-8")
            val videoIdByteArray = izSession.toByteArray(charset)
            // Base64.DEFAULT adds line breaks, including a trailing newline.
            return Base64.encodeToString(videoIdByteArray, Base64.DEFAULT)
        }


    val requiresLoginOnFreeVideos: Boolean = ICStreamVideo.requiresLoginOnFreeVideos

    fun getSession(token: String = "", type: TokenType? = null): Single<String> {
        return ICStreamVideo.run {
            sessionRepository.getSession(optaId, streamId, token, type)
        }
    }

    val fakePlayerName: String
        get() = "belralin-stream-player"

    val streamUrlFinal: String
        get() = if (kSession != null) "$streamUrl?ks=$kSession" else streamUrl

    val userAgent: String
        get() = System.getProperty("http.agent")?.replace(";", "")?.let { "$it/ver/" } ?: ""

    val token: Single<String>
        get() = ICAuth.getToken()

    val tokenType: TokenType
        get() = ICAuth.getTokenType()

    val isDrmVideo: Boolean
        get() = drmUrl.isNullOrEmpty().not()
}
