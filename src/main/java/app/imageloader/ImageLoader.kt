/*
 * A single process-wide facade that forwards each load request to an engine built by a factory.
 * init must run before load, otherwise require throws IllegalArgumentException.
 */
package app.imageloader

import android.content.Context

object ImageLoader : ImageLoaderEngine {

    private lateinit var imageLoader: ImageLoaderEngine

    private fun checkInitialized() = require(::imageLoader.isInitialized) {
        "Must call ICImageLoader.init() to perform any image loading operations"
    }

    override fun load(context: Context, builder: ImageLoaderBuilder) {
        checkInitialized()
        imageLoader.load(context, builder)
    }

    fun init(adapter: ImageLoaderFactory) {
        // A later call replaces the engine for all subsequent loads.
        imageLoader = adapter.createLoader()
    }
}
