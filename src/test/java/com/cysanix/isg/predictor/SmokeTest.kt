package com.cysanix.isg.predictor

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test
    fun appStarts() {
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is App)
        assertTrue(ApplicationProvider.getApplicationContext<App>().getString(R.string.app_name).isNotEmpty())
    }
}
