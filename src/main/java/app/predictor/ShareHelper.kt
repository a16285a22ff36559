/*
 * Shares a drawable image, or a league invitation as text, through the system chooser, and records
 * a content event with AnalyticsTracker for league and prediction shares. Images are decoded from
 * resources, written as PNG under the app's external pictures directory and exposed as a
 * FileProvider content URI.
 */
package app.predictor

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import app.logging.Logger
import com.cysanix.isg.predictor.R
import java.io.File
import java.io.FileOutputStream

class ShareHelper(
    private val appContext: Context,
    private val tracker: AnalyticsTracker
) {

    @Suppress("SameParameterValue")
    private fun saveBitmap(context: Context, bitmap: Bitmap?): Uri? {
        try {
            // The millisecond timestamp in the name gives each share its own file.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_${System.currentTimeMillis()}.png")
            val out = FileOutputStream(file)
            // With a null bitmap, compression is skipped but an empty file is still written and
            // its URI returned; PNG is lossless, so the quality value of 90 has no effect.
            bitmap?.compress(Bitmap.CompressFormat.PNG, 90, out)
            out.close()

            // The authority must match a FileProvider declared as packageName plus ".provider", or
            // getUriForFile throws and the catch returns null.
            return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        } catch (e: Exception) {
            Logger.logError(e)
        }

        return null
    }

    @Suppress("SameParameterValue")
    private fun shareImage(context: Context, bitmap: Bitmap, text: String?) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // If saving failed, the stream extra is null.
            putExtra(Intent.EXTRA_STREAM, saveBitmap(context, bitmap))
            putExtra(Intent.EXTRA_SUBJECT, appContext.getString(R.string.app_name))
            text?.let { putExtra(Intent.EXTRA_TEXT, it) }
            type = "image/png"
        }

        context.startActivity(
            Intent.createChooser(shareIntent, "Share image to")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun shareResourceImage(context: Context, @DrawableRes resource: Int, copy: String) {
        val bitmap = BitmapFactory.decodeResource(context.resources, resource)
        shareImage(context, bitmap, copy)
    }

    fun shareLeague(context: Context, leagueName: String, leaguePin: String) {
        tracker.trackContent(null, "Share League", "share_league")

        // The template receives leagueName and then leaguePin as its format arguments, in that
        // order.
        val subject = String.format(appContext.getString(R.string.share_league_text), leagueName, leaguePin)
        val shareIntent = Intent()
            .setAction(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, subject)
            .putExtra(Intent.EXTRA_SUBJECT, appContext.getString(R.string.share_league_subject))
            .setType("text/plain")

        context.startActivity(
            Intent.createChooser(shareIntent, "Share league to")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun sharePredictions(context: Context) {
        tracker.trackContent(null, "Share Predictions", "share_predictions")
        shareResourceImage(context, R.drawable.share_asset, appContext.getString(R.string.share_copy))
    }
}
