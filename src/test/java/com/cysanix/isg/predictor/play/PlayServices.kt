package com.cysanix.isg.predictor.play

import android.content.Context
import android.os.Looper.getMainLooper
import app.network.HttpClients
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.time.Duration

/** A game service the way the app's modules build it, against its base URL from the resources. */
internal inline fun <reified T> Context.service(baseUrl: Int): T = Retrofit.Builder()
    .baseUrl(getString(baseUrl))
    .client(HttpClients.okHttpClient())
    .addConverterFactory(HttpClients.converterFactory())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build().create(T::class.java)

/** Runs the main thread's work until [done] holds (the requests run on io meanwhile). */
internal fun waitFor(done: () -> Boolean) {
    var tries = 0
    while (!done() && tries++ < 200) {
        Thread.sleep(20)
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
    }
    assertTrue(done())
}
