package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.BelraLinSessionRequestBody
import com.cysanix.video.stream.core.models.BelraLinSessionResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The club's own session endpoint (base stream_base_url): a session key for a viewer's token and
 * an entry; 403 "Insufficient viewing permissions" when the viewer may not watch it.
 */
interface BelraLinSessionService {
    @POST("v1/session")
    fun getSession(@Body body: BelraLinSessionRequestBody): Single<BelraLinSessionResponse>
}
