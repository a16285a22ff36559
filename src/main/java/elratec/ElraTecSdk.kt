/*
 * Holds the application and a client id that init sets, and builds a predictor repository lazily
 * on first access. That repository wraps a Retrofit client pointed at a base URL taken from
 * resources, using the shared OkHttp client and converter and RxJava2 call adapters. Calls run on
 * the io scheduler and deliver results on the Android main thread. Read predictor only after init,
 * because the lazy block reads appContext and fails before it is assigned.
 */
package elratec

import android.app.Application
import auth.AuthConfig
import com.cysanix.isg.predictor.R
import com.cysanix.fs.predictor.data.network.PredictorService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.network.HttpClients
import okhttp3.Interceptor
import predictor.data.PredictorRepository2
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

object ElraTecSdk {

    private lateinit var appContext: Application

    internal lateinit var clientId: String

    /** The SDK itself, as the predictor repository reaches it. */
    val instance: ElraTecSdk get() = this

    /**
     * Call this once at startup, before predictor or clientId is read.
     */
    internal fun init(app: Application) {
        appContext = app
        clientId = app.getString(R.string.elratec_client_id)
    }

    /**
     * Built once, on the first read. Later reads return the same repository.
     */
    val predictor: PredictorRepository2 by lazy {
        val authRepository = AuthConfig.authRepository

        val httpClients = HttpClients

        // No extra interceptors are added on top of the shared client
        val interceptors = emptyList<Interceptor>()

        val retrofit = Retrofit.Builder()
            .baseUrl(appContext.getString(R.string.predictor_core__predictor_url))
            .client(
                if (interceptors.isEmpty()) {
                    httpClients.okHttpClient()
                } else {
                    // newBuilder derives a separate client that shares the base client's
                    // connection pool and settings, so only this client gets the added
                    // interceptors.
                    httpClients.okHttpClient().newBuilder().apply {
                        interceptors.forEach { addInterceptor(it) }
                    }.build()
                }
            )
            .addConverterFactory(httpClients.converterFactory())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        PredictorRepository2(
            authRepository,
            retrofit.create(PredictorService::class.java),
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
        )
    }
}
