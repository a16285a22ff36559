/*
 * Robolectric test of the forgotten-password flow. From the short sign-in screen it opens the
 * reset form, enters a registered email twice and submits. It then waits for the confirmation to
 * show that email.
 */
package account

import android.app.Application
import auth2.AuthFragment
import com.cysanix.isg.predictor.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResetPasswordTest {

    @Test
    fun resetPasswordShowsTheConfirmation() {
        startAccount()
        val email = newAccount("password1")

        val activity = startAuth(AuthFragment.AuthFlow.SIGN_IN_SHORT).get()
        activity.click(R.id.forgotPasswordButton)
        // The reset form counts as shown once its confirm-email input exists.
        waitUntil { activity.findViewById<android.view.View>(R.id.confirmEmailInput) != null }
        activity.type(R.id.emailInput, email)
        activity.type(R.id.confirmEmailInput, email)
        activity.click(R.id.submitButton)
        waitUntil { activity.findViewById<android.widget.TextView>(R.id.emailText)?.text?.toString() == email }
    }
}
