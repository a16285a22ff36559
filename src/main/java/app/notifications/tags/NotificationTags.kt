/*
 * Builds the tag-syncing dependencies lazily, all from the config that initialize stores. That
 * config feeds shared preferences, a database, the auth interceptor and a Retrofit service, which
 * together make the DeviceTagsRepository exposed as tagsStore. Every lazy value reads config, so
 * initialize must run before tagsStore, authTokenHandler or scheduleDeviceUpdate is used. Each
 * lazy caches its first result, so a second initialize replaces initializedConfig and
 * sessionHelper but nothing already built from the first config. initialize also enqueues the
 * DeviceWorker request through WorkManager.
 */
package app.notifications.tags

import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkManager
import com.cysanix.notification.tags.core.DeviceWorker
import com.cysanix.notification.tags.core.SessionHelper
import com.cysanix.notification.tags.core.data.TagsDatabase
import com.cysanix.notification.tags.core.data.TagsService
import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag
import network.NetworkDefaults
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import store.DeviceTagsStore
import app.tags.DeviceTagsRepository
import app.util2.FileUtils

object NotificationTags {

    val authTokenHandler: suspend () -> String
        get() = Dependencies.config.authTokenHandler

    val tagsStore: DeviceTagsStore
        get() = Dependencies.repository

    private object Dependencies {

        val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().also {
            it.level = HttpLoggingInterceptor.Level.BODY
        }

        /**
         * The config must be stored first, because building SessionHelper reads sharedPreferences,
         * which resolves config through configLazy.
         */
        fun initialize(config: NotificationTagsConfig) {
            initializedConfig = config
            sessionHelper = SessionHelper(sharedPreferences)
        }

        val config: NotificationTagsConfig
            get() = configLazy.value

        private var initializedConfig: NotificationTagsConfig? = null
        /**
         * Throws IllegalArgumentException until initialize has run. A lazy does not cache a thrown
         * exception, so a later access after initialize still succeeds. Once a value is read, it
         * stays fixed.
         */
        private val configLazy: Lazy<NotificationTagsConfig> = lazy {
            initializedConfig ?: throw IllegalArgumentException("ICNotificationTagsCore must be initialized")
        }

        private val preferencesLazy = lazy {
            // The clientId suffix keeps each client's data apart: clientId "abc" gives the file
            // "ICNotificationTagsCorePreferencesabc". The database name below follows the same
            // pattern.
            config.application.getSharedPreferences("ICNotificationTagsCorePreferences${config.clientId}", Context.MODE_PRIVATE)
        }

        private val databaseLazy = lazy {
            TagsDatabase.build(
                config.application,
                "ICNotificationTagsCoreDatabase${config.clientId}"
            )
        }

        private val authInterceptorLazy = lazy {
            AuthInterceptor(config.credentials)
        }

        val authInterceptor: AuthInterceptor
            get() = authInterceptorLazy.value

        private val filesPathLazy = lazy {
            FileUtils.path(config.application.filesDir)
        }

        private val repositoryLazy = lazy {
            val callAdapterFactory = NetworkDefaults

            val endpoint = config.baseUrl

            // Application interceptors run in the order they are added. The logging interceptor
            // therefore sees each request before authInterceptor adds the X-API-KEY, X-REALM and
            // X-APP-ID headers.
            val interceptors = listOf<Interceptor>(loggingInterceptor, authInterceptor)

            val okhttpCallFactory = RxJava2CallAdapterFactory.create()

            // The list above always has two entries, so this branch always runs. newBuilder shares
            // the base client's connection pool and dispatcher while adding the interceptors.
            val httpClient = if (interceptors.isNotEmpty()) {
                val builder = callAdapterFactory.okHttpClient().newBuilder()
                interceptors.forEach {
                    builder.addInterceptor(it)
                }

                builder.build()
            } else {
                callAdapterFactory.okHttpClient()
            }

            val moshiConverterFactory = GsonConverterFactory.create()

            val service = Retrofit.Builder()
                .baseUrl(endpoint)
                .client(httpClient)
                .addCallAdapterFactory(okhttpCallFactory ?: callAdapterFactory.defaultFactory())
                .addConverterFactory(moshiConverterFactory)
                .build()
                .create(TagsService::class.java)

            // The repository uses the same preferences file as sessionHelper, and a database and
            // files path derived from the same config.
            DeviceTagsRepository(
                preferences = sharedPreferences,
                service = service,
                tagDao = database.tagDao(),
                apiAppId = config.clientId,
                filesPath = filesPath
            )
        }

        val repository: DeviceTagsRepository
            get() = repositoryLazy.value

        private val database: TagsDatabase
            get() = databaseLazy.value

        private val sharedPreferences: SharedPreferences
            get() = preferencesLazy.value

        private val filesPath: String
            get() = filesPathLazy.value

        /**
         * This is set only by Dependencies.initialize. Reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        internal lateinit var sessionHelper: SessionHelper
    }

    /**
     * forceUpdate defaults to true here but to false in scheduleDeviceUpdate, so a plain
     * initialize forces an update.
     */
    fun initialize(
        config: NotificationTagsConfig,
        associatedIds: List<AssociatedId>? = null,
        deviceTags: List<DeviceTag>? = null,
        forceUpdate: Boolean = true
    ) {
        Dependencies.initialize(config)
        scheduleDeviceUpdate(associatedIds, deviceTags, forceUpdate)
    }

    fun scheduleDeviceUpdate(
        associatedIds: List<AssociatedId>? = null,
        deviceTags: List<DeviceTag>? = null,
        forceUpdate: Boolean = false
    ) {
        // Reading config here throws if initialize has not run.
        val context = Dependencies.config.application
        val worker = DeviceWorker.buildRequest(associatedIds, deviceTags, forceUpdate)
        WorkManager.getInstance(context).enqueue(worker)
    }

    val sessionHelper: SessionHelper
        get() = Dependencies.sessionHelper
}
