package com.cysanix.isg.predictor.data

import android.app.Application
import android.util.Base64
import app.AppState
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.error.AuthRepository
import app.network.HttpClients
import app.predictor.PredictorLocalStore
import app.profile.ProfileDependencies
import auth.AuthConfig
import auth.TokenStore
import com.cysanix.fs.auth.data.model.TokenResponse
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.api.LeaguesLiteService
import com.cysanix.isg.predictor.data.api.MatchCentreService
import com.cysanix.isg.predictor.data.db.IsgDatabase
import elratec.ElraTecSdk
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import league.repo.LeagueRepository
import localisation.LocaleManager
import org.junit.rules.ExternalResource
import predictor.data.PredictorRepository2
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import stubserver.StubServer
import java.util.UUID
import com.cysanix.fs.leagues.data.network.LeaguesService
import com.cysanix.fs.predictor.data.network.PredictorService as CorePredictorService
import com.cysanix.isg.predictor.data.api.PredictorService as GamePredictorService

/**
 * Starts the stub server and builds the game's repositories the way the app's modules do, each
 * against its base URL from the resources; users sign in with a token whose subject names them.
 */
class GameServerRule : ExternalResource() {
    lateinit var app: Application
    lateinit var database: IsgDatabase

    override fun before() {
        StubServer.start()
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        app = ApplicationProvider.getApplicationContext()
        LocaleManager.init(app)
        PredictorLocalStore.init(app)
        ElraTecSdk.init(app)
        AppState.init(app)
        database = Room.inMemoryDatabaseBuilder(app, IsgDatabase::class.java).build()
    }

    override fun after() {
        database.close()
        RxAndroidPlugins.reset()
    }

    /** Stores a session for a new user (a token with that subject), as a sign-in leaves it. */
    fun signIn(user: String = "user-" + UUID.randomUUID()): String {
        val b64 = { s: String -> Base64.encodeToString(s.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) }
        val jwt = b64("""{"alg":"none"}""") + "." +
            b64("""{"sub":"$user","exp":4102444800,"authorities":["ROLE_USER"]}""") + ".sig"
        TokenStore(app).saveToken(TokenResponse(jwt, "bearer", jwt, 3600, "read", user))
        return user
    }

    fun authRepository(): AuthRepository {
        AuthConfig.init(app)
        return AuthConfig.authRepository
    }

    private inline fun <reified T> service(baseUrl: Int): T = Retrofit.Builder()
        .baseUrl(app.getString(baseUrl))
        .client(HttpClients.okHttpClient())
        .addConverterFactory(HttpClients.converterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(T::class.java)

    fun predictorRepository2(auth: AuthRepository) = PredictorRepository2(
        auth, service<CorePredictorService>(R.string.predictor_core__predictor_url), Schedulers.trampoline(), Schedulers.trampoline()
    )

    fun predictorRepository(auth: AuthRepository = authRepository()): PredictorRepository {
        ProfileDependencies.init(app, auth)
        return PredictorRepository(
            app.resources, predictorRepository2(auth), ProfileDependencies.profileRepository, auth,
            service<GamePredictorService>(R.string.elratec_base_url), PredictorLocalStore
        )
    }

    fun leagueRepository(auth: AuthRepository) = LeagueRepository(
        service<LeaguesService>(R.string.leagues_core__leagues_url), auth, predictorRepository2(auth),
        Schedulers.trampoline(), Schedulers.trampoline()
    )

    fun leaguesRepository(auth: AuthRepository = authRepository()): LeaguesRepository {
        ProfileDependencies.init(app, auth)
        return LeaguesRepository(
            app.resources, predictorRepository2(auth), auth, leagueRepository(auth),
            MatchCentreRepository(service<MatchCentreService>(R.string.match_centre_base_url)),
            ProfileDependencies.profileRepository, database.leagueDao(),
            service<LeaguesLiteService>(R.string.elratec_base_url)
        )
    }
}
