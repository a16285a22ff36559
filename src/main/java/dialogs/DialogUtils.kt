package dialogs

import android.app.ProgressDialog
import android.content.Context

object DialogUtils {
    /** Shows an indeterminate progress dialog with this title and message, and returns it. */
    fun showProgressDialog(context: Context, title: String, message: String): ProgressDialog =
        ProgressDialog.show(context, title, message, true)
}
