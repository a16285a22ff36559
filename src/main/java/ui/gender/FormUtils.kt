package ui.gender

import android.content.Context
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

/**
 * Checks and helpers the auth forms share.
 */
object FormUtils {

    private const val MIN_PASSWORD_LENGTH = 8

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    fun isValidPassword(password: String): Boolean = password.length >= MIN_PASSWORD_LENGTH

    /** Styles the snackbar as the forms show it, then shows it. */
    fun showSnackbar(snackbar: Snackbar) {
        styleSnackbar(snackbar)
        snackbar.show()
    }

    /** Lets a long message wrap instead of being cut after two lines. */
    fun styleSnackbar(snackbar: Snackbar) {
        snackbar.view.findViewById<android.widget.TextView>(com.google.android.material.R.id.snackbar_text)
            ?.maxLines = 5
    }

    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A dialog listing the ISO country codes by country name; [onSelected] gets the chosen code.
     */
    fun createSelectionDialog(context: Context, codes: Array<String>, onSelected: (String) -> Unit): AlertDialog {
        val names = codes.map { Locale("", it).displayCountry }.toTypedArray()
        return AlertDialog.Builder(context)
            .setItems(names) { dialog, index ->
                onSelected(codes[index])
                dialog.dismiss()
            }
            .create()
    }
}
