/*
 * Builds playback URLs from a fixed manifest host, the partner id and a sub-partner id.
 * getLiveCoverage only fetches coverage for a country; the caller must store the result in
 * liveCoverageData, since the id and live URL properties read that field and give an empty string
 * until it is set.
 */
package com.cysanix.video.stream.core.data.main

import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.models.StreamLiveCoverageData
import io.reactivex.Single
import v3.TokenProvider

class LiveStreamRepository {
    var liveCoverageData: StreamLiveCoverageData? = null
    val requiresLoginOnFreeVideos: Boolean = ICStreamVideo.requiresLoginOnFreeVideos

    val partnerId: String = ICStreamVideo.streamPartnerId
    /**
     * Example: partner id 123 gives sub-partner 12300.
     */
    private val subPartnerId: String = partnerId + "00"

    fun getLiveCoverage(countryCode: String): Single<StreamLiveCoverageData> {
        return ICStreamVideo.videoService.getLiveCoverageDetails(ICStreamVideo.optaId, countryCode)
            .map {
                // A response without data becomes an empty coverage object rather than an error.
                it.data ?: StreamLiveCoverageData()
            }
    }

    val token: Single<String>
        get() = TokenProvider.token()

    val audioId: String get() = liveCoverageData?.audio ?: ""

    val videoId: String get() = liveCoverageData?.video ?: ""

    val liveVideoStreamUrl: String get() {
        return liveCoverageData?.let {
            // A non-null wideVineURL selects the mpegdash manifest, otherwise the applehttp m3u8
            // one.
            if (it.wideVineURL != null) {
                "https://open.http.mp.streamamg.com/p/$partnerId/sp/$subPartnerId/playManifest/entryId/${it.video}/format/mpegdash/protocol/https/a.mpd"
            } else {
                "https://open.http.mp.streamamg.com/p/$partnerId/sp/$subPartnerId/playManifest/entryId/${it.video}/format/applehttp/protocol/https/a.m3u8"
            }
        } ?: ""
    }

    val liveAudioStreamUrl: String get() {
        return liveCoverageData?.let {
            "https://open.http.mp.streamamg.com/p/$partnerId/sp/$subPartnerId/playManifest/entryId/${it.audio}/format/applehttp/protocol/https/a.m3u8"
        } ?: ""
    }

    /**
     * Always the applehttp format, whatever wideVineURL holds.
     */
    fun getVideoStreamUrl(videoId: String): String {
        return "https://open.http.mp.streamamg.com/p/$partnerId/sp/$subPartnerId/playManifest/entryId/$videoId/format/applehttp/protocol/https/a.m3u8"
    }

    val wideVineUrl: String get() {
        return liveCoverageData?.wideVineURL ?: ""
    }
}
