/*
 * Declares the Retrofit calls for authentication and account actions. Four form-encoded methods
 * post to the same oauth/token endpoint; the server can tell them apart only by the grant_type the
 * caller supplies and by the fields each one adds. The other methods send JSON or query data to
 * user endpoints, and most carry a caller-built Authorization value. Every method returns a Single
 * of Retrofit's Response, so a non-2xx status comes back as a Response to inspect rather than as
 * an error.
 */
package com.cysanix.fs.auth.data.network

import com.cysanix.fs.auth.data.model.AuthResponse
import com.cysanix.fs.auth.data.model.ChangeEmailRequestBody
import com.cysanix.fs.auth.data.model.ChangePasswordRequestBody
import com.cysanix.fs.auth.data.model.ElraTecResponse
import com.cysanix.fs.auth.data.model.ForgotPasswordRequestBody
import com.cysanix.fs.auth.data.model.PublicUserNetworkModel
import com.cysanix.fs.auth.data.model.TokenResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Field
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AuthService {

    /**
     * Obtains a token without user credentials, tied only to deviceId and language.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun getAnonymousToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("deviceId") deviceId: String,
        @Field("language") language: String
    ): Single<Response<TokenResponse>>

    /**
     * Exchanges username and password for a token. The grant_type value passed in is the only
     * thing that separates this call from the other token calls.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun login(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String
    ): Single<Response<TokenResponse>>

    /**
     * Trades a refresh token for a new TokenResponse on the same endpoint.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("deviceId") deviceId: String,
    ): Single<Response<TokenResponse>>

    /**
     * Registers through the token endpoint. Every field is a String, including the anonymous flag,
     * so the caller decides how booleans are written.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun register(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("username") username: String,
        @Field("password") password: String,
        @Field("deviceId") deviceId: String,
        @Field("anonymous") anonymous: String,
        @Field("language") language: String,
        @Field("register_source") registerSource: String,
        @Field("register_type") registerType: String,
        @Field("register_platform") registerPlatform: String
    ): Single<Response<TokenResponse>>

    /**
     * Sends no Authorization header. clientId travels as a query parameter next to the JSON body.
     */
    @POST("users/forgotPassword")
    fun forgotPassword(
        @Body forgotPasswordRequestBody: ForgotPasswordRequestBody,
        @Query("clientId") clientId: String
    ): Single<Response<AuthResponse>>

    /**
     * authHeader is sent exactly as given, so the caller must include any scheme prefix.
     */
    @POST("users/me/resendVerification")
    fun resendVerification(
        @Header("Authorization") authHeader: String
    ): Single<Response<AuthResponse>>

    @POST("users/me/changePassword")
    @Headers("Content-Type: application/json")
    fun changePassword(
        @Header("Authorization") authHeader: String,
        @Body changePasswordRequestBody: ChangePasswordRequestBody
    ): Single<Response<ElraTecResponse<String>>>

    @POST("users/me/changeEmail")
    @Headers("Content-Type: application/json")
    fun changeEmail(
        @Header("Authorization") authHeader: String,
        @Body changeEmailRequestBody: ChangeEmailRequestBody
    ): Single<Response<ElraTecResponse<String>>>

    /**
     * All ids fill a single path segment, so the caller joins them first. Retrofit URL-encodes
     * that value because encoded is not set.
     */
    @GET("users/public/{ids}")
    @Headers("Content-Type: application/json")
    fun getPublicUsers(
        @Header("Authorization") authHeader: String,
        @Path("ids") ids: String,
        @Query("clientId") clientId: String
    ): Single<Response<ElraTecResponse<List<PublicUserNetworkModel>>>>
}
