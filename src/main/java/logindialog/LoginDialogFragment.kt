/*
 * Shows an alert that asks the viewer to sign in. The positive button starts the sign-in activity,
 * found by its class name, and cancel only dismisses the dialog.
 */
package logindialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cysanix.isg.predictor.R

/**
 * Asks the viewer to sign in; confirming opens the app's sign-in screen.
 */
class LoginDialogFragment : DialogFragment() {
    companion object {
        fun newInstance() = LoginDialogFragment()
    }

    /**
     * The activity is named as a string, not a class reference. A wrong or moved name shows up
     * only when the button is pressed, as an ActivityNotFoundException from startActivity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.vid_stream_login_required_title)
            .setMessage(R.string.vid_stream_login_required_message)
            .setPositiveButton(R.string.vid_stream_login_required_action) { _, _ ->
                startActivity(Intent().setClassName(requireContext(), "com.cysanix.isg.predictor.ui.auth.AuthActivity"))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
