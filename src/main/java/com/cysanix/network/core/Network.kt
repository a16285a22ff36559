/*
 * Companion-object cache holding one OkHttp client with a 50 MiB disk cache, one Picasso loader
 * and one Retrofit per base URL, each built on first use. Every getter calls initialiseClient
 * first, so no separate setup step is needed.
 */
package com.cysanix.network.core

import android.content.Context
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal class Network {

    companion object {
        private var client: OkHttpClient? = null
        private val retrofits = mutableMapOf<String, Retrofit>()
        private var picasso: Picasso? = null
        private val interceptors: MutableList<Interceptor> = mutableListOf()
        var debug: Boolean = false

        /**
         * An interceptor takes effect only if it is added before the first initialiseClient call,
         * because the client is built once from the list at that moment.
         */
        fun addInterceptor(interceptor: Interceptor) {
            interceptors.add(interceptor)
        }

        fun getImageLoader(context: Context): Picasso {
            initialiseClient(context)

            if (picasso == null) {
                // debug is read only when Picasso is first built, so changing it later leaves the
                // loader's indicators as they were.
                picasso = Picasso.Builder(context)
                        .downloader(OkHttp3Downloader(client))
                        .indicatorsEnabled(debug)
                        .build()
            }

            return picasso!!
        }

        fun <T> getService(context: Context, url: String, clazz: Class<T>): T {
            initialiseClient(context)

            // Keyed by URL only; every entry shares the single client.
            var retrofit = retrofits[url]

            if (retrofit == null) {
                retrofit = Retrofit.Builder()
                        .baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build()

                retrofits[url] = retrofit
            }

            return retrofit!!.create(clazz)
        }

        fun initialiseClient(context: Context): OkHttpClient {
            // Only the first call's context matters here: it fixes the cache directory, and later
            // calls return the already built client.
            if (client == null) {
                val cacheFile = File(context.cacheDir, "OkHttpCache")
                val cache = Cache(cacheFile, 50L * 1024 * 1024)

                val builder = OkHttpClient.Builder()
                        .cache(cache)

                interceptors.forEach {
                    builder.addInterceptor(it)
                }

                client = builder.build()
            }

            return client!!
        }
    }
}
