package leagues

import android.app.Application
import android.os.Looper
import android.util.Base64
import app.AppState
import app.network.HttpClients
import app.profile.ProfileDependencies
import auth.AuthConfig
import com.cysanix.fs.auth.data.model.TokenResponse
import com.cysanix.fs.leagues.data.network.LeaguesService
import com.cysanix.fs.predictor.data.network.PredictorService
import com.cysanix.isg.predictor.R
import elratec.ElraTecSdk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import league.repo.LeagueRepository
import org.robolectric.Shadows.shadowOf
import predictor.data.PredictorRepository2
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import stubserver.StubServer

/**
 * Test session against the stub server: a user is signed in by the access token the sign-in
 * service would store (the game server reads its subject), and the app's services are set up.
 * The game and leagues repositories are built here for this test's session, as the SDKs build
 * them once per process.
 */
object GameSession {

    fun start(app: Application, user: String?) {
        StubServer.start()
        if (user != null) signIn(app, user)
        AuthConfig.init(app)
        ProfileDependencies.init(app, AuthConfig.authRepository)
        ElraTecSdk.init(app)
        AppState.init(app)
    }

    /** Switches the stored session to [user]; the repositories read the token on each call. */
    fun signIn(app: Application, user: String) {
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        val exp = System.currentTimeMillis() / 1000 + 3600
        val token = part("""{"alg":"none"}""") + "." +
            part("""{"sub":"$user","exp":$exp,"authorities":["ROLE_VERIFIED_*","ROLE_PROFILECOMPLETE_*"]}""") + ".x"
        TokenResponse(token, "bearer", token, 3600, "", user).saveToSharedPreferences(app)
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
