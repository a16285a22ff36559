/*
 * Declares Retrofit calls for one club, identified by its opta id: a paged video list and the
 * current live coverage.
 */
package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.StreamLiveCoverageResponse
import com.cysanix.video.stream.core.models.StreamVideosResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StreamVideoService {
  @GET("v1/club/{optaId}/videos")
  fun getVideos(
      @Path("optaId") optaId: String,
      @Query("offset") offset: Int,
      @Query("limit") limit: Int,
      @Query("free") free: Boolean? = null
  ): Single<StreamVideosResponse>

  /**
   * The fixed type filter is part of the path, and Retrofit appends location after it.
   */
  @GET("v1/club/{optaId}/islive?type=video,audio")
  fun getLiveCoverageDetails(
      @Path("optaId") optaId: String,
      @Query("location") location: String
  ): Single<StreamLiveCoverageResponse>
}
