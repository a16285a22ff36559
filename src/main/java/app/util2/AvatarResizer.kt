/*
 * Turns an image Uri into PNG bytes for a 400x400 avatar, running on the IO dispatcher.
 * resizeAvatar decodes the full image and applies the EXIF rotation through rotateBitmap. It then
 * scales the image to cover the square and crops the overflow by drawing it onto a fixed-size
 * canvas.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AvatarResizer {
    suspend fun resizeAvatar(context: Context, uri: Uri) = withContext(Dispatchers.IO) {
        // Throws IllegalArgumentException if the stream cannot be opened or decoding yields null.
        var oldBmp = requireNotNull(context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, null) })

        try {
            val exif = ExifInterface(uri.path!!)
            // Any other orientation value, including flips and the 0 default, leaves the bitmap
            // unchanged.
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)

            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    oldBmp = rotateBitmap(oldBmp, 180f)
                }
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    oldBmp = rotateBitmap(oldBmp, 90f)
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    oldBmp = rotateBitmap(oldBmp, 270f)
                }
            }
        } catch (e: Exception) {
            // Missing or unreadable orientation data leaves the bitmap as decoded
        }

        val bmp = oldBmp

        // Scale so the image covers the 400x400 square, centred
        val scale = max(400f / bmp.width, 400f / bmp.height)
        // Negative offsets centre the overflow. For example, an 800x600 image gets scale 0.667, so
        // it is drawn at 533x400 with dx -66.7 and dy 0, and its sides are cropped.
        val dx = (400f - scale * bmp.width) / 2f
        val dy = (400f - scale * bmp.height) / 2f

        val transformedBitmap = Bitmap.createBitmap(400, 400, bmp.config)
        val canvas = Canvas(transformedBitmap)
        canvas.drawBitmap(bmp, null, RectF(dx, dy, dx + scale * bmp.width, dy + scale * bmp.height), null)

        ByteArrayOutputStream().use {
            // PNG is lossless, so the quality argument 0 is ignored.
            transformedBitmap.compress(Bitmap.CompressFormat.PNG, 0, it)
            return@withContext it.toByteArray()
        }
    }

    private fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // A rotation of 90 or 270 swaps width and height, and filter true smooths the resampling.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }
}
