/*
 * Holds process-wide application state: the Application and a client id set by init, plus a lazily
 * built LeagueRepository. The repository gets a Retrofit leagues service and RxJava schedulers for
 * IO and the main thread. init must run before service is first read, because building the
 * repository reads its base URL string through appContext.
 */
package app

import android.app.Application
import app.network.HttpClients
import com.cysanix.fs.leagues.data.network.LeaguesService
import elratec.ElraTecSdk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import league.repo.LeagueRepository
import okhttp3.Interceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import auth.AuthConfig
import com.cysanix.isg.predictor.R

object AppState {
    lateinit var appContext: Application

    lateinit var clientId: String

    /**
     * Kotlin's default lazy is synchronized, so the Retrofit instance and repository are built
     * once, on the first read of service, and reused after that.
     */
    private val services = lazy {
        val retrofit = Retrofit.Builder()
            .apply {
                baseUrl(appContext.getString(R.string.leagues_core__leagues_url))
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
            }.build()

        LeagueRepository(
            leaguesService = retrofit.create(LeaguesService::class.java),
            authRepository = AuthConfig.authRepository,
            predictorRepository = ElraTecSdk.predictor,
            ioScheduler = Schedulers.io(),
            uiScheduler = AndroidSchedulers.mainThread(),
        )
    }

    /**
     * Reading this before init throws UninitializedPropertyAccessException, because the builder
     * touches the lateinit appContext.
     */
    val service get() = services.value

    fun init(app: Application) {
        appContext = app
        this.clientId = app.getString(R.string.elratec_client_id)
    }
}
