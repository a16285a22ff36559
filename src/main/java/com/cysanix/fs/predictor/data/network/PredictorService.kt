/*
 * Declares the predictor endpoints as a Retrofit interface: client metadata, user summaries,
 * questions and answer posting. Each call returns a Single that emits one response wrapper or an
 * error, and no state is shared between calls. getMetadata and getQuestions send no Authorization
 * header, and the other methods need the caller to supply one.
 */
package com.cysanix.fs.predictor.data.network

import com.cysanix.fs.predictor.data.network.model.AnswerNetworkModel
import com.cysanix.fs.predictor.data.network.model.AnswerRequestBody
import com.cysanix.fs.predictor.data.network.model.ElraTecListResponse
import com.cysanix.fs.predictor.data.network.model.ElraTecResponse
import com.cysanix.fs.predictor.data.network.model.ElraTecUserNetworkModel
import com.cysanix.fs.predictor.data.network.model.ElratecMetaDataModel
import com.cysanix.fs.predictor.data.network.model.QuestionNetworkModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PredictorService {

    @GET("v1/clients/{clientId}")
    fun getMetadata(
        @Path("clientId") clientId: String
    ): Single<ElraTecResponse<ElratecMetaDataModel>>

    /**
     * getUserSummary and getUsersSummary share this URL template and differ only in the reply type
     * they expect, either one user model or a list of them.
     */
    @GET("v1/clients/{clientId}/users/{userId}/season/{seasonId}/competition/{competitionId}")
    fun getUserSummary(
        @Header("Authorization") authorization: String,
        @Path("clientId") clientId: String,
        @Path("userId") userId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") competitionId: String
    ): Single<ElraTecResponse<ElraTecUserNetworkModel>>

    /**
     * The converter must be able to parse the reply as a list for this call to succeed, because
     * the URL is identical to getUserSummary.
     */
    @GET("v1/clients/{clientId}/users/{userId}/season/{seasonId}/competition/{competitionId}")
    fun getUsersSummary(
        @Header("Authorization") authorization: String,
        @Path("clientId") clientId: String,
        @Path("userId") userId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") competitionId: String
    ): Single<ElraTecResponse<List<ElraTecUserNetworkModel>>>

    /**
     * active is sent as active=true or active=false, and the reply uses ElraTecListResponse rather
     * than ElraTecResponse.
     */
    @GET("v1/clients/{clientId}/questions/season/{seasonId}/competition/{competitionId}")
    fun getQuestions(
        @Path("clientId") clientId: String,
        @Path("seasonId") seasonId: String,
        @Path("competitionId") competitionId: String,
        @Query("active") active: Boolean
    ): Single<ElraTecListResponse<QuestionNetworkModel>>

    /**
     * questionId in the path picks the question, and the chosen option travels in the body.
     */
    @POST("v1/clients/{clientId}/questions/{questionId}/answer")
    fun postAnswer(
        @Header("Authorization") authorization: String,
        @Path("clientId") clientId: String,
        @Path("questionId") questionId: String,
        @Body requestBody: AnswerRequestBody
    ): Single<ElraTecResponse<AnswerNetworkModel>>
}
