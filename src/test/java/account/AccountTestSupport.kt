package account

import android.app.Activity
import android.os.Looper.getMainLooper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import auth.AuthConfig
import auth2.AuthFragment
import com.cysanix.isg.predictor.ui.auth.AuthActivity
import io.reactivex.Completable
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * What App.onCreate does for the account modules, on this test's application (App itself needs
 * the dependency graph), with the stub server started.
 */
fun startAccount(): android.app.Application {
    stubserver.StubServer.start()
    val application = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    localisation.LocaleManager.init(application)
    AuthConfig.init(application)
    app.profile.ProfileDependencies.init(application, AuthConfig.authRepository)
    app.config.AppConfig.initialize(application)
    app.session.AppSession.init(application, "test", app.util2.FileHelper.getDeviceId(application.filesDir))
    return application
}

/** Runs the main looper until [done] holds (the app's Rx calls answer on it), for at most 10 s. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        shadowOf(getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun Completable.awaitOnMain() {
    var finished = false
    var error: Throwable? = null
    subscribe({ finished = true }, { error = it; finished = true })
    waitUntil { finished }
    error?.let { throw it }
}

fun startAuth(flow: AuthFragment.AuthFlow): ActivityController<AuthActivity> {
    val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
    return Robolectric.buildActivity(AuthActivity::class.java, AuthActivity.createIntent(context, flow)).setup()
}

fun Activity.hasText(text: String): Boolean = window.decorView.findText(text)

private fun View.findText(text: String): Boolean = when {
    this is TextView && this.text.toString() == text && isShown -> true
    this is ViewGroup -> (0 until childCount).any { getChildAt(it).findText(text) }
    else -> false
}

fun Activity.type(id: Int, text: String) {
    findViewById<TextView>(id).text = text
}

fun Activity.click(id: Int) {
    findViewById<View>(id).performClick()
}

/** A new account on the stand-in sign-in service, signed out again. */
fun newAccount(password: String): String {
    val email = "rider${System.nanoTime()}@example.com"
    AuthConfig.authRepository.register(email, password).awaitOnMain()
    return email
}
