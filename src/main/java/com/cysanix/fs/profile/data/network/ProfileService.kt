/*
 * Declares the Retrofit calls for the profile backend. Every method sends an Authorization header
 * and returns an RxJava Single wrapping the full Retrofit Response. Because of that wrapper,
 * non-2xx replies still arrive as a success, and callers must check the status code themselves.
 * Reads return typed models. The POST calls return a raw ResponseBody, leaving their reply content
 * to the caller. Most preference endpoints are scoped by a clientId query parameter.
 */
package com.cysanix.fs.profile.data.network

import com.cysanix.fs.profile.data.model.AgeRangeOptionsNetworkModel
import com.cysanix.fs.profile.data.model.ClientPreferencesRequestBody
import com.cysanix.fs.profile.data.model.ClientPreferencesRequestBodyV2
import com.cysanix.fs.profile.data.model.ContactPreferencesRequestBody
import com.cysanix.fs.profile.data.model.FanPreferenceTeamPayload
import com.cysanix.fs.profile.data.model.FanPreferencesResponse
import com.cysanix.fs.profile.data.model.ElraTecResponse
import com.cysanix.fs.profile.data.model.FavouriteTeamOptionsNetworkModel
import com.cysanix.fs.profile.data.model.GetClientPreferencesResponse
import com.cysanix.fs.profile.data.model.GetContactPreferencesResponse
import com.cysanix.fs.profile.data.model.UserRequest
import com.cysanix.fs.profile.data.model.UserResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface ProfileService {

    /**
     * Shares the v1/profile/me path with updateUserProfile below; only the HTTP method differs.
     */
    @Headers(value = ["Content-Type: application/json"])
    @GET("v1/profile/me")
    fun getUserProfile(
        @Header("Authorization") token:String
    ): Single<Response<UserResponse>>

    /**
     * The reply is parsed into the same UserResponse envelope as the read.
     */
    @Headers(value = ["Content-Type: application/json"])
    @PUT("v1/profile/me")
    fun updateUserProfile(
        @Header("Authorization") token:String,
        @Body body: UserRequest
    ) : Single<Response<UserResponse>>;

    /**
     * The sport query value selects which option list the server returns.
     */
    @GET("v1/fanpreferences")
    fun getFanPreferencesOptions(
        @Header("Authorization") token: String,
        @Query("sport") sport: String
    ): Single<Response<FanPreferencesResponse>>

    @POST("v1/fanpreferences")
    fun postFanPreferenceOptions(
        @Header("Authorization") token: String,
        @Body body: FanPreferenceTeamPayload
    ): Single<Response<ResponseBody>>

    @GET("v1/contactpreferences")
    fun getContactPreferences(
        @Header("Authorization") token: String,
        @Query("clientId") clientId: String
    ): Single<Response<GetContactPreferencesResponse>>

    /**
     * key is nullable, and Retrofit omits a null query parameter, so in that case only clientId is
     * sent.
     */
    @POST("v1/contactpreferences")
    fun postContactPreferences(
        @Header("Authorization") token: String,
        @Query("clientId") clientId: String,
        @Body body: ContactPreferencesRequestBody,
        @Query("key")key:   String?
    ): Single<Response<ResponseBody>>

    /**
     * Option lists come wrapped in ElraTecResponse, unlike the other GET calls here.
     */
    @GET("v1/clientpreferences/favouriteTeam")
    fun getFavouriteTeamOptions(
        @Header("Authorization") token: String,
        @Query("clientId") clientId: String
    ): Single<Response<ElraTecResponse<FavouriteTeamOptionsNetworkModel>>>

    /**
     * Wrapped in ElraTecResponse, like the favourite team options above.
     */
    @GET("v1/clientpreferences/ageRange")
    fun getAgeRangeOptions(
        @Header("Authorization") token: String,
        @Query("clientId") clientId: String
    ): Single<Response<ElraTecResponse<AgeRangeOptionsNetworkModel>>>

    @GET("v1/clientpreferences")
    fun getClientPreferences(
        @Header("Authorization") token: String,
        @Query("clientId")clientId: String
    ): Single<Response<GetClientPreferencesResponse>>

    @POST("v1/clientpreferences")
    fun postClientPreferences(
        @Header("Authorization") token: String,
        @Query("clientId")clientId: String,
        @Body body: ClientPreferencesRequestBody
    ): Single<Response<ResponseBody>>

    /**
     * Same path shape and parameters as postClientPreferences, but with the v2 prefix and the V2
     * body type.
     */
    @POST("v2/clientpreferences")
    fun postClientPreferencesV2(
        @Header("Authorization") token: String,
        @Query("clientId")clientId: String,
        @Body body: ClientPreferencesRequestBodyV2
    ): Single<Response<ResponseBody>>

}
