/*
 * Keeps the URL, id and session key of one audio stream and forwards session and token lookups to
 * shared providers.
 */
package com.cysanix.video.stream.core.data.data

import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.ICStreamVideo
import io.reactivex.Single
import v3.TokenProvider

class StreamAudioRepository  {
    /**
     * When the flag requires it, reads add ?ks= with kSession, so set kSession first; a null
     * kSession is written as the text null.
     */
    var streamUrl: String
        get() = if (ICStreamVideo.requiresKSessionOnFreeAudio) {
            "$streamUrlBase?ks=${kSession}"
        } else {
            streamUrlBase
        }
        set(value) {
            streamUrlBase = value
        }
    private var streamUrlBase = ""
    var streamId = ""
    var kSession: String? = null

    fun getSession(token: String, type: TokenType? = null): Single<String> {
        return ICStreamVideo.sessionRepository.getSession(ICStreamVideo.optaId, streamId, token, type)
    }

    fun getToken(): Single<String> {
        return TokenProvider.token()
    }

    fun getTokenType(): TokenType {
        return TokenProvider.tokenType()
    }
}
