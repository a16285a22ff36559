package app.network

import okhttp3.OkHttpClient
import retrofit2.Converter

/**
 * The client and JSON converter every Retrofit service of the app shares.
 */
object HttpClients {
    private val client by lazy { OkHttpClient.Builder().build() }

    fun okHttpClient(): OkHttpClient = client

    fun converterFactory(): Converter.Factory = jsonConverterFactory
}
