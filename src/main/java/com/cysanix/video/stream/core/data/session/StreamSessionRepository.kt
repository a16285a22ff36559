/*
 * Resolves a playback session string for a video through one of two backends. The SDK session
 * service is used when a token or token type is given and that service is configured; otherwise
 * the BelraLin endpoint is used. SDK responses store the customer id preference before yielding
 * kSession. BelraLin HTTP failures are inspected, and a permissions message is turned into a
 * subscription exception.
 */
package com.cysanix.video.stream.core.data.session

import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.models.BelraLinSessionRequestBody
import com.cysanix.video.stream.core.models.SessionResponse
import io.reactivex.Single
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import v3.ICAuth
import timber.log.Timber

class StreamSessionRepository {

    private fun getBelraLinSession(token: String, videoId: String, optaId: String): Single<String> {
        val body = BelraLinSessionRequestBody(token, optaId, videoId)
        val sessionService = ICStreamVideo.belraLinSessionService
        // Errors are translated before the map, so callers see either the contract exception or
        // the original throwable.
        return sessionService.getSession(body)
            .onErrorResumeNext { e: Throwable -> Single.error(onGetBelraLinSessionError(e)) }
            .map { it.data }
    }

    /**
     * Reads the HTTP error body as JSON and compares its "message" case-insensitively. Any other
     * error, a missing body or a different message returns the original throwable unchanged.
     */
    private fun onGetBelraLinSessionError(e: Throwable): Throwable {
        var cause = e
        try {
            if (e is HttpException) {
                e.response()?.errorBody()?.let { responseBody ->
                    val json = JSONObject(responseBody.string())
                    val message = json.getString("message")
                    if (message.equals("Insufficient viewing permissions", true)) {
                        cause = MainStreamContract.StreamInvalidSubscriptionException()
                    }
                }
            }
        } catch (e: JSONException) {
            // A body that is not JSON, or has no "message" key, is only logged, and the original
            // error is still returned.
            Timber.e(
                e,
                "there is an exception during error handling process when getting an BelraLinSession"
            )
        }

        return cause
    }

    private fun onGetSessionSuccess(resp: SessionResponse) {
        ICAuth.setPref("prefCustomerId", resp.currentCustomerSession?.customerId ?: "")
    }

    fun getSession(
        optaId: String,
        videoId: String,
        token: String = "",
        tokenType: TokenType? = null
    ): Single<String> {
        // A token or a type picks the SDK session service. With neither, or with no service
        // configured, the BelraLin session endpoint is used.
        return if (token.isNotEmpty() || tokenType != null) {
            // When the service is null, `run` yields null and the `?:` falls back to BelraLin. For
            // example, getSession("o", "v", "abc") without a type calls this service with "abc" as
            // a JWT.
            ICStreamVideo.sessionService?.run {
                when (tokenType) {
                    TokenType.JWT -> getSession(videoId, jwt = token)
                    TokenType.SESSION_ID -> getSession(videoId, sessionId = token)
                    else -> getSession(videoId, jwt = token)
                }
                    .doOnSuccess { resp -> onGetSessionSuccess(resp) }
                    .map {
                        // Only a null kSession errors here; an empty string passes through, and
                        // the status is not checked.
                        it.kSession ?: throw MainStreamContract.StreamInvalidSubscriptionException()
                    }
            } ?: getBelraLinSession(token, videoId, optaId)
        } else getBelraLinSession(token, videoId, optaId)

    }

}
