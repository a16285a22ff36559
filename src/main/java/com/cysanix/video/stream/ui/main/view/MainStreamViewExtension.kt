/*
 * Holds the Android-side work behind the stream view: it adapts location and running-service
 * queries into RxJava Singles, builds intents that start player activities or the audio service,
 * and turns error throwables into alert dialogs or log entries. All members sit in a companion
 * object, so they share one progress dialog reference that the login callbacks show and clear.
 * onRequestingLogin opens it, and onLoginSuccess or onLoginError must follow to dismiss it.
 */
package com.cysanix.video.stream.ui.main.view

import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICLocationManager
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.ui.service.StreamAudioService
import com.cysanix.video.stream.ui.video.StreamSdkPlayerActivity
import com.cysanix.video.stream.ui.video.StreamVideoActivity
import dialogs.DialogUtils
import io.reactivex.Single
import java.io.IOException
import logging.ErrorLogger
import login.LoginException
import logindialog.LoginDialogFragment
import v3.ICAuth

class MainStreamViewExtension {
    companion object {
        /**
         * Shared by every caller; it is replaced on each login request and set back to null once
         * login succeeds or fails.
         */
        private var progressDialog: ProgressDialog? = null

        fun getCountryCode(activity: FragmentActivity): Single<String> {
            // Turns the callback API into a Single: the first callback to fire ends it, and
            // RxJava's emitter ignores any later signal.
            return Single.create<String> { emitter ->
                ICLocationManager.getCountryCode(activity, { countryCode ->
                    emitter.onSuccess(countryCode)
                }, { throwable ->
                    emitter.onError(throwable)
                })
            }
        }

        fun isAudioPlaying(activity: FragmentActivity): Single<Boolean> {
            return Single.create { emitter ->
                val manager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Nothing runs until subscription. The check passes if any running service entry
                // carries the audio service's class name, so an empty list gives false.
                val isPlaying: Boolean = manager.getRunningServices(Int.MAX_VALUE).any { serviceInfo ->
                    serviceInfo.service.className == StreamAudioService::class.java.name
                }
                emitter.onSuccess(isPlaying)
            }
        }

        fun onPlayVideoSuccess(
            activity: FragmentActivity,
            streamUrl: String,
            streamId: String,
            isFree: Boolean = false,
            title: String?,
            videoId: String?
        ) {
            var intent: Intent
            // When the SDK is initialised, its player is launched and gets entryId rather than the
            // URL, so streamUrl and isFree are only passed on the fallback path.
            when {
                ICStreamSdk.isInitialised -> {
                    intent = Intent(activity, StreamSdkPlayerActivity::class.java)
                    intent.putExtra("entryId", streamId)
                    intent.putExtra("isLive", false)
                    val izSession = ICAuth.getPref("prefCustomerId")
                    // The session extra is added only when the preference exists, so the SDK
                    // player sees no izSession key when it is absent.
                    if (izSession != null) {
                        intent.putExtra("izSession", izSession)
                    }
                    // the SDK player reads the title as contentName (its tracking name)
                    intent.putExtra("contentName", title)
                    intent.putExtra("video_id", videoId)
                }
                else -> {
                    intent = Intent(activity, StreamVideoActivity::class.java)
                    intent.putExtra("stream_id", streamId)
                    intent.putExtra("stream_url", streamUrl)
                    intent.putExtra("video_free", isFree)
                    intent.putExtra("video_title", title)
                    intent.putExtra("video_id", videoId)
                }
            }
            activity.startActivityForResult(intent, 0)
        }

        fun onPlayLiveVideoSuccess(
            activity: FragmentActivity,
            streamUrl: String,
            streamId: String,
            wideVineURL: String
        ) {
            // Live video always uses the in-app activity, whatever the SDK state, and carries
            // wideVineURL as drm_url alongside the stream URL.
            val intent = Intent(activity, StreamVideoActivity::class.java)
            intent.putExtra("stream_id", streamId)
            intent.putExtra("drm_url", wideVineURL)
            intent.putExtra("stream_url", streamUrl)
            intent.putExtra("live_video", true)
            activity.startActivityForResult(intent, 0)
        }

        fun onPlayLiveAudioSuccess(activity: FragmentActivity, streamUrl: String, streamId: String) {
            // Audio plays in a service rather than an activity, so it is started, not launched for
            // a result; stopAudio stops the same service class.
            val intent = Intent(activity, StreamAudioService::class.java)
            intent.putExtra("audio_id", streamId)
            intent.putExtra("url", streamUrl)
            intent.putExtra("live_audio", true)
            activity.startService(intent)
        }

        fun stopAudio(activity: FragmentActivity) {
            val intent = Intent(activity, StreamAudioService::class.java)
            activity.stopService(intent)
        }

        fun onCheckAudioStatusError(throwable: Throwable) {
            ErrorLogger.logError(throwable)
        }

        fun onCheckLiveCoverageError(activity: FragmentActivity, throwable: Throwable) {
            // Only the two location exceptions produce a dialog; any other throwable is logged and
            // the function returns before show is reached.
            val alertDialog =
                when (throwable) {
                    is MainStreamContract.LocationPermissionRequiredException -> {
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.vid_stream_location_dialog_title)
                            .setMessage(R.string.vid_stream_location_dialog_message)
                            .setPositiveButton(activity.getString(android.R.string.ok)) { dialog, _ ->
                                dialog.dismiss()
                                // Accepting the permission-required dialog goes straight on to the
                                // system permission request.
                                promptForLocation(activity)
                            }
                    }
                    is MainStreamContract.LocationErrorException -> {
                        AlertDialog.Builder(activity)
                            .setTitle(R.string.vid_stream_location_error_dialog_title)
                            .setMessage(R.string.vid_stream_location_error_dialog_message)
                            .setPositiveButton(activity.getString(android.R.string.ok)) { dialog, _ ->
                                dialog.dismiss()
                            }
                    }
                    else -> {
                        ErrorLogger.logErrorWithMessage(throwable, "Something went wrong checking live coverage")
                        return
                    }
                }
            alertDialog.show()
        }

        fun promptForLocation(activity: FragmentActivity) {
            // Asks only for coarse location; 6783 is the request code the result is reported
            // under.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(android.Manifest.permission.ACCESS_COARSE_LOCATION),
                6783
            )
        }

        fun onRequestingLogin(context: Context) {
            // Any dialog left from an earlier request is dismissed first, so only one stays on
            // screen.
            progressDialog?.dismiss()
            progressDialog = DialogUtils.showProgressDialog(
                context,
                context.getString(R.string.vid_stream_login_loading_title),
                context.getString(R.string.vid_stream_login_loading_message)
            )
        }

        fun onLoginSuccess() {
            progressDialog?.dismiss()
            progressDialog = null
        }

        @Throws(IOException::class)
        fun onLoginError(activity: FragmentActivity, throwable: Throwable) {
            // The progress dialog is cleared before anything else, so it goes away for every kind
            // of error.
            progressDialog?.dismiss()
            progressDialog = null
            AlertDialog.Builder(activity)
                .apply {
                    // LoginCredentialsException is tested first, so it takes this branch even if
                    // it also matches a later type.
                    when (throwable) {
                        is MainStreamContract.LoginCredentialsException -> {
                            setTitle(R.string.vid_stream_login_credentials_error_title)
                                .setMessage(R.string.vid_stream_login_credentials_error_message)
                                .setPositiveButton(activity.getString(android.R.string.ok)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                        }
                        is LoginException -> {
                            LoginDialogFragment.newInstance().show(activity.supportFragmentManager, "tag")
                            // Because apply is inline, this return leaves onLoginError itself, so
                            // the empty builder is never shown and only the login dialog appears.
                            return
                        }
                        else -> {
                            // Any other throwable is presented as a network error.
                            setTitle(R.string.vid_stream_login_network_error_title)
                                .setMessage(R.string.vid_stream_login_network_error_message)
                                .setPositiveButton(activity.getString(android.R.string.ok)) { dialog, _ ->
                                    dialog.dismiss()
                                }
                        }

                    }
                }
                .show()
        }
    }
}
