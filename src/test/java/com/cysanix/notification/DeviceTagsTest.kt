package com.cysanix.notification

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper.getMainLooper
import androidx.test.core.app.ApplicationProvider
import com.cysanix.isg.predictor.App
import com.cysanix.isg.predictor.Screens
import com.cysanix.isg.predictor.ui.main.MainActivity
import com.cysanix.video.idleUntil
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

/** The device, its session count and duration reach the tags server when the app goes to the background. */
@RunWith(RobolectricTestRunner::class)
class DeviceTagsTest {

    /** The app's devices as the stub tags server lists them. */
    private fun serverDevices(): String {
        val connection = URL("${StubServer.BASE}/tags/v1/predictor/user-devices").openConnection() as HttpURLConnection
        connection.setRequestProperty("X-API-KEY", "test")
        return connection.inputStream.reader().readText()
    }

    @Test
    fun aSessionReachesTheServerCountedWhenTheAppGoesToTheBackground() {
        StubServer.start()
        val app: App = ApplicationProvider.getApplicationContext()
        Screens.onboarded(app)
        // The network is validated: WorkManager's CONNECTED constraint is then met (API 26+).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        Thread.sleep(1100) // a second in the foreground
        main.pause().stop()
        // the process lifecycle reports the background after its delay
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1))
        idleUntil { Regex(""""sessionCount":1,"duration":[1-9]""").containsMatchIn(serverDevices()) }

        val devices = serverDevices()
        assertTrue(devices, Regex(""""appVersion":"1\.8\.9",.*"sessionCount":1,"duration":[1-9]""").containsMatchIn(devices) && devices.contains("\"platform\":\"ANDROID\""))
    }
}
