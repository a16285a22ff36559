package com.cysanix.video.stream.core

import android.app.Application
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.data.session.StreamSessionRepository
import com.cysanix.video.stream.core.service.BelraLinSessionService
import com.cysanix.video.stream.core.service.SessionService
import com.cysanix.video.stream.core.service.StreamDrmService
import com.cysanix.video.stream.core.service.StreamVideoService
import v3.ICAuth

object ICStreamVideo {
    internal lateinit var app: Application

    internal lateinit var optaId: String
    internal var requiresLoginOnFreeVideos: Boolean = false
    internal lateinit var streamPartnerId: String
    private var sessionBaseUrl: String? = null
    /**
     * Stays 0 until init runs, where it defaults to 25.
     */
    internal var limit: Int = 0
    internal var liveStreamRequiresLoginOnlyWhenIsDrm: Boolean = true
    internal var requiresKSessionOnFreeVideos: Boolean = false
    internal var requiresKSessionOnFreeAudio: Boolean = true

    internal val sessionRepository: StreamSessionRepository by lazy {
        StreamSessionRepository()
    }

    /**
     * Evaluated once on first access. If read before init sets sessionBaseUrl, it stays null even
     * after init.
     */
    internal val sessionService: SessionService? by lazy {
        sessionBaseUrl?.let {
            ICNetwork.getService(it, SessionService::class.java)
        }
    }

    /**
     * The lazy services read app, so touching them before init throws
     * UninitializedPropertyAccessException.
     */
    internal val belraLinSessionService: BelraLinSessionService by lazy {
        ICNetwork.getService(app.getString(R.string.stream_base_url), BelraLinSessionService::class.java)
    }

    internal val videoService: StreamVideoService by lazy {
        ICNetwork.getService(app.getString(R.string.stream_base_url), StreamVideoService::class.java)
    }

    internal val streamDrmService: StreamDrmService by lazy {
        ICNetwork.getService(app.getString(R.string.stream_drm_base_url), StreamDrmService::class.java)
    }

    /**
     * @param app The current application object
     * @param optaId: The public key used to access Opta services
     * @param requiresLoginOnFreeVideos: Whether your stream feed requires login for free content
     * @param streamPartnerId: The identifier used to access Stream services
     * @param sessionBaseUrl: Base url for request ks
     * @param limit: How many objects retrieve using pagination
     * @param liveStreamRequiresLoginOnlyWhenIsDrm: When is set to true and you want to play protected content on live events, we will make a simple authentication, to
     * retrieve and provide ics. When is set to false, you have to provide your own ics with the data retrieved from your BE
     * @param requiresKSessionOnFreeVideos: Whether to force request a KS when requesting video token, even if free video.
     * @param requiresKSessionOnFreeAudio: Whether to force request a KS for free audio.
     */
    fun init(
        app: Application,
        optaId: String,
        requiresLoginOnFreeVideos: Boolean,
        streamPartnerId: String,
        sessionBaseUrl: String? = null,
        limit: Int = 25,
        liveStreamRequiresLoginOnlyWhenIsDrm: Boolean = true,
        requiresKSessionOnFreeVideos: Boolean = false,
        requiresKSessionOnFreeAudio: Boolean = true
    ) {
        this.app = app
        this.optaId = optaId
        this.requiresLoginOnFreeVideos = requiresLoginOnFreeVideos
        this.streamPartnerId = streamPartnerId
        this.sessionBaseUrl = sessionBaseUrl
        this.limit = limit
        this.liveStreamRequiresLoginOnlyWhenIsDrm = liveStreamRequiresLoginOnlyWhenIsDrm
        // Runs before any lazy service is first read, since each of them is built through
        // ICNetwork.getService.
        ICNetwork.init(app, false)
        this.requiresKSessionOnFreeVideos = requiresKSessionOnFreeVideos
        this.requiresKSessionOnFreeAudio = requiresKSessionOnFreeAudio

        // Checked last, so every field and ICNetwork are already set when this throws. Callers
        // must initialise ICAuth before calling init.
        if (!ICAuth.instance.isInitialised()) {
            throw UninitializedPropertyAccessException("ICAuth library not initialised.")
        }
    }
}
