/*
 * Builds and holds the network access for the bridge content features. init stores base URLs read
 * from string resources, a JSON converter and an auth token callback. The lazily created Retrofit
 * services read those values the first time they are used. bridgeClient assembles a
 * BridgeRepository from the CMS, campaign, poll, font and form services on its first read, so init
 * must run before that read and before handleAuthTokenRequest. Once a service or the repository
 * has been built it is cached, so calling init again later does not rebuild them.
 */
package app.bridge

import android.content.Context
import app.bridge.repository.BridgeContentMapper
import app.bridge.repository.BridgeDataSource
import app.bridge.repository.BridgeRepository
import app.content.blocks
import app.network.createJsonConverter
import app.network.withBearerPrefix
import app.util2.CoroutineDispatchers
import com.cysanix.isg.predictor.R
import com.cysanix.bridge.core.data.BridgeCampaignService
import com.cysanix.bridge.core.data.BridgeCmsService
import com.cysanix.bridge.core.data.BridgeFontService
import com.cysanix.bridge.core.data.BridgeFormService
import com.cysanix.bridge.core.data.BridgePollService
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import exceptions.BridgeNotInitialisedException
import app.network.HttpClients
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus
import logging.Logger
import okhttp3.Interceptor
import retrofit2.Converter
import retrofit2.Retrofit
import app.network.JsonConfig
import java.io.File

object ICBridge {
    private lateinit var campaignBaseUrl: String
    private lateinit var cmsBaseUrl: String
    private lateinit var pollsBaseUrl: String
    private lateinit var formsBaseUrl: String
    lateinit var bridgeFormServicePath: String
    private lateinit var fontsBaseUrl: String

    /**
     * Built in init from the shared Json configuration plus the content block serializers, and
     * every service below uses this same factory.
     */
    private lateinit var converterFactory: Converter.Factory
    lateinit var filesDir: File
    /**
     * Caller-supplied suspend callback that yields the raw token; handleAuthTokenRequest is the
     * only place it is invoked.
     */
    private lateinit var authTokenHandler: suspend () -> String
    lateinit var coroutineDispatchers: CoroutineDispatchers
        private set

    /**
     * Kotlin's default lazy is synchronized, so concurrent first reads build only one service; the
     * initializer reads campaignBaseUrl and converterFactory, which throw
     * UninitializedPropertyAccessException if init has not run yet.
     */
    private val campaignServiceLazy = lazy {
        // The shared client is used as is unless extra interceptors are given
        val interceptors = emptyList<Interceptor>()
        val client = if (interceptors.isEmpty()) {
            HttpClients.okHttpClient()
        } else {
            HttpClients.okHttpClient().newBuilder().apply {
                interceptors.forEach { addInterceptor(it) }
            }.build()
        }
        // The coroutine call adapter lets the service interfaces declare Deferred return types,
        // and the base URL, client and converter must all be set before create is called.
        Retrofit.Builder()
            .baseUrl(campaignBaseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(BridgeCampaignService::class.java)
    }

    /**
     * Built the same way as the campaign service, differing only in base URL and interface; the
     * font, form and poll services below follow the identical pattern.
     */
    private val cmsServiceLazy = lazy {
        val interceptors = emptyList<Interceptor>()
        val client = if (interceptors.isEmpty()) {
            HttpClients.okHttpClient()
        } else {
            HttpClients.okHttpClient().newBuilder().apply {
                interceptors.forEach { addInterceptor(it) }
            }.build()
        }
        Retrofit.Builder()
            .baseUrl(cmsBaseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(BridgeCmsService::class.java)
    }

    private val fontServiceLazy = lazy {
        val interceptors = emptyList<Interceptor>()
        val client = if (interceptors.isEmpty()) {
            HttpClients.okHttpClient()
        } else {
            HttpClients.okHttpClient().newBuilder().apply {
                interceptors.forEach { addInterceptor(it) }
            }.build()
        }
        Retrofit.Builder()
            .baseUrl(fontsBaseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(BridgeFontService::class.java)
    }

    private val formServiceLazy = lazy {
        val interceptors = emptyList<Interceptor>()
        val client = if (interceptors.isEmpty()) {
            HttpClients.okHttpClient()
        } else {
            HttpClients.okHttpClient().newBuilder().apply {
                interceptors.forEach { addInterceptor(it) }
            }.build()
        }
        Retrofit.Builder()
            .baseUrl(formsBaseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(BridgeFormService::class.java)
    }

    private val pollServiceLazy = lazy {
        val interceptors = emptyList<Interceptor>()
        val client = if (interceptors.isEmpty()) {
            HttpClients.okHttpClient()
        } else {
            HttpClients.okHttpClient().newBuilder().apply {
                interceptors.forEach { addInterceptor(it) }
            }.build()
        }
        Retrofit.Builder()
            .baseUrl(pollsBaseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .build()
            .create(BridgePollService::class.java)
    }

    /**
     * If this initializer throws, Kotlin's lazy stays uninitialized, so a later read made after
     * init retries the build instead of caching the failure.
     */
    private val bridgeClientLazy = lazy {
        // campaignBaseUrl serves as the marker that init has run; init assigns it after the
        // dispatchers and converter, so a passing check means those fields were set as well.
        if (!::campaignBaseUrl.isInitialized) {
            Logger.e("ICBridge has not been initialised. Have you called ICBridge.init()?")
            throw BridgeNotInitialisedException()
        }
        // Each resolve call forces its lazy service, so building the repository creates all five
        // Retrofit services at the same time.
        BridgeRepository(
            coroutineDispatchers = coroutineDispatchers,
            cmsService = resolveCmsService(),
            campaignService = resolveCampaignService(),
            pollService = resolvePollService(),
            fontService = resolveFontService(),
            formService = resolveFormService(),
            mapper = BridgeContentMapper,
        )
    }

    /**
     * Construction is deferred until first access, for example the first call made on bridgeClient
     * triggers the init check and the creation of every service.
     */
    val bridgeClient: BridgeDataSource by bridgeClientLazy

    private fun resolveCampaignService(): BridgeCampaignService =
        campaignServiceLazy.value

    private fun resolveCmsService(): BridgeCmsService =
        cmsServiceLazy.value

    private fun resolveFontService(): BridgeFontService =
        fontServiceLazy.value

    private fun resolveFormService(): BridgeFormService =
        formServiceLazy.value

    private fun resolvePollService(): BridgePollService =
        pollServiceLazy.value

    /**
     * Runs the caller's token callback on the IO dispatcher and then passes the returned string
     * through withBearerPrefix; authTokenHandler and coroutineDispatchers must already be set by
     * init, or the lateinit read throws.
     */
    suspend fun handleAuthTokenRequest(): String = withContext(coroutineDispatchers.io) {
        authTokenHandler().withBearerPrefix()
    }

    fun init(
        context: Context,
        authTokenHandler: suspend () -> String,
        coroutineDispatchers: CoroutineDispatchers,
        serializersModule: SerializersModule? = null,
    ) {
        this.authTokenHandler = authTokenHandler
        this.coroutineDispatchers = coroutineDispatchers
        // Builds on the shared Json instance, adding the content block serializers
        this.converterFactory = Json(JsonConfig) {
            // A caller module is combined with blocks through plus, so both sets of serializers
            // reach the converter; with null, only the content block serializers are registered.
            this.serializersModule = if (serializersModule != null) {
                blocks + serializersModule
            } else {
                blocks
            }
        }.createJsonConverter()
        // Keeps the app-private files directory, which other code can read through the public
        // filesDir field.
        this.filesDir = context.filesDir
        // The URLs are read only once here, and services created later use whatever values were
        // stored when they were first accessed.
        this.campaignBaseUrl = context.getString(R.string.bridge_campaign_base_url)
        this.cmsBaseUrl = context.getString(R.string.bridge_cms_base_url)
        this.pollsBaseUrl = context.getString(R.string.bridge_polls_base_url)
        this.formsBaseUrl = context.getString(R.string.bridge_forms_service_base_url)
        this.bridgeFormServicePath = context.getString(R.string.bridge_forms_service_path)
        this.fontsBaseUrl = context.getString(R.string.bridge_fonts_base_url)
    }
}
