/*
 * Turns an entry id into a session string. It fetches the current auth token and sends it to the
 * session service as a JWT or a session id, depending on the token type. It then stores the
 * returned customer id as a preference and maps the response status to either the session string
 * or a contract exception. When no service was supplied, it yields an empty string.
 */
package com.cysanix.video.stream.core.data.session

import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.models.SessionResponse
import com.cysanix.video.stream.core.service.SessionService
import io.reactivex.Single
import v3.ICAuth

class StreamSdkSessionRepository(private val sessionService: SessionService?) {

    /**
     * Fixed at construction, so the `!!` calls below only run when the service is non-null.
     */
    private val canGetSession = sessionService != null

    fun getKSession(entryId: String): Single<String> {
        return if (canGetSession) {
            // A failed token fetch becomes an empty token, so the session request is still sent.
            ICAuth.getToken()
                .onErrorReturn { "" }
                .flatMap { token ->
                    return@flatMap when (ICAuth.getTokenType()) {
                        TokenType.JWT -> sessionService!!.getSession(entryId, jwt = token)
                        TokenType.SESSION_ID -> sessionService!!.getSession(entryId, sessionId = token)
                    }
                }
                .doOnSuccess {
                    // Writes an empty string when the response has no customer session, replacing
                    // any earlier stored id.
                    ICAuth.setPref("prefCustomerId", it.currentCustomerSession?.customerId ?: "")
                }
                .map {
                    // Status checks come first, so NO_ENTITLEMENT errors even if a kSession is
                    // present; otherwise a null or empty kSession also counts as an invalid
                    // subscription.
                    when {
                        it.status == SessionResponse.Status.NO_SUBSCRIPTION -> throw MainStreamContract.StreamInvalidSubscriptionException()
                        it.status == SessionResponse.Status.NO_ENTITLEMENT -> throw MainStreamContract.StreamNoEntitlementException()
                        it.kSession.isNullOrEmpty() -> throw MainStreamContract.StreamInvalidSubscriptionException()
                        else -> it.kSession!!
                    }
                }
        } else {
            Single.just("")
        }
    }

}
