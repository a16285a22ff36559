/*
 * Holds the current access token as a decoded JWT, read from saved storage at construction and
 * pushed through a BehaviorSubject, so each observer of observeToken first receives the latest
 * value. saveToken and clear update the subject first, then storage.
 */
package auth

import android.app.Application
import app.util2.ValueHolder
import com.cysanix.fs.auth.data.model.TokenResponse
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import com.auth0.android.jwt.JWT as Jwt
import com.auth0.android.jwt.DecodeException as JwtException

class TokenStore(context: Application) {
    private val application = context
    /**
     * Must stay declared above init, which emits into it; a null inside ValueHolder means there is
     * no token.
     */
    private val tokenSubject: Subject<ValueHolder<Jwt?>> = BehaviorSubject.create()

    init {
        val token = loadToken()

        // A saved token that cannot be decoded is treated as no token.
        token?.accessToken?.let {
            try {
                val jwt = Jwt(it)
                tokenSubject.onNext(ValueHolder(jwt))
            } catch (exception: JwtException) {
                tokenSubject.onNext(ValueHolder(null))
            }
        } ?: tokenSubject.onNext(ValueHolder(null))
    }

    fun clear() {
        tokenSubject.onNext(ValueHolder(null))
        TokenResponse.clearSavedToken(application)
    }

    fun loadToken(): TokenResponse? {
        return TokenResponse.fromSharedPrefences(application)
    }

    fun observeToken(): Observable<ValueHolder<Jwt?>> = tokenSubject

    fun saveToken(tokenResponse: TokenResponse) {
        // A token the JWT parser rejects throws DecodeException here, before anything is emitted
        // or saved.
        tokenSubject.onNext(ValueHolder(Jwt(tokenResponse.accessToken)))
        tokenResponse.saveToSharedPreferences(application)
    }
}
