/*
 * Forwards support actions to the navigator, wrapping the single support address in an array for
 * sendEmail.
 */
package app.settings.support

import androidx.lifecycle.ViewModel
import app.session.Navigator

class SupportViewModel(
    private val navigator: Navigator
) : ViewModel() {

    fun sendSupportEmail(supportEmail: String, subject: String) {
        navigator.sendEmail(arrayOf(supportEmail), subject)
    }

    fun openUrl(url: String) {
        navigator.openLink(url)
    }
}
