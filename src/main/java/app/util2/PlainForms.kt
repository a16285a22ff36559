package app.util2

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap

/** Argument forms of the receiver helpers, as some screens call them. */
fun readRawText(resources: Resources, rawRes: Int) = resources.readRawText(rawRes)

fun encodeBase64(bytes: ByteArray): String? = bytes.encodeBase64()

fun decodeBitmap(bytes: ByteArray): Bitmap? = bytes.decodeBitmap()

fun Context.openUrl(url: String, toolbarColor: Int, secondaryColor: Int) =
    openUrl(this, url, toolbarColor, secondaryColor)
