/*
 * Process-wide holder that builds one disk-cached OkHttp client, a lazily created Picasso loader
 * on top of it, and one Retrofit instance per base URL. init must run first: it stores the
 * Application, the interceptors and the indicator flag, then builds the default client.
 * getImageLoader and getService throw IllegalArgumentException until the Application is set.
 */
package com.cysanix.network.core

import android.annotation.SuppressLint
import android.app.Application
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ICNetwork {

  private lateinit var app: Application

  private val retrofits = mutableMapOf<String, Retrofit>()

  private lateinit var interceptors: List<Interceptor>
  private lateinit var defaultClient: OkHttpClient
  private var imageIndicatorEnabled = false

  @SuppressLint("StaticFieldLeak")
  private var picasso: Picasso? = null

  private fun applyPreconditions() {
    if (!ICNetwork::app.isInitialized) {
      throw IllegalArgumentException("Must call ICNetwork.init() to perform any network operations")
    }
  }

  private fun getDefaultClient(): OkHttpClient {
    val cacheFile = File(app.cacheDir, "OkHttpCache")
    // The disk cache lives in the app cache directory and is capped at 50 * 1024 * 1024 =
    // 52,428,800 bytes.
    val cache = Cache(cacheFile, 50L * 1024 * 1024)

    val builder = OkHttpClient.Builder()
        .cache(cache)

    // Interceptors are added in list order, so the first one in the list sees each request first.
    interceptors.forEach {
      builder.addInterceptor(it)
    }

    return builder.build()
  }

  val imageLoader: Picasso @JvmName("imageLoader") get() = getImageLoader()

  fun getImageLoader(): Picasso {
    applyPreconditions()

    // Picasso is built once with the default client. Later calls return the same instance, even
    // after init runs again with other settings.
    if (picasso == null) {
      picasso = Picasso.Builder(app.applicationContext)
          .downloader(OkHttp3Downloader(defaultClient))
          .indicatorsEnabled(imageIndicatorEnabled)
          .build()
    }

    return picasso!!
  }

  fun <T> getService(url: String, clazz: Class<T>, client: OkHttpClient? = null): T {
    applyPreconditions()

    val clientToUse = client ?: defaultClient

    // Retrofit instances are cached by URL alone. A second call with the same URL but a different
    // client gets the instance built with the first client.
    var retrofit = retrofits[url]

    if (retrofit == null) {
      retrofit = Retrofit.Builder()
          .baseUrl(url)
          .client(clientToUse)
          .addConverterFactory(GsonConverterFactory.create())
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .build()

      retrofits[url] = retrofit
    }

    return retrofit.create(clazz)
  }

  fun init(
    app: Application,
    imageIndicatorEnabled: Boolean = false,
    interceptors: List<Interceptor> = emptyList()
  ) {
    this.app = app
    this.imageIndicatorEnabled = imageIndicatorEnabled
    this.interceptors = interceptors
    this.defaultClient = getDefaultClient()
  }
}
