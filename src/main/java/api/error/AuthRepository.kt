/*
 * Keeps the stored auth token and the logged-in state behind AuthService calls. Login,
 * registration, the anonymous grant and token refresh all save the server's token into TokenStore,
 * and later reads build a "Bearer" header value from it. Login and register push true into
 * loggedIn, and logout, including the one a rejected refresh triggers, clears storage and pushes
 * false. changePassword and changeEmail first resolve a header through getAuthToken, and only then
 * run their own request. Every service response passes through unwrapResponse before its value is
 * used.
 */
package api.error

import android.app.Application
import app.util2.FileHelper
import app.util2.ValueHolder
import app.util2.subtractFromCalendar
import app.util2.toCalendar
import auth.TokenStore
import auth.AuthConfig
import bg.UnauthorizedException
import com.cysanix.fs.auth.data.model.ChangeEmailRequestBody
import com.cysanix.fs.auth.data.model.ChangePasswordRequestBody
import com.cysanix.fs.auth.data.model.ForgotPasswordRequestBody
import com.cysanix.fs.auth.data.network.AuthService
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import com.auth0.android.jwt.JWT as Jwt
import java.util.Date

class AuthRepository(
    private val context: Application,
    private val authService: AuthService,
    private val tokenStorage: TokenStore,
    private val languageSource: AuthConfig.LanguageSource,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    /**
     * Gives the latest login state to each new subscriber. It is seeded in init, then set by
     * login, register and logout.
     */
    val loggedIn = BehaviorSubject.create<Boolean>()

    init {
        // A user counts as logged in only when a stored token is not anonymous. With no stored
        // token, the state is false.
        val loggedIn = this.tokenStorage.loadToken()?.let { token ->
            !token.isAnonymous()
        } ?: false

        this.loggedIn.onNext(loggedIn)
    }

    fun observeToken(): Observable<ValueHolder<Jwt?>> = this.tokenStorage.observeToken()

    fun changePassword(oldPassword: String, newPassword: String): Completable {
        // The token lookup runs first, and its header string becomes the first argument of the
        // service call. ignoreElement drops the response, so callers see only completion or an
        // error.
        return this.getAuthToken().flatMapCompletable { token ->
            this.authService.changePassword(token, ChangePasswordRequestBody(oldPassword, newPassword))
                .unwrapResponse()
                .subscribeOn(this.ioScheduler)
                .observeOn(this.uiScheduler)
                .ignoreElement()
        }
    }

    fun changeEmail(email: String, password: String): Completable {
        // Same chain as changePassword: header first, then the request, with the result reduced to
        // completion.
        return this.getAuthToken().flatMapCompletable { token ->
            this.authService.changeEmail(token, ChangeEmailRequestBody(email, password))
                .unwrapResponse()
                .subscribeOn(this.ioScheduler)
                .observeOn(this.uiScheduler)
                .ignoreElement()
        }
    }

    /**
     * An expired stored token leads to a network refresh. A valid one is turned into a header with
     * no call at all.
     */
    fun getAuthToken(): Single<String> {
        val token = this.tokenStorage.loadToken()?.let {
            if (it.isExpired()) {
                this.refreshAuthToken()
            } else {
                Single.just("Bearer ${it.accessToken}")
            }
        } ?: Single.just("")

        return token
    }

    // Without a stored token, an anonymous one is requested and saved.
    fun getValidAuthToken(): Single<String> {
        val token =
            this.tokenStorage.loadToken()?.let {
                if (it.isExpired()) {
                    this.refreshAuthToken()
                } else {
                    Single.just("Bearer ${this.tokenStorage.loadToken()?.accessToken}")
                }
            } ?: run {
                // The anonymous grant sends the device id and the current language. Saving the
                // result means the next call takes the stored-token branch instead of requesting
                // another grant.
                this.authService.getAnonymousToken(
                    grantType = "anonymous",
                    clientId = AuthConfig.clientId,
                    deviceId = FileHelper.getDeviceId(this.context.filesDir),
                    language = this.language
                ).unwrapResponse()
                    .subscribeOn(this.ioScheduler)
                    .observeOn(this.uiScheduler)
                    .doOnSuccess {
                        this.tokenStorage.saveToken(it)
                    }
                    .map {
                        "Bearer ${it.accessToken}"
                    }
            }

        return token
    }

    fun login(email: String, password: String): Completable {
        // No subscribeOn is set here, so the request runs on the subscriber's thread. Token and
        // state change only on success, and an error leaves storage untouched.
        return this.authService.login(
            grantType = "password",
            clientId = AuthConfig.clientId,
            username = email,
            password = password,
            deviceId = FileHelper.getDeviceId(this.context.filesDir)
        ).unwrapResponse()
            .doOnSuccess {
                this.tokenStorage.saveToken(it)
                this.loggedIn.onNext(true)
            }
            .ignoreElement()
    }

    /**
     * Purely local: no request tells the server about the logout.
     */
    fun logout() {
        this.tokenStorage.clear()
        this.loggedIn.onNext(false)
    }

    /**
     * Read afresh from languageSource each time, so each request sends the language current at
     * call time.
     */
    val language: String
        get() =
            this.languageSource.language

    fun refreshAuthToken(): Single<String> {
        // A missing stored token or refresh token sends an empty string as the refresh token.
        val refreshToken = this.tokenStorage.loadToken()?.refreshToken ?: ""
        return this.authService.refreshToken(
            grantType = "refresh_token",
            clientId = AuthConfig.clientId,
            refreshToken = refreshToken,
            deviceId = FileHelper.getDeviceId(this.context.filesDir)
        ).unwrapResponse()
            .doOnSuccess {
                this.tokenStorage.saveToken(it)
            }
            .doOnError { error ->
                if (error is UnauthorizedException) {
                    this.logout()
                }
            }
            .map { "Bearer ${it.accessToken}" }
    }

    fun isRefreshTokenExpired(): Boolean {
        // If the stored refresh token has no expiry, or nothing is stored, expiration stays null
        // and the method returns true.
        val expiration = this.tokenStorage.loadToken()?.refreshToken?.let { Jwt(it).expiresAt }
        // The expiry is moved earlier before comparing, so the token counts as expired that much
        // ahead of its real expiry.
        val buffer = expiration?.toCalendar()?.subtractFromCalendar(10, 24)
        return buffer?.let { Date().after(it.time) } ?: true
    }

    fun requestPasswordReset(email: String): Completable {
        // No auth header is sent. The client id goes as the second argument.
        return this.authService.forgotPassword(ForgotPasswordRequestBody(email), AuthConfig.clientId)
            .unwrapResponse()
            .ignoreElement()
    }

    fun register(
        email: String,
        password: String,
        source: String = AuthConfig.source,
        type: String = AuthConfig.type,
        platform: String = AuthConfig.platform
    ): Completable {
        val deviceId = FileHelper.getDeviceId(this.context.filesDir)
        // Whatever access token is stored goes as the anonymous field, or an empty string when
        // none is stored.
        val token = this.tokenStorage.loadToken()?.accessToken

        return this.authService.register(
            grantType = "register",
            clientId = AuthConfig.clientId,
            username = email,
            password = password,
            deviceId = deviceId,
            anonymous = token.orEmpty(),
            language = this.language,
            registerSource = source,
            registerType = type,
            registerPlatform = platform
        ).unwrapResponse()
            .doOnSuccess {
                this.tokenStorage.saveToken(it)
                this.loggedIn.onNext(true)
                this.registered.onNext(true)
            }
            .ignoreElement()
    }

    /**
     * Property initializers run in declaration order during construction, so this exists before
     * register can be called.
     */
    private val registered = BehaviorSubject.create<Boolean>()

    companion object
}
