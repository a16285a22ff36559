/*
 * Drives the short sign-in flow under Robolectric. One test builds an account that already has
 * names and consent for both client codes, signs out, fails once with a wrong password and then
 * signs in with the right one. The other test starts the same screen and checks what a keyboard
 * learns from the password field, and how the field masks and draws its text.
 */
package account

import android.app.Application
import android.app.Activity
import android.graphics.Typeface
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
        // newAccount is given password1, and the profile and both consents are set before logging
        // out, so sign-in is tested against an account with names and consents in place.
        val email = newAccount("password1")
        val profiles = ProfileDependencies.profileRepository
        profiles.updateUserProfile(firstName = "Ann", lastName = "Lee").awaitOnMain()
        profiles.setContactPreferences(true, "BELRALIN", null).awaitOnMain()
        profiles.setContactPreferences(true, "PREDICTOR", null).awaitOnMain()
        // Logging out leaves loggedIn false, and the failed attempt then checks that it stayed
        // false.
        AuthConfig.authRepository.logout()

        val activity = startAuth(AuthFragment.AuthFlow.SIGN_IN_SHORT).get()
        activity.type(R.id.emailInput, email)
        activity.type(R.id.passwordInput, "password2")
        activity.click(R.id.signInButton)
        // The expected message is looked up from the error code's string resource, so the wait
        // matches whatever text the screen shows for that code.
        val wrong = activity.getString(ErrorCodes.BAD_CREDENTIALS)
        waitUntil { activity.hasText(wrong) }
        // assertEquals against false is used rather than assertFalse because loggedIn holds a
        // nullable Boolean, and a null must also fail.
        assertEquals(false, AuthConfig.authRepository.loggedIn.value)

        // Only the password is retyped; the email typed for the first attempt is reused.
        activity.type(R.id.passwordInput, "password1")
        activity.click(R.id.signInButton)
        // Sign-in completes asynchronously, so the test waits for the activity to finish before
        // reading its result code.
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(AuthConfig.authRepository.loggedIn.value!!)
    }

    /** The keyboard is told the password field is a password (so it neither suggests nor learns it); masked, in the default font. */
    @Test
    fun thePasswordFieldIsMaskedTextAKeyboardTakesForAPassword() {
        startAccount()
        val field = startAuth(AuthFragment.AuthFlow.SIGN_IN_SHORT).get().findViewById<EditText>(R.id.passwordInput)

        // onCreateInputConnection fills the empty EditorInfo with the field's input type, which is
        // what a keyboard is given.
        val editor = EditorInfo().also { field.onCreateInputConnection(it) }
        // Masking with the class and variation masks drops flag bits, so only the class and the
        // variation are compared.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
            editor.inputType and (InputType.TYPE_MASK_CLASS or InputType.TYPE_MASK_VARIATION))
        assertTrue(field.transformationMethod is PasswordTransformationMethod)
        assertEquals(Typeface.DEFAULT, field.typeface)
    }
}
