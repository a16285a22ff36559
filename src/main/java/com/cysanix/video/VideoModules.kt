/*
 * Sets up the auth module and the three video modules, passing each its ids and URLs from the
 * app's string resources.
 */
package com.cysanix.video

import android.app.Application
import com.cysanix.isg.predictor.R
import com.cysanix.video.brightcove.core.ICBrightcoveVideo
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.ICStreamVideo
import v3.ICAuth

/**
 * The video modules' set-up with the app's values (App.onCreate calls init, after AuthConfig.init).
 */
object VideoModules {
    fun init(app: Application) {
        // Auth is set up first, ahead of the video modules below.
        ICAuth.init(app)
        // The third argument is passed as a fixed false; the partner id and session base URL come
        // from the same resources that ICStreamSdk gets below.
        ICStreamVideo.init(app, app.getString(R.string.stream_opta_id), false, app.getString(R.string.stream_partner_id), app.getString(R.string.stream_session_base_url))
        ICBrightcoveVideo.init(app, app.getString(R.string.brightcove_client_id))
        ICStreamSdk.init(app, app.getString(R.string.stream_sdk_server_url), app.getString(R.string.stream_sdk_config_id), app.getString(R.string.stream_partner_id), app.getString(R.string.cloud_matrix_base_url), app.getString(R.string.cloud_matrix_user), app.getString(R.string.cloud_matrix_key), app.getString(R.string.cloud_matrix_target), app.getString(R.string.stream_session_base_url))
    }
}
