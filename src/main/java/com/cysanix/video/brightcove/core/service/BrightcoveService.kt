package com.cysanix.video.brightcove.core.service

import com.cysanix.video.brightcove.core.models.BelraLinResponse
import com.cysanix.video.brightcove.core.models.BrightcoveVideo
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The Brightcove proxy: a video's name, description, thumbnail and HLS URL.
 */
interface BrightcoveService {
    @GET("v1/{clientId}/videos/{videoId}")
    fun getVideo(
        @Path("clientId") clientId: String,
        @Path("videoId") videoId: String
    ): Single<BelraLinResponse<BrightcoveVideo>>
}
