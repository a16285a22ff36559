/*
 * Retrofit builds each GET from the method's arguments, and each call gives a Single that emits
 * one parsed CloudMatrixFeedResponse or an error.
 */
package com.cysanix.video.stream.core.service

import com.cysanix.video.stream.core.models.CloudMatrixFeedResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The CloudMatrix content feeds: one feed's items, or the items matching a query.
 */
interface CloudMatrixService {
    /**
     * The four arguments fill the path in order: user/key/target/feedId.
     */
    @GET("{user}/{key}/{target}/{feedId}")
    fun getFeed(
        @Path("user") user: String,
        @Path("key") key: String,
        @Path("target") target: String,
        @Path("feedId") feedId: String
    ): Single<CloudMatrixFeedResponse>

    /**
     * A null query leaves the query parameter out of the request.
     */
    @GET("{user}/{key}/search")
    fun searchFeed(
        @Path("user") user: String,
        @Path("key") key: String,
        @Query("query") query: String?
    ): Single<CloudMatrixFeedResponse>
}
