/*
 * Wraps each ServiceModule provider in a small object whose provide is @JvmStatic, so Java graph
 * code calls it as a static method. Each module passes its argument on unchanged and returns
 * whatever the named provider returns, so that provider, not the object's name, decides what is
 * built. Modules that take a Context pass it on. LeaguesDaoModule and OnboardingModule need an
 * IsgDatabase or a SharedPreferences obtained before they are called.
 */
package predictor.di

import android.content.Context
import android.content.SharedPreferences
import com.cysanix.isg.predictor.data.db.IsgDatabase

// The graph's modules (app/di/AppComponent calls each one's provide); their bodies are
// ServiceModule's providers.

object AppContextModule {
    /**
     * Passes the given context through provideContext; other modules that take a Context get it
     * from their own caller.
     */
    @JvmStatic fun provide(context: Context) = ServiceModule.provideContext(context)
}

object AppStateModule {
    @JvmStatic fun provide() = ServiceModule.provideDefaultStore()
}

object AuthRepositoryModule {
    @JvmStatic fun provide() = ServiceModule.provideSession()
}

object CdnServiceModule {
    @JvmStatic fun provide(context: Context) = ServiceModule.provideCdnService(context)
}

object ClientIdModule {
    @JvmStatic fun provide(context: Context) = ServiceModule.provideBridgeClientId(context)
}

object CoroutineDispatchersModule {
    /**
     * Returns whatever provideDefaultPredictions builds.
     */
    @JvmStatic fun provide() = ServiceModule.provideDefaultPredictions()
}

object DataSourceModule {
    @JvmStatic fun provide() = ServiceModule.provideAnalytics()
}

object EventBusModule {
    @JvmStatic fun provide() = ServiceModule.provideSettingsRepository()
}

object IoSchedulerModule {
    @JvmStatic fun provide() = ServiceModule.provideIoScheduler()
}

object IsgDatabaseModule {
    @JvmStatic fun provide(context: Context) = ServiceModule.provideIsgDatabase(context)
}

object LeagueModule {
    @JvmStatic fun provide() = ServiceModule.provideElratecServices()
}

object LeaguesDaoModule {
    /**
     * Needs an IsgDatabase, so the caller must have one before calling this.
     */
    @JvmStatic fun provide(database: IsgDatabase) = ServiceModule.provideLeaguesDao(database)
}

object LeaguesLiteServiceModule {
    @JvmStatic fun provide(context: Context) = ServiceModule.provideLeaguesLiteService(context)
}

object LeaguesMapperModule {
    @JvmStatic fun provide(context: Context) = ServiceModule.provideLeaguesMapper(context)
}

object LocaleModule {
    @JvmStatic fun provide() = ServiceModule.provideNotifier()
}

object MatchCentreServiceModule {
    @JvmStatic fun provide(context: Context) = ServiceModule.provideMatchCentreService(context)
}

object NavigatorModule {
    @JvmStatic fun provide() = ServiceModule.provideRepository()
}

object OnboardingModule {
    /**
     * Takes the SharedPreferences its caller holds and hands it to providePreferencesStore.
     */
    @JvmStatic fun provide(prefs: SharedPreferences) = ServiceModule.providePreferencesStore(prefs)
}

object PredictorCacheModule {
    @JvmStatic fun provide() = ServiceModule.provideLocalStore()
}

object PredictorServiceModule {
    @JvmStatic fun provide(context: Context) = ServiceModule.providePredictorService(context)
}

object PredictorSettingsModule {
    @JvmStatic fun provide() = ServiceModule.provideMatchCentreRepository()
}

object ProfileModule {
    @JvmStatic fun provide() = ServiceModule.provideSessionManager()
}

object ResourcesModule {
    @JvmStatic fun provide(context: Context) = ServiceModule.provideResources(context)
}

object SharedPreferencesModule {
    @JvmStatic fun provide(context: Context) = ServiceModule.provideSharedPreferences(context)
}

object TrackerModule {
    @JvmStatic fun provide() = ServiceModule.provideDefaultCache()
}

object UiSchedulerModule {
    /**
     * Returns provideMainScheduler's result, alongside IoSchedulerModule, which goes through
     * provideIoScheduler.
     */
    @JvmStatic fun provide() = ServiceModule.provideMainScheduler()
}
