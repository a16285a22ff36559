package network

import okhttp3.OkHttpClient
import retrofit2.Converter

/** The app's shared client and converter (app.network.HttpClients), as the SDK facades reach them. */
object HttpClients {
    val instance: HttpClients get() = this

    fun client(): OkHttpClient = app.network.HttpClients.okHttpClient()

    fun converterFactory(): Converter.Factory = app.network.HttpClients.converterFactory()
}
