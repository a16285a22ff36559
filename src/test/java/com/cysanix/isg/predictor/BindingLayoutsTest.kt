/*
 * Checks the app's data-binding layouts in two ways. First, every layout id in
 * DataBinderMapperImpl's lookup table must inflate to a non-null binding. Second, the round
 * summary screen must follow its view model when another race is loaded. For that, the test
 * registers a new user, opens MainActivity, switches to the tab at index 2 and waits on the texts
 * shown by the PredictionsFragment.
 */
package com.cysanix.isg.predictor

import account.awaitOnMain
import account.waitUntil
import android.util.SparseIntArray
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.predictions.ui.PredictionsFragment
import app.predictor.Indexed
import auth.AuthConfig
import com.cysanix.isg.predictor.ui.main.MainActivity
import com.cysanix.isg.predictor.ui.main.MainViewModel
import com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Issue 4: the app's data-binding layouts inflate into their bindings and follow their LiveData. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    @Test
    fun everyMappedLayoutInflatesThroughDataBindingUtil() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The app theme is set before any layout is inflated, so theme attributes resolve.
        activity.setTheme(R.style.AppTheme)
        // The lookup table is a private static field, so it is read by reflection; its keys are
        // layout resource ids.
        val lookup = DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as SparseIntArray
        val inflater = LayoutInflater.from(activity)
        for (i in 0 until lookup.size()) {
            val layout = lookup.keyAt(i)
            // A null binding means DataBindingUtil found no mapping for the layout; the layout's
            // resource name is the failure message.
            val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, layout, null, false)
            assertNotNull(activity.resources.getResourceEntryName(layout), binding)
        }
    }

    @Test
    fun roundSummaryShowsEachRaceItsViewModelLoads() {
        StubServer.start()
        val app: App = ApplicationProvider.getApplicationContext()
        Screens.onboarded(app)
        // The email is unique per run through nanoTime.
        AuthConfig.authRepository.register("rider${System.nanoTime()}@example.com", "secret-123").awaitOnMain()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Index 2 selects the tab whose screen is the PredictionsFragment found in frag_container
        // below.
        ViewModelProvider(main)[MainViewModel::class.java].notifyNavigationEventRequested(Indexed(2))
        Screens.idle()
        val round = main.supportFragmentManager.findFragmentById(R.id.frag_container) as PredictionsFragment
        waitUntil { "Chinese Grand Prix" in Screens.texts(round.requireView()) }

        // Race 3 is loaded through the fragment's own view model, and its name must replace the
        // race shown first.
        ViewModelProvider(round)[PredictionsViewModel::class.java].loadRace(3)
        waitUntil { "Japanese Grand Prix" in Screens.texts(round.requireView()) }
        assertFalse("Chinese Grand Prix" in Screens.texts(round.requireView()))
    }
}
