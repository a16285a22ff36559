package com.cysanix.notification

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.notifications.tags.NotificationTags
import com.cysanix.notification.tags.core.data.models.DeviceTag
import com.cysanix.video.idleUntil
import com.cysanix.video.startModules
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceTagsTest {

    /** The app's devices as the stub tags server lists them. */
    private fun serverDevices(): String {
        val connection = URL("${StubServer.BASE}/tags/v1/predictor/user-devices").openConnection() as HttpURLConnection
        connection.setRequestProperty("X-API-KEY", "test")
        return connection.inputStream.reader().readText()
    }

    @Test
    fun deviceUpsertReachesTheServerWithTheTags() {
        val app = startModules()
        // The network is validated: WorkManager's CONNECTED constraint is then met (API 26+).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }

        NotificationTags.scheduleDeviceUpdate(deviceTags = listOf(DeviceTag("raceAlert", "true")))
        idleUntil { serverDevices().contains("raceAlert") }

        val devices = serverDevices()
        assertTrue(devices, devices.contains("""{"name":"raceAlert","value":"true"}""") && devices.contains("\"platform\":\"ANDROID\""))
    }
}
