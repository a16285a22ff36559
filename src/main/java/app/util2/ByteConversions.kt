/*
 * Converts byte arrays to Base64 text or to a decoded Bitmap, turning any thrown exception into
 * null.
 */
package app.util2

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayInputStream

fun ByteArray.encodeBase64(): String? {
    return runCatching { Base64.encodeToString(this, Base64.DEFAULT) }.getOrNull()
}

fun ByteArray.decodeBitmap(): Bitmap? {
    return runCatching { BitmapFactory.decodeStream(ByteArrayInputStream(this)) }.getOrNull()
}
