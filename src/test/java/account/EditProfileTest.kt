package account

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.profile.ProfileDependencies
import app.profile2.EditProfileFragment
import com.cysanix.isg.predictor.R
import auth.AuthConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditProfileTest {

    private fun openProfile(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EditProfileFragment.newInstance(false)).commitNow()
        return activity
    }

    private fun AppCompatActivity.field(id: Int) = findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun editedNamesAreSavedAndShownOnReopeningThenSignOut() {
        val application = startAccount()
        app.imageloader.ImageLoader.init(imageloading.ICPicassoAdapter(application))
        val email = newAccount("password1")
        ProfileDependencies.profileRepository.updateUserProfile(firstName = "Ann", lastName = "Lee").awaitOnMain()

        val first = openProfile()
        waitUntil { first.field(R.id.firstNameField) == "Ann" && first.field(R.id.emailField) == email }
        first.type(R.id.firstNameField, "Jo")
        first.type(R.id.lastNameField, "Park")
        first.click(R.id.saveButton)
        waitUntil { first.hasText(first.getString(R.string.auth_profile_update_success)) }

        val reopened = openProfile()
        waitUntil { reopened.field(R.id.firstNameField) == "Jo" && reopened.field(R.id.lastNameField) == "Park" }

        // Sign out from the profile.
        reopened.click(R.id.resetButton)
        assertEquals(false, AuthConfig.authRepository.loggedIn.value)
    }
}
