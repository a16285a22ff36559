/*
 * Declares a Retrofit call that fetches a session for an entry id as an RxJava Single, optionally
 * sending a JWT or session id.
 */
package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.SessionResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface SessionService {
  /**
   * Retrofit leaves a query parameter out when its value is null.
   */
  @GET("v1/session/ksession")
  fun getSession(
      @Query("entryid") entryId: String,
      @Query("apijwttoken") jwt: String? = null,
      @Query("apisessionid") sessionId: String? = null
  ): Single<SessionResponse>
}
