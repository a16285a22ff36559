package com.cysanix.notification

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper.getMainLooper
import androidx.test.core.app.ApplicationProvider
import app.notifications.tags.NotificationTags
import com.cysanix.isg.predictor.App
import com.cysanix.notification.tags.core.data.models.DeviceTag
import app.util2.FileHelper
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class DeviceTagsTest {

    /** The device's tags as the stub tags server lists them, or "" while it has no such device. */
    private fun serverTags(deviceId: String): String {
        val url = URL("${StubServer.BASE}/tags/v1/predictor/user-devices/$deviceId/tags")
        val connection = url.openConnection() as HttpURLConnection
        connection.setRequestProperty("X-API-KEY", "test")
        return if (connection.responseCode == 200) connection.inputStream.reader().readText() else ""
    }

    @Test
    fun deviceUpsertReachesTheServerWithTheTags() {
        StubServer.start()
        val app = ApplicationProvider.getApplicationContext<App>()
        // The network is validated: WorkManager's CONNECTED constraint is then met (API 26+).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities) }
        NotificationTags.scheduleDeviceUpdate(deviceTags = listOf(DeviceTag("raceAlert", "true")))

        val deviceId = FileHelper.getDeviceId(app.filesDir)
        var tags = ""
        for (i in 0 until 100) {
            shadowOf(getMainLooper()).idle()
            tags = serverTags(deviceId)
            if (tags.contains("raceAlert")) break
            Thread.sleep(100)
        }
        assertTrue(tags, tags.contains("\"raceAlert\"") && tags.contains("\"true\""))
    }
}
