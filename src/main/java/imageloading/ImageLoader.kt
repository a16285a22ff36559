package imageloading

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/**
 * Loads a URL into a view through the app's Picasso (set up by ICPicassoAdapter), optionally
 * cropped to a circle. An empty URL is rejected with IllegalArgumentException.
 */
object ImageLoader {
    fun load(view: ImageView, url: String, loadCircular: Boolean = false, placeholder: Drawable? = null) {
        val creator = Picasso.get().load(url)
        placeholder?.let { creator.placeholder(it) }
        if (loadCircular) creator.transform(CircleCrop)
        creator.into(view)
    }

    /** The largest centred circle of the image. */
    private object CircleCrop : Transformation {
        override fun transform(source: Bitmap): Bitmap {
            val size = minOf(source.width, source.height)
            val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(android.graphics.Matrix().apply {
                    setTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
                })
            }
            Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader })
            source.recycle()
            return output
        }

        override fun key() = "circle"
    }
}
