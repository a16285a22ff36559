package imageloading

import android.app.Application
import android.content.Context
import com.squareup.picasso.Picasso
import com.squareup.picasso.p_2
import httpcache.DiskCache
import app.imageloader.ImageLoaderFactory
import java.io.File
import okhttp3.OkHttpClient

data class ICPicassoAdapter(
    private val app: Application,
    private val imageIndicatorEnabled: Boolean = false
) : ImageLoaderFactory {
    private fun createOkHttpClient(context: Context): OkHttpClient {
        // 50 * 1024 * 1024 = 52,428,800 bytes; this fits in an Int before it is widened to Long.
        val cacheSize = (50 * 1024 * 1024).toLong() // 50 MiB
        val picassoCache = DiskCache(File(context.cacheDir, "PicassoCache"), cacheSize)

        val builder = OkHttpClient.a_2()
            .c(picassoCache)

        return builder.b()
    }

    /**
     * Always returns the same PicassoImageLoader object, and the configuration block runs again on
     * every call.
     */
    override fun createLoader() = PicassoImageLoader.also {
        val builder = Picasso.b_2(app.applicationContext)
        // The disk cache lives under the cache directory of the base context.
        val okHttpClient = createOkHttpClient(app.baseContext)

        Picasso.n(builder
            .b(p_2(okHttpClient))
            .c(imageIndicatorEnabled)
            .a())
    }
}
