/*
 * Holds process-wide configuration: the Application context and client id set by initialize, and
 * repositories built lazily on first access. Each provider builds its own Retrofit instance on the
 * content CDN URL, using the shared OkHttp client and converter. It then wires in resource flags,
 * a new RegionChecker and, for prizes, the client id. initialize must run before either repository
 * or clientId is read, because the providers read the lateinit appContext.
 */
package app.config

import android.app.Application
import app.util.RegionChecker
import com.cysanix.isg.predictor.R
import com.cysanix.fs.settings.data.prizes.network.PrizesService
import com.cysanix.fs.settings.data.rules.network.RulesService
import data.rules.RulesRepository
import app.network.HttpClients
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import prizes.PrizesRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object AppConfig {

    /**
     * Set only by initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var appContext: Application

    /**
     * Read from a string resource in initialize and passed into PrizesRepository.
     */
    lateinit var clientId: String

    /**
     * Kotlin's default lazy is synchronized, so the provider runs once; if it throws, the next
     * access retries it.
     */
    val rulesRepository: RulesRepository by lazy(RulesRepositoryProvider)

    val prizesRepository: PrizesRepository by lazy(PrizesRepositoryProvider)

    /**
     * Call with the Application before touching the repositories; a later call replaces the
     * context and client id, but repositories already built keep the old values.
     */
    fun initialize(appContext: Application) {
        AppConfig.appContext = appContext
        clientId = appContext.getString(R.string.elratec_client_id)
    }

    private object RulesRepositoryProvider : () -> RulesRepository {

        override fun invoke(): RulesRepository {
            val baseUrl = appContext.getString(R.string.elratec_content_cdn_url)
            val client: OkHttpClient = run {
                val interceptorFactories = emptyList<Interceptor>()
                if (interceptorFactories.isEmpty()) {
                    HttpClients.okHttpClient()
                } else {
                    val builder: OkHttpClient.Builder = HttpClients.okHttpClient()
                        .newBuilder()
                    interceptorFactories.forEach { factory ->
                        builder.addInterceptor(factory)
                    }
                    builder.build()
                }
            }
            // Retrofit requires this base URL to end in a slash, otherwise baseUrl throws
            // IllegalArgumentException.
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(HttpClients.converterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            val service: RulesService = retrofit.create(RulesService::class.java)
            // The background and main-thread schedulers go to RulesRepository; the prizes
            // repository receives none.
            val io = Schedulers.io()
            val ui = AndroidSchedulers.mainThread()
            val enabled = appContext.resources.getBoolean(R.bool.rules_enabled)
            // Both providers read the same location_required flag.
            val locationRequired = appContext.resources.getBoolean(R.bool.location_required)
            val regionChecker = RegionChecker(appContext)
            return RulesRepository(service, io, ui, enabled, locationRequired, regionChecker)
        }

    }

    /**
     * Builds the prizes repository on the content CDN's PrizesService.
     */
    private object PrizesRepositoryProvider : () -> PrizesRepository {

        override fun invoke(): PrizesRepository {
            val baseUrl = appContext.getString(R.string.elratec_content_cdn_url)
            val client: OkHttpClient = run {
                val interceptorFactories = emptyList<Interceptor>()
                if (interceptorFactories.isEmpty()) {
                    HttpClients.okHttpClient()
                } else {
                    val builder: OkHttpClient.Builder = HttpClients.okHttpClient()
                        .newBuilder()
                    interceptorFactories.forEach { factory ->
                        builder.addInterceptor(factory)
                    }
                    builder.build()
                }
            }
            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(HttpClients.converterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
            val service: PrizesService = retrofit.create(PrizesService::class.java)
            val enabled = appContext.resources.getBoolean(R.bool.prizes_enabled)
            val locationRequired = appContext.resources.getBoolean(R.bool.location_required)
            val regionChecker = RegionChecker(appContext)
            // clientId is read here on first access, so initialize must already have set it.
            return PrizesRepository(service, enabled, locationRequired, regionChecker, clientId)
        }

    }

}
