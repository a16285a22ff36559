/*
 * Robolectric tests of EditProfileFragment with native graphics. The first edits both names, picks
 * a 60x40 PNG as the avatar and saves. It then reopens the profile to see the names and a
 * 400-pixel-wide picture, and signs out. The second picks a text file and expects the generic
 * error and no success message. Picked files reach the app through a shadow content resolver and a
 * faked activity result.
 */
package account

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.profile.ProfileDependencies
import app.profile2.EditProfileFragment
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.play.waitFor
import auth.AuthConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** Pictures are decoded as on a device (Robolectric's legacy graphics make a picture of any bytes). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditProfileTest {

    /**
     * Hosts EditProfileFragment.newInstance(false) in a fresh activity, and commitNow makes its
     * views available before this returns.
     */
    private fun openProfile(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EditProfileFragment.newInstance(false)).commitNow()
        return activity
    }

    private fun AppCompatActivity.field(id: Int) = findViewById<android.widget.TextView>(id).text.toString()

    /**
     * Null until the avatar image view holds a bitmap drawable, which is what the waits below poll
     * for.
     */
    private fun AppCompatActivity.avatar() = findViewById<ImageView>(R.id.profileAvatarImage).drawable as? BitmapDrawable

    @Test
    fun editedNamesAndPictureAreSavedAndShownOnReopeningThenSignOut() {
        val application = startAccount()
        app.imageloader.ImageLoader.init(imageloading.ICPicassoAdapter(application))
        val email = newAccount("password1")
        // Sets a known starting name through the repository, so the first screen has values to
        // wait for.
        ProfileDependencies.profileRepository.updateUserProfile(firstName = "Ann", lastName = "Lee").awaitOnMain()

        val first = openProfile()
        // The fields fill asynchronously from the profile, so the test waits for both the name and
        // the account's email before typing.
        waitUntil { first.field(R.id.firstNameField) == "Ann" && first.field(R.id.emailField) == email }
        first.type(R.id.firstNameField, "Jo")
        first.type(R.id.lastNameField, "Park")
        // Tap the avatar and pick a picture (storage access granted); the app resizes it to 400x400.
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val picture = Uri.parse("content://media/picture.png")
        // A real 60x40 PNG, which decodes under native graphics, unlike the text bytes in the
        // second test.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(application.contentResolver).registerInputStream(picture, ByteArrayInputStream(png.toByteArray()))
        first.click(R.id.avatarContainer)
        // Answers the intent that the avatar tap started, as if the picker had returned the
        // registered URI.
        shadowOf(first).receiveResult(shadowOf(first).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picture))
        waitUntil { first.avatar() != null }
        first.click(R.id.saveButton)
        // The success text marks that the save has finished.
        waitUntil { first.hasText(first.getString(R.string.auth_profile_update_success)) }

        val reopened = openProfile()
        waitUntil { reopened.field(R.id.firstNameField) == "Jo" && reopened.field(R.id.lastNameField) == "Park" }
        // The saved picture comes back: the profile's URL, loaded by the app's image loader (whose
        // dispatcher batches on the clock, so this wait moves it on).
        waitFor { reopened.avatar()?.bitmap?.width == 400 }

        // Sign out from the profile.
        reopened.click(R.id.resetButton)
        // Checked right after the click, so the sign-out must take effect without waiting on the
        // looper.
        assertEquals(false, AuthConfig.authRepository.loggedIn.value)
    }

    @Test
    fun aPickedFileThatIsNoPictureShowsAnErrorNotASuccess() {
        val application = startAccount()
        newAccount("password1")
        val profile = openProfile()
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val notes = Uri.parse("content://media/notes.txt")
        shadowOf(application.contentResolver).registerInputStream(notes, ByteArrayInputStream("race notes".toByteArray()))

        profile.click(R.id.avatarContainer)
        shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(notes))

        // The text bytes cannot be decoded as a picture, and the test waits for the generic error
        // text to appear.
        waitUntil { profile.hasText(profile.getString(R.string.auth_error_msg_generic_sd)) }
        assertEquals(false, profile.hasText(profile.getString(R.string.auth_update_success)))
    }
}
