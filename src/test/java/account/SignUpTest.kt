/*
 * Walks the sign-up flows screen by screen, then reads back from the profile repository what they
 * stored. The short flow runs email and password, then the profile names, then one consent screen
 * per client code. The full flow adds a country and an address form before the names screen.
 * Emails and screen names include System.nanoTime(), so each run uses fresh values.
 */
package account

import android.app.Application
import android.app.Activity
import app.profile.ProfileDependencies
import auth.AuthConfig
import auth2.AuthFragment
import com.cysanix.isg.predictor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpTest {

    @Test
    fun signUpCreatesTheAccountWithItsProfileAndConsent() {
        startAccount()
        // Logging out first means the auth screen starts with no session.
        AuthConfig.authRepository.logout()
        val email = "new${System.nanoTime()}@example.com"

        val activity = startAuth(AuthFragment.AuthFlow.SIGN_UP_SHORT).get()
        activity.type(R.id.emailInput, email)
        activity.type(R.id.passwordInput, "password1")
        activity.click(R.id.submitButton)

        // Complete profile: names and screen name.
        waitUntil { activity.findViewById<android.view.View>(R.id.firstNameInput) != null }
        activity.type(R.id.firstNameInput, "Ann")
        activity.type(R.id.lastNameInput, "Lee")
        // The modulo keeps the suffix to at most five digits; for example, a nanoTime ending in
        // 1234567 gives annlee34567.
        activity.type(R.id.screenNameInput, "annlee${System.nanoTime() % 100000}")
        activity.click(R.id.submitButton)

        // Contact consent, one screen per client.
        waitUntil { activity.hasText("BELRALIN") }
        activity.click(R.id.agreeButton)
        waitUntil { activity.hasText("PREDICTOR") }
        activity.click(R.id.agreeButton)
        // RESULT_OK is expected only after the last consent is agreed.
        waitUntil { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        var profile: com.cysanix.fs.profile.domain.UserProfile? = null
        // The repository answers asynchronously, so the profile is captured into a local and
        // waited for; an error is rethrown from the error callback instead of being ignored.
        ProfileDependencies.profileRepository.getUserProfile().subscribe({ profile = it }, { throw it })
        waitUntil { profile != null }
        assertEquals(email, profile!!.email)
        assertEquals("Ann", profile!!.firstName)
        assertEquals("Lee", profile!!.lastName)
        var consents: List<Boolean?> = emptyList()
        ProfileDependencies.profileRepository.getContactPreferences("BELRALIN", "PREDICTOR")
            .subscribe({ list -> consents = list.map { it.preferences.email } }, { throw it })
        // The wait ends only on a non-empty list, so an empty answer never satisfies it.
        waitUntil { consents.isNotEmpty() }
        assertEquals(listOf(true, true), consents)
    }

    @Test
    fun fullSignUpAsksForTheAddressAndKeepsIt() {
        startAccount()
        AuthConfig.authRepository.logout()
        val email = "full${System.nanoTime()}@example.com"

        val activity = startAuth(AuthFragment.AuthFlow.SIGN_UP_FULL).get()
        // The full flow takes a country on the first screen, alongside the email and password.
        activity.type(R.id.countryInput, "United Kingdom")
        activity.type(R.id.emailInput, email)
        activity.type(R.id.passwordInput, "password1")
        activity.click(R.id.submitButton)

        waitUntil { activity.findViewById<android.view.View>(R.id.address_form) != null }
        activity.type(R.id.sign_up_address_line1, "1 Pit Lane")
        activity.type(R.id.sign_up_address_town, "Silverton")
        activity.type(R.id.sign_up_address_postcode, "AB1 2CD")
        // The address screen's submit button has the id submit_button, which differs from
        // submitButton on the other screens.
        activity.click(R.id.submit_button)
        // The names form appearing shows the address was accepted, so the profile is read only
        // after this point.
        waitUntil { activity.findViewById<android.view.View>(R.id.firstNameInput) != null }

        var profile: com.cysanix.fs.profile.domain.UserProfile? = null
        ProfileDependencies.profileRepository.getUserProfile().subscribe({ profile = it }, { throw it })
        waitUntil { profile != null }
        assertEquals("1 Pit Lane", profile!!.address1)
        assertEquals("Silverton", profile!!.town)
        assertEquals("AB1 2CD", profile!!.postcode)
    }
}
