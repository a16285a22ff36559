package auth

import android.app.Application
import api.error.AuthRepository
import app.network.HttpClients
import com.cysanix.fs.auth.data.network.AuthService
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import localisation.LocaleManager

/**
 * The sign-in set-up: the client id and registration fields sent with every token request, the
 * form options of the sign-up screens, and the one AuthRepository the app shares. [init] must run
 * (App.onCreate) before any of it is read.
 */
object AuthConfig {

    /** Where AuthRepository reads the language sent with token requests. */
    interface LanguageSource {
        val language: String
    }

    lateinit var authRepository: AuthRepository
        private set

    lateinit var clientId: String
        private set

    /** register_source / register_type / register_platform of the register grant. */
    var source: String = "app"
    var type: String = "predictor"
    var platform: String = "android"

    /** Whether the contact-consent step runs after sign-in. */
    var isEnabled: Boolean = true
    var isUkOnlyCountriesEnabled: Boolean = false
    var isCountryRequired: Boolean = false
    private var countryEnabled: Boolean = true
    private var addressEnabled: Boolean = true

    fun isCountryEnabled(): Boolean = countryEnabled

    fun isAddressEnabled(): Boolean = addressEnabled

    fun init(
        app: Application,
        languageSource: LanguageSource = object : LanguageSource {
            override val language: String get() = LocaleManager.language
        }
    ) {
        clientId = app.getString(R.string.auth_client_id)
        val service = Retrofit.Builder()
            .baseUrl(app.getString(R.string.auth_core__auth_url))
            .client(HttpClients.okHttpClient())
            .addConverterFactory(HttpClients.converterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(AuthService::class.java)
        authRepository = AuthRepository(
            app, service, TokenStore(app), languageSource, Schedulers.io(), AndroidSchedulers.mainThread()
        )
    }

    /** The session as the start screen sees it. */
    fun client(): Client = Client

    /** The token source as the content requests see it. */
    fun config(): Config = Config

    object Client {
        /** Signed in with a refresh token still in date. */
        fun shouldRefresh(): Boolean =
            authRepository.loggedIn.value == true && !authRepository.isRefreshTokenExpired()

        /** Fetches a new access token in the background; a refused refresh signs the user out. */
        fun refresh() {
            authRepository.refreshAuthToken()
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        }
    }

    object Config {
        /** A bearer access token, an anonymous one when nobody is signed in. */
        fun accessToken(): Single<String> = authRepository.getValidAuthToken()
    }
}
