/*
 * Holds the application and client id for the module, and builds the Brightcove service lazily
 * from the base-url resource. init must run before brightcoveService is first read.
 */
package com.cysanix.video.brightcove.core

import android.app.Application
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.brightcove.R
import com.cysanix.video.brightcove.core.service.BrightcoveService

object ICBrightcoveVideo {

    internal lateinit var app: Application
    internal lateinit var clientId: String

    internal val brightcoveService by lazy {
        ICNetwork.getService(
            app.getString(R.string.brighcove_base_url),
            BrightcoveService::class.java
        )
    }

    fun init(app: Application, clientId: String) {
        this.app = app
        this.clientId = clientId
    }
}
