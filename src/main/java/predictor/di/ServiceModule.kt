/*
 * Supplies factory functions for the predictor feature's dependencies: a Room database and DAO,
 * Retrofit services, schedulers, shared preferences, and singletons held by other objects.
 * Functions that take a Context read base URLs and names from string resources. Each Retrofit
 * provider builds a fresh Retrofit on the HttpClients client, with its converter factory and an
 * RxJava 2 call adapter. Nothing is cached here, so repeated calls create new databases, services
 * and mappers.
 */
package predictor.di

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.room.Room
import auth.AuthConfig
import app.bridge.ICBridge
import app.network.HttpClients
import app.predictor.DefaultPredictorStore
import app.predictor.OnboardingPrefs
import app.predictor.PredictorLocalStore
import app.profile.ProfileDependencies
import app.tracking.TrackerGroup
import app.session.AppSession
import app.session.Navigator
import app.util2.CoroutineDispatchers
import api.error.AuthRepository
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.api.CdnService
import com.cysanix.isg.predictor.data.api.LeaguesLiteService
import com.cysanix.isg.predictor.data.api.MatchCentreService
import com.cysanix.isg.predictor.data.api.PredictorService
import com.cysanix.isg.predictor.data.db.IsgDatabase
import com.cysanix.isg.predictor.data.db.LeaguesDao
import com.cysanix.isg.predictor.data.map.LeaguesMapper
import elratec.ElraTecSdk
import app.AppState
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import localisation.LocaleManager
import okhttp3.Interceptor
import app.profile.sync.ProfileRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import tracking.EventBus
import tracking.ExtendedTracker
import tracking.TrackingRegistry

object ServiceModule {

    /**
     * PredictorLocalStore is returned as a singleton value, so every call yields the same
     * instance.
     */
    fun provideLocalStore(): PredictorLocalStore = PredictorLocalStore

    fun providePreferencesStore(prefs: SharedPreferences) = OnboardingPrefs(prefs)

    /**
     * io runs work on a shared pool meant for blocking IO, while mainThread delivers results on
     * the Android main looper, where views may be touched.
     */
    fun provideIoScheduler(): Scheduler = Schedulers.io()
    fun provideMainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    fun provideNotifier() = LocaleManager

    fun provideBridgeClientId(context: Context) = context.getString(R.string.bridge_client_id)

    fun provideAnalytics() = ICBridge.bridgeClient

    fun provideLeaguesDao(database: IsgDatabase): LeaguesDao = database.leagueDao()

    /**
     * Each call builds a new IsgDatabase named by the isg_database string resource, and
     * provideLeaguesDao reads its DAO from whichever instance it is given.
     */
    fun provideIsgDatabase(context: Context) = Room
        .databaseBuilder(context, IsgDatabase::class.java, context.getString(R.string.isg_database))
        .build()

    /**
     * Points at cdn_base_url, the same resource that provideLeaguesMapper passes to LeaguesMapper.
     */
    fun provideCdnService(context: Context): CdnService = Retrofit.Builder()
        .apply {
            // Retrofit rejects a base URL whose path does not end in a slash, so a resource value
            // without one makes baseUrl throw IllegalArgumentException.
            baseUrl(context.getString(R.string.cdn_base_url))
            val sponsorInterceptors = emptyList<Interceptor>()
            val client = if (sponsorInterceptors.isEmpty()) {
                HttpClients.okHttpClient()
            } else {
                HttpClients.okHttpClient().newBuilder()
                    .apply { sponsorInterceptors.forEach { addInterceptor(it) } }
                    .build()
            }
            client(client)
            addConverterFactory(HttpClients.converterFactory())
            // The call adapter lets service methods return RxJava 2 types such as Single or
            // Observable, and the HttpClients converter turns response bodies into the declared
            // types.
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }.build().create(CdnService::class.java)

    /**
     * Shares elratec_base_url with providePredictorService; the two differ only in the interface
     * Retrofit implements.
     */
    fun provideLeaguesLiteService(context: Context): LeaguesLiteService = Retrofit.Builder()
        .apply {
            baseUrl(context.getString(R.string.elratec_base_url))
            val sponsorInterceptors = emptyList<Interceptor>()
            val client = if (sponsorInterceptors.isEmpty()) {
                HttpClients.okHttpClient()
            } else {
                HttpClients.okHttpClient().newBuilder()
                    .apply { sponsorInterceptors.forEach { addInterceptor(it) } }
                    .build()
            }
            client(client)
            addConverterFactory(HttpClients.converterFactory())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }.build().create(LeaguesLiteService::class.java)

    fun provideMatchCentreService(context: Context): MatchCentreService = Retrofit.Builder()
        .apply {
            baseUrl(context.getString(R.string.match_centre_base_url))
            val sponsorInterceptors = emptyList<Interceptor>()
            val client = if (sponsorInterceptors.isEmpty()) {
                HttpClients.okHttpClient()
            } else {
                HttpClients.okHttpClient().newBuilder()
                    .apply { sponsorInterceptors.forEach { addInterceptor(it) } }
                    .build()
            }
            client(client)
            addConverterFactory(HttpClients.converterFactory())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }.build().create(MatchCentreService::class.java)

    fun providePredictorService(context: Context): PredictorService = Retrofit.Builder()
        .apply {
            baseUrl(context.getString(R.string.elratec_base_url))
            val sponsorInterceptors = emptyList<Interceptor>()
            val client = if (sponsorInterceptors.isEmpty()) {
                HttpClients.okHttpClient()
            } else {
                HttpClients.okHttpClient().newBuilder()
                    .apply { sponsorInterceptors.forEach { addInterceptor(it) } }
                    .build()
            }
            client(client)
            addConverterFactory(HttpClients.converterFactory())
            addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        }.build().create(PredictorService::class.java)

    fun provideLeaguesMapper(context: Context) = LeaguesMapper(context.getString(R.string.cdn_base_url))

    fun provideContext(context: Context): Context = context

    /**
     * Returns a new TrackerGroup on each call, typed as ExtendedTracker.
     */
    fun provideDefaultCache(): ExtendedTracker = TrackerGroup()

    fun provideDefaultStore() = DefaultPredictorStore

    fun provideDefaultPredictions() = CoroutineDispatchers()

    fun provideResources(context: Context): Resources = context.resources

    /**
     * These providers read singletons held by other objects at call time, so they return whatever
     * those objects hold when called.
     */
    fun provideSessionManager(): ProfileRepository = ProfileDependencies.profileRepository

    fun provideSettingsRepository(): EventBus = TrackingRegistry.eventBus

    fun provideRepository(): Navigator = AppSession.navigator

    fun provideSession(): AuthRepository = AuthConfig.authRepository

    /**
     * Delegates to AppState.service, so AppState.init has to run first, and the same
     * LeagueRepository is shared with every other reader of AppState.
     */
    fun provideElratecServices() = AppState.service

    /**
     * The preferences file is named after the app_name string, and MODE_PRIVATE limits it to this
     * app. Within the process, the same name returns the same SharedPreferences object.
     */
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(
            context.resources.getString(R.string.app_name),
            Context.MODE_PRIVATE
        )

    fun provideMatchCentreRepository() = ElraTecSdk.predictor

}
