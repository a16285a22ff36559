/*
 * Robolectric tests that drive the account screens against the stub server. One changes the
 * password in PasswordChangeFragment and checks which password still signs in. The other submits
 * LoginFragment with a new email and then signs in with that email.
 */
package account

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import auth.AuthConfig
import com.cysanix.isg.predictor.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ui.password.PasswordChangeFragment
import app.login.LoginFragment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangePasswordTest {

    @Test
    fun changedPasswordSignsInAndTheOldOneNoLonger() {
        startAccount()
        val email = newAccount("password1")

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PasswordChangeFragment.newInstance()).commitNow()
        activity.type(R.id.oldPasswordInput, "password1")
        activity.type(R.id.newPasswordInput, "password2")
        activity.click(R.id.submitButton)
        // The host activity finishing marks the end of the submit; if it never finishes, waitUntil
        // fails after 10 s.
        waitUntil { activity.isFinishing }

        val repository = AuthConfig.authRepository
        repository.logout()
        // awaitOnMain rethrows the login error, so runCatching turns a refused old password into a
        // failure result.
        val refused = runCatching { repository.login(email, "password1").awaitOnMain() }
        assertTrue(refused.isFailure)
        repository.login(email, "password2").awaitOnMain()
        // Only the new password leaves the repository signed in.
        assertEquals(true, repository.loggedIn.value)
    }

    @Test
    fun changedEmailSignsIn() {
        startAccount()
        newAccount("password1")
        // nanoTime keeps the new email distinct from every account made earlier on the same stub
        // server.
        val newEmail = "moved${System.nanoTime()}@example.com"

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, LoginFragment.newInstance()).commitNow()
        activity.type(R.id.emailInput, newEmail)
        activity.type(R.id.passwordInput, "password1")
        activity.click(R.id.submitButton)
        waitUntil { activity.isFinishing }

        val repository = AuthConfig.authRepository
        repository.logout()
        repository.login(newEmail, "password1").awaitOnMain()
        assertEquals(true, repository.loggedIn.value)
    }
}
