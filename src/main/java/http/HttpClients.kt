package http

import okhttp3.OkHttpClient
import retrofit2.Converter

/** The app's shared client and converter (app.network.HttpClients), as the config code reaches them. */
object HttpClients {
    fun client(): OkHttpClient = app.network.HttpClients.okHttpClient()

    fun converterFactory(): Converter.Factory = app.network.HttpClients.converterFactory()
}
