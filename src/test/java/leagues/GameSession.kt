package leagues

import android.app.Application
import android.os.Looper
import app.AppState
import app.network.HttpClients
import app.predictor.PredictorLocalStore
import app.profile.ProfileDependencies
import auth.AuthConfig
import com.cysanix.fs.leagues.data.network.LeaguesService
import com.cysanix.fs.predictor.data.network.PredictorService
import com.cysanix.isg.predictor.R
import elratec.ElraTecSdk
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import league.repo.LeagueRepository
import localisation.LocaleManager
import org.robolectric.Shadows.shadowOf
import predictor.data.PredictorRepository2
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import stubserver.StubServer

/**
 * Test session against the stub server: users sign up and sign in through the app's
 * AuthRepository (the game server reads the subject of the token it stores). The game and
 * leagues repositories are built here for this test's session, as the SDKs build them once per
 * process.
 */
object GameSession {
    private const val PASSWORD = "secret-123"

    /** Starts the stub server and the modules App would start for these screens. */
    fun start(app: Application) {
        StubServer.start()
        PredictorLocalStore.init(app)
        LocaleManager.init(app)
        AuthConfig.init(app)
        ProfileDependencies.init(app, AuthConfig.authRepository)
        ElraTecSdk.init(app)
        AppState.init(app)
    }

    /** Signs up a new account (so a new user) and returns its e-mail; it is then signed in. */
    fun signUp(name: String): String {
        val email = "$name-${System.nanoTime()}@test.example"
        done(AuthConfig.authRepository.register(email, PASSWORD))
        return email
    }

    fun signIn(email: String) = done(AuthConfig.authRepository.login(email, PASSWORD))

    /** Runs [call] and waits until it completes (its result comes on the main looper). */
    fun done(call: Completable) {
        var finished = false
        var error: Throwable? = null
        call.subscribe({ finished = true }, { error = it })
        await { error?.let { throw AssertionError(it) } ?: finished.takeIf { it } }
    }

    private fun retrofit(app: Application, url: Int) = Retrofit.Builder()
        .baseUrl(app.getString(url))
        .client(HttpClients.okHttpClient())
        .addConverterFactory(HttpClients.converterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun predictor(app: Application) = PredictorRepository2(
        AuthConfig.authRepository,
        retrofit(app, R.string.predictor_core__predictor_url).create(PredictorService::class.java),
        Schedulers.io(), AndroidSchedulers.mainThread()
    )

    fun leagues(app: Application) = LeagueRepository(
        retrofit(app, R.string.leagues_core__leagues_url).create(LeaguesService::class.java),
        AuthConfig.authRepository, predictor(app), Schedulers.io(), AndroidSchedulers.mainThread()
    )

    /** Runs posted main-thread work until [value] gives a result (the network runs on io). */
    fun <T> await(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
