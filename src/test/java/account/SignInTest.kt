package account

import android.app.Application
import android.app.Activity
import auth.AuthConfig
import auth2.AuthFragment
import com.cysanix.isg.predictor.R
import errors.ErrorCodes
import app.profile.ProfileDependencies
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignInTest {

    @Test
    fun wrongPasswordShowsTheErrorThenTheRightOneSignsIn() {
        startAccount()
        val email = newAccount("password1")
        val profiles = ProfileDependencies.profileRepository
        profiles.updateUserProfile(firstName = "Ann", lastName = "Lee").awaitOnMain()
        profiles.setContactPreferences(true, "BELRALIN", null).awaitOnMain()
        profiles.setContactPreferences(true, "PREDICTOR", null).awaitOnMain()
        AuthConfig.authRepository.logout()

        val activity = startAuth(AuthFragment.AuthFlow.SIGN_IN_SHORT).get()
        activity.type(R.id.emailInput, email)
        activity.type(R.id.passwordInput, "password2")
        activity.click(R.id.signInButton)
        val wrong = activity.getString(ErrorCodes.BAD_CREDENTIALS)
        waitUntil { activity.hasText(wrong) }
        assertEquals(false, AuthConfig.authRepository.loggedIn.value)

        activity.type(R.id.passwordInput, "password1")
        activity.click(R.id.signInButton)
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(AuthConfig.authRepository.loggedIn.value!!)
    }
}
