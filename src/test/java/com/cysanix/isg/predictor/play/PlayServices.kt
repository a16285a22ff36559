package com.cysanix.isg.predictor.play

import android.content.Context
import app.network.HttpClients
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** A game service the way the app's modules build it, against its base URL from the resources. */
internal inline fun <reified T> Context.service(baseUrl: Int): T = Retrofit.Builder()
    .baseUrl(getString(baseUrl))
    .client(HttpClients.okHttpClient())
    .addConverterFactory(HttpClients.converterFactory())
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .build().create(T::class.java)
