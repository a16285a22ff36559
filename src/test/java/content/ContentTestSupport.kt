package content

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.bridge.ICBridge
import app.imageloader.ImageLoader
import app.util2.CoroutineDispatchers
import imageloading.ICPicassoAdapter
import bridge.ui.BridgeConfig
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The content set-up App makes (tests run on a plain Application), against the stub server. */
fun startContent(app: Application) {
    StubServer.start()
    val token = "content-test-${System.nanoTime()}"
    ICBridge.init(app, { token }, CoroutineDispatchers())
    BridgeConfig.configure("Race Predictor", null, "http://127.0.0.1:8089/cms/", false)
    ImageLoader.init(ICPicassoAdapter(app))
}

/** Runs posted work until [condition] holds (network answers arrive on other threads). */
fun waitFor(condition: () -> Boolean): Boolean {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(25)
    }
    return false
}

/** The texts of every TextView under [view]. */
fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
