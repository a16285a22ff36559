package network

import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The client and call adapter a module's Retrofit builds on when it brings no own ones.
 */
object NetworkDefaults {
    private val client: OkHttpClient by lazy { OkHttpClient() }

    fun okHttpClient(): OkHttpClient = client

    fun defaultFactory(): CallAdapter.Factory = RxJava2CallAdapterFactory.create()
}
