package imageloading

import android.app.Application
import android.content.Context
import com.squareup.picasso.Picasso
import com.squareup.picasso.OkHttp3Downloader
import app.imageloader.ImageLoaderFactory
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

data class ICPicassoAdapter(
    private val app: Application,
    private val imageIndicatorEnabled: Boolean = false
) : ImageLoaderFactory {
    private fun createOkHttpClient(context: Context): OkHttpClient {
        // 50 * 1024 * 1024 = 52,428,800 bytes; this fits in an Int before it is widened to Long.
        val cacheSize = (50 * 1024 * 1024).toLong() // 50 MiB
        val picassoCache = Cache(File(context.cacheDir, "PicassoCache"), cacheSize)

        val builder = OkHttpClient.Builder()
            .cache(picassoCache)

        return builder.build()
    }

    /**
     * Always returns the same PicassoImageLoader object. Picasso takes one singleton per process,
     * so a later call (a new Application in the same process) keeps the first configuration.
     */
    override fun createLoader() = PicassoImageLoader.also {
        val builder = Picasso.Builder(app.applicationContext)
        // The disk cache lives under the cache directory of the base context.
        val okHttpClient = createOkHttpClient(app.baseContext)

        try {
            Picasso.setSingletonInstance(builder
                .downloader(OkHttp3Downloader(okHttpClient))
                .indicatorsEnabled(imageIndicatorEnabled)
                .build())
        } catch (alreadySet: IllegalStateException) {
        }
    }
}
