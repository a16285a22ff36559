/*
 * Holds process-wide settings for the streaming SDK in a singleton and hands out player fragments.
 * `init` must run first: it stores the application, server, partner and cloud service settings and
 * marks the SDK ready. The network services and the session repository are built lazily from those
 * stored values on first use, and are then kept for the life of the process.
 * `getSdkPlayerFragment` refuses to build a player until `init` has run.
 */
package com.cysanix.video.stream.core

import android.app.Application
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.stream.core.data.session.StreamSdkSessionRepository
import com.cysanix.video.stream.core.service.CloudMatrixService
import com.cysanix.video.stream.core.service.SessionService
import com.cysanix.video.stream.ui.video.StreamSdkPlayerFragment

object ICStreamSdk {

    internal lateinit var app: Application
    internal lateinit var serverUrl: String
    internal lateinit var configId: String
    internal lateinit var partnerId: String
    internal lateinit var cloudMatrixBaseUrl: String
    internal var cloudMatrixSessionBaseUrl: String? = null
    internal lateinit var cloudMatrixUser: String
    internal lateinit var cloudMatrixKey: String
    internal lateinit var cloudMatrixTarget: String

    var isInitialised: Boolean = false

    /**
     * Built on first access from `cloudMatrixBaseUrl`, so reading it before `init` throws for the
     * unset lateinit field, and a later `init` with a new URL does not rebuild it.
     */
    internal val cloudMatrixService by lazy {
        ICNetwork.getService(cloudMatrixBaseUrl, CloudMatrixService::class.java)
    }

    // Only available when a session base URL was passed to init
    val sessionService by lazy {
        cloudMatrixSessionBaseUrl?.let {
            ICNetwork.getService(it, SessionService::class.java)
        }
    }

    internal val sessionRepository by lazy {
        // Receives the possibly null session service, so the repository is built even when no
        // session base URL was given.
        StreamSdkSessionRepository(sessionService)
    }

    fun init(
        app: Application,
        serverUrl: String,
        configId: String,
        partnerId: String,
        cloudMatrixBaseUrl: String,
        cloudMatrixUser: String,
        cloudMatrixKey: String,
        cloudMatrixTarget: String,
        cloudMatrixSessionBaseUrl: String? = null
    ) {
        this.app = app
        this.serverUrl = serverUrl
        this.configId = configId
        this.partnerId = partnerId
        this.cloudMatrixBaseUrl = cloudMatrixBaseUrl
        this.cloudMatrixUser = cloudMatrixUser
        this.cloudMatrixKey = cloudMatrixKey
        this.cloudMatrixTarget = cloudMatrixTarget
        this.cloudMatrixSessionBaseUrl = cloudMatrixSessionBaseUrl
        // Set after every lateinit field is assigned, so a true value means those fields can be
        // read.
        this.isInitialised = true
    }

    fun getSdkPlayerFragment(
        entryId: String,
        autoPlay: Boolean,
        videoTitle: String?,
        videoSubtitle: String?,
        posterUrl: String?
    ): StreamSdkPlayerFragment {
        if (!isInitialised) {
            throw UninitializedPropertyAccessException("ICStreamSdk library not initialised.")
        }

        return StreamSdkPlayerFragment.newInstance(
            entryId,
            autoPlay,
            videoTitle,
            videoSubtitle,
            posterUrl
        )
    }
}
