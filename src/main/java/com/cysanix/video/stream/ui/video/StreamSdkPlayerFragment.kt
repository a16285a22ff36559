/*
 * Shows a Kaltura PlayerViewController for one entry. onCreate reads the arguments set by
 * newInstance and builds a StreamSdkPlayerViewModel through its factory. onViewCreated then
 * subscribes to the view model's config and error LiveData and asks it to build the player config.
 * A config emission loads and configures the player, while any player or session error logs, shows
 * a toast and finishes the host activity. Player state changes for ENDED, PAUSED and PLAYING go to
 * the view model for tracking, and onPause pauses playback.
 */
package com.cysanix.video.stream.ui.video

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ui.event.UIEvent
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICStreamSdk
import com.kaltura.playersdk.KPPlayerConfig
import com.kaltura.playersdk.PlayerViewController
import com.kaltura.playersdk.events.KPEventListener
import com.kaltura.playersdk.events.KPlayerState
import com.kaltura.playersdk.types.KPError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger

class StreamSdkPlayerFragment : Fragment() {
    companion object {
        const val ENTRY_ID = "entryId"
        const val IS_LIVE = "isLive"
        const val IZ_SESSION = "izSession"
        const val CONTENT_NAME = "contentName"
        const val KSESSION = "kSession"

        /**
         * izSession is only put when non-null, while null contentName and kSession are stored as
         * null; getString returns null for both cases in onCreate.
         */
        fun newInstance(
            entryId: String,
            isLive: Boolean,
            izSession: String? = null,
            contentName: String? = null,
            kSession: String? = null
        ): StreamSdkPlayerFragment {
            return StreamSdkPlayerFragment().apply {
                val args = Bundle()
                args.putString(ENTRY_ID, entryId)
                args.putString(CONTENT_NAME, contentName)
                args.putBoolean(IS_LIVE, isLive)
                izSession?.let { args.putString(IZ_SESSION, it) }
                args.putString(KSESSION, kSession)
                arguments = args
            }
        }
    }

    /**
     * Set in onCreate, which runs before onViewCreated first touches it.
     */
    private lateinit var viewModel: StreamSdkPlayerViewModel

    private fun createViewModel(
        isLive: Boolean,
        entryId: String,
        izSession: String?,
        contentName: String?,
        kSession: String?) {
        // With this fragment as owner, the same view model survives configuration changes, so the
        // factory only builds it when none exists yet and the new arguments are otherwise ignored.
        viewModel = ViewModelProvider(
            this, StreamSdkPlayerViewModelFactory(
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                Analytics.Companion.getBroadcaster(),
                isLive,
                entryId,
                izSession,
                contentName,
                kSession,
                ICStreamSdk.sessionRepository
            )
        ).get(StreamSdkPlayerViewModel::class.java)
    }

    /**
     * Toast needs an attached context, hence the isAdded check; the activity is finished whether
     * or not the toast was shown.
     */
    private fun genericNetworkErrorHandling(errorMessage: String) {
        Logger.logError(errorMessage)
        if (isAdded) {
            Toast.makeText(context, R.string.vid_stream_sdk_generic_error_message, Toast.LENGTH_LONG).show()
        }
        activity?.finish()
    }

    private fun observeViewModel() {
        viewModel.apply {
            kpPlayerConfig.observe(viewLifecycleOwner, object : Observer<KPPlayerConfig> {
                override fun onChanged(config: KPPlayerConfig?) {
                    // The player is loaded into the activity on every emission, even a null one;
                    // only a non-null config is then applied.
                    requireView().findViewById<PlayerViewController>(R.id.stream_sdk_player).loadPlayerIntoActivity(activity)
                    config?.let { config ->
                        requireView().findViewById<PlayerViewController>(R.id.stream_sdk_player).initWithConfiguration(config)
                    }
                }
            })

            genericErrorLiveData.observe(viewLifecycleOwner, object : Observer<UIEvent<String>> {
                override fun onChanged(t: UIEvent<String>?) {
                    // Only a non-null result from getContentIfNotHandled reaches the error
                    // handler.
                    t?.let { event ->
                        event.getContentIfNotHandled()?.let {
                            genericNetworkErrorHandling(it)
                        }
                    }
                }
            })

            // The listener is added each time observeViewModel runs, which is once per created
            // view.
            requireView().findViewById<PlayerViewController>(R.id.stream_sdk_player).addEventListener(object : KPEventListener {
                override fun onKPlayerError(playerViewController: PlayerViewController?, event: KPError?) {
                    // An error without a message still produces an event with an empty string, so
                    // it still ends the activity.
                    genericErrorLiveData.value = UIEvent(event?.errorMsg ?: "")
                }

                override fun onKPlayerFullScreenToggeled(playerViewController: PlayerViewController?, isFullscreen: Boolean) {
                    Logger.logMessage("KPlayer fullscreen $isFullscreen")
                }

                override fun onKPlayerPlayheadUpdate(playerViewController: PlayerViewController?, currentTime: Float) {
                }

                override fun onKPlayerStateChanged(playerViewController: PlayerViewController?, state: KPlayerState?) {
                    Logger.logMessage("KPlayer state changed ${state?.name}")
                    state?.let {
                        // Only these three states are tracked; positions and duration stay null
                        // when the callback passes no controller, and the view model then treats
                        // them as 0.0.
                        when (state) {
                            KPlayerState.ENDED -> onVideoCompleted(playerViewController?.currentPlaybackTime)
                            KPlayerState.PAUSED -> onVideoStopped(playerViewController?.currentPlaybackTime)
                            KPlayerState.PLAYING -> onVideoStarted(playerViewController?.currentPlaybackTime, playerViewController?.durationSec)
                            else -> {
                            }
                        }
                    }
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to an empty entry id and a non-live stream.
        val entryId = arguments?.getString(ENTRY_ID) ?: ""
        val isLive = arguments?.getBoolean(IS_LIVE, false) ?: false
        val izSession = arguments?.getString(IZ_SESSION)
        val contentName = arguments?.getString(CONTENT_NAME)
        val kSession = arguments?.getString(KSESSION)
        createViewModel(isLive, entryId, izSession, contentName, kSession)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.vid__fragment_stream_sdk_player, container, false)
    }

    override fun onPause() {
        super.onPause()
        // Pauses only when the controller exposes a mediaControl; requireView requires the view to
        // still exist here.
        requireView().findViewById<PlayerViewController>(R.id.stream_sdk_player).mediaControl?.pause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the request. getPlayerConfig runs on every view creation,
        // so a recreated view builds a new config and may fetch a new kSession.
        observeViewModel()
        viewModel.getPlayerConfig()
    }
}
