/*
 * Adds the API key, realm and app id from the given credentials as headers to every request, then
 * passes the request on down the OkHttp chain.
 */
package app.notifications.tags

import okhttp3.Interceptor
import okhttp3.Response

internal class AuthInterceptor(private val credentials: Credentials) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("X-API-KEY", credentials.apiKey())
                .addHeader("X-REALM", credentials.realm())
                .addHeader("X-APP-ID", credentials.appId())
                .build()
        )
    }
}
