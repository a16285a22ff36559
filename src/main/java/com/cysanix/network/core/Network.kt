package com.cysanix.network.core

import android.content.Context
import bg.v_2
import cf.c_2
import cg.h_2
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import dg.a_2
import java.io.File
import okhttp3.Interceptor
import okhttp3.OkHttpClient

internal class Network {

    companion object {
        /**
         * Created on the first initialiseClient call with that call's context; later contexts are
         * ignored.
         */
        private var client: OkHttpClient? = null
        private val retrofits = mutableMapOf<String, v_2>()
        private var picasso: Picasso? = null
        /**
         * Interceptors must be added before the first initialiseClient call, because the client is
         * built only once.
         */
        private val interceptors: MutableList<Interceptor> = mutableListOf()
        /**
         * debug is read only when the image loader is first built.
         */
        var debug: Boolean = false

        fun addInterceptor(interceptor: Interceptor) {
            interceptors.add(interceptor)
        }

        fun getImageLoader(context: Context): Picasso {
            initialiseClient(context)

            if (picasso == null) {
                picasso = Picasso.Builder(context)
                        .downloader(OkHttp3Downloader(client))
                        .c(debug)
                        .build()
            }

            return picasso!!
        }

        /**
         * The cache is keyed by url. The first instance for a url is returned from then on.
         */
        fun <T> getService(context: Context, url: String, clazz: Class<T>): T {
            initialiseClient(context)

            var retrofit = retrofits[url]

            if (retrofit == null) {
                retrofit = v_2.b_2()
                        .d(url)
                        .g(client)
                        .b(a_2.f())
                        .a(h_2.d())
                        .e()

                retrofits[url] = retrofit
            }

            return retrofit!!.b(clazz)
        }

        fun initialiseClient(context: Context): OkHttpClient {
            if (client == null) {
                val cacheFile = File(context.cacheDir, "OkHttpCache")
                // The size is 50 * 1024 * 1024 = 52,428,800. This is the same "OkHttpCache"
                // directory that ICNetwork uses.
                val cache = c_2(cacheFile, 50L * 1024 * 1024)

                val builder = OkHttpClient.Builder()
                        .cache(cache)

                interceptors.forEach {
                    builder.a(it)
                }

                client = builder.build()
            }

            return client!!
        }
    }
}
