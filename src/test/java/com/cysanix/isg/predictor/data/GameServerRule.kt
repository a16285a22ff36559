/*
 * Works as a JUnit rule. before() starts the stub server, sends RxAndroid's main scheduler to
 * trampoline so that blocking calls finish on the test thread, sets up the app-wide singletons
 * against the application and opens an in-memory Room database; after() closes the database and
 * resets RxAndroid. Between the two, signIn or signedOut supplies the AuthRepository, and each
 * repository factory builds Retrofit services from base-URL string resources and wires them to
 * that repository. The factories that need a profile call ProfileDependencies.init first, so the
 * last auth passed is the one that is used.
 */
package com.cysanix.isg.predictor.data

import android.app.Application
import app.AppState
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.error.AuthRepository
import app.network.HttpClients
import app.predictor.PredictorLocalStore
import app.profile.ProfileDependencies
import auth.AuthConfig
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
 * against its base URL from the resources; players sign up and in on the sign-in stand-in.
 */
class GameServerRule : ExternalResource() {
    /**
     * Set in before(); reading it before the rule has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app: Application
    /**
     * Held in memory, so each test starts with an empty database that is gone once it is closed.
     */
    lateinit var database: IsgDatabase

    override fun before() {
        StubServer.start()
        // Trampoline runs main-thread work at once on the calling thread; RxAndroidPlugins.reset
        // in after() undoes this for the next test.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        app = ApplicationProvider.getApplicationContext()
        LocaleManager.init(app)
        PredictorLocalStore.init(app)
        ElraTecSdk.init(app)
        AppState.init(app)
        database = Room.inMemoryDatabaseBuilder(app, IsgDatabase::class.java).build()
    }

    companion object {
        const val PASSWORD = "secret-123"
    }

    override fun after() {
        database.close()
        RxAndroidPlugins.reset()
    }

    /** Signs [email] up on the sign-in stand-in, or back in if it has an account already. */
    fun signIn(email: String = "player-${UUID.randomUUID()}@example.com"): AuthRepository {
        AuthConfig.init(app)
        val auth = AuthConfig.authRepository
        // Logging out first keeps an earlier session from carrying into this sign-in.
        auth.logout()
        // Only emails already signed up through this rule log in; any other email registers. The
        // default email is random, so each call without an argument makes a new account.
        val signIn = if (email in accounts) auth.login(email, PASSWORD) else auth.register(email, PASSWORD)
        signIn.blockingAwait()
        // Recorded only after blockingAwait returns, because a failed sign-up throws before this
        // line.
        accounts += email
        return auth
    }

    /**
     * JUnit builds a new test instance, and so a new rule, for each test, so this set starts empty
     * in every test.
     */
    private val accounts = mutableSetOf<String>()

    /** Nobody signed in. */
    fun signedOut(): AuthRepository {
        AuthConfig.init(app)
        return AuthConfig.authRepository.apply { logout() }
    }

    /**
     * Reified, so the service interface's class is known at run time; every service takes its
     * client and converter from HttpClients and returns RxJava 2 types.
     */
    private inline fun <reified T> service(baseUrl: Int): T = Retrofit.Builder()
        .baseUrl(app.getString(baseUrl))
        .client(HttpClients.okHttpClient())
        .addConverterFactory(HttpClients.converterFactory())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build().create(T::class.java)

    /**
     * Both schedulers are trampoline, so this repository's work runs on the calling thread.
     */
    fun predictorRepository2(auth: AuthRepository) = PredictorRepository2(
        auth, service<CorePredictorService>(R.string.predictor_core__predictor_url), Schedulers.trampoline(), Schedulers.trampoline()
    )

    /**
     * ProfileDependencies.init must come before profileRepository is read.
     */
    fun predictorRepository(auth: AuthRepository): PredictorRepository {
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

    /**
     * Each call builds new PredictorRepository2 and LeagueRepository instances, all with the same
     * auth; the league dao comes from this rule's database.
     */
    fun leaguesRepository(auth: AuthRepository): LeaguesRepository {
        ProfileDependencies.init(app, auth)
        return LeaguesRepository(
            app.resources, predictorRepository2(auth), auth, leagueRepository(auth),
            MatchCentreRepository(service<MatchCentreService>(R.string.match_centre_base_url)),
            ProfileDependencies.profileRepository, database.leagueDao(),
            service<LeaguesLiteService>(R.string.elratec_base_url)
        )
    }
}
