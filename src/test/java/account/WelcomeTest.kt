/*
 * Checks that the signed-out welcome screen's two buttons post SIGN_IN and then SIGN_UP on the
 * session navigator's event stream. WelcomeFragment is added to a bare AppCompatActivity. The
 * image loader is initialised and the user logged out before the fragment is added.
 */
package account

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.auth.WelcomeFragment
import app.session.AppSession
import app.session.NavigationTarget
import auth.AuthConfig
import com.cysanix.isg.predictor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomeTest {

    @Test
    fun signedOutWelcomeLeadsToSignInAndSignUp() {
        val application = startAccount()
        app.imageloader.ImageLoader.init(imageloading.ICPicassoAdapter(application))
        AuthConfig.authRepository.logout()
        val events = mutableListOf<NavigationTarget>()
        // Subscribing before the fragment exists means both click events are collected, in click
        // order.
        AppSession.navigator.getEvents().subscribe { events += it }

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, WelcomeFragment.create()).commitNow()
        activity.click(R.id.sign_in_button)
        activity.click(R.id.sign_up_button)
        // The whole list is compared, so an extra event already present at this point also fails
        // the test.
        waitUntil { events.size >= 2 }
        assertEquals(listOf(NavigationTarget.SIGN_IN, NavigationTarget.SIGN_UP), events)
    }
}
