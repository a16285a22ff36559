package com.cysanix.isg.predictor.play

import android.app.Application
import android.os.Looper.getMainLooper
import api.error.AuthRepository
import app.bridge.ICBridge
import app.predictor.AppStorage
import app.predictor.BridgeMediator
import app.predictor.ConfirmCaptions
import app.predictor.Refreshing
import app.profile.ProfileDependencies
import app.util2.CoroutineDispatchers
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.GameServerRule
import com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The screen after a submit: its message follows the sign-in state, it shows the "predicted"
 * promo block, and a signed-in player whose profile has no country is sent to the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmPredictionsTest {

    @get:Rule
    val server = GameServerRule()

    private val navigator by lazy { AppStorage(server.app) }

    private fun confirmation(auth: AuthRepository): ConfirmPredictionsViewModel {
        ProfileDependencies.init(server.app, auth)
        ICBridge.init(server.app, { "" }, CoroutineDispatchers())
        return ConfirmPredictionsViewModel(
            navigator,
            auth,
            ProfileDependencies.profileRepository,
            ConfirmCaptions(),
            BridgeMediator(ICBridge.bridgeClient, server.app.getString(R.string.bridge_client_id)),
            CoroutineDispatchers(),
            Schedulers.io(),
            AndroidSchedulers.from(getMainLooper())
        ).also { waitFor { it.isSignedIn.value != null && it.promoBlockLiveData.value != null } }
    }

    @Test
    fun signedOutAsksToSignInAndShowsThePromoBlock() {
        val viewModel = confirmation(server.signedOut())

        assertEquals(false, viewModel.isSignedIn.value)
        assertEquals(R.string.confirm_caption_not_logged_in, viewModel.backgroundResource.value)
        assertTrue("predicted" in viewModel.promoBlockLiveData.value!!.tags)
    }

    @Test
    fun signedInWithoutCountryIsSentToTheAccount() {
        val auth = server.signIn()
        val events = navigator.navigationEvents.test()
        val viewModel = confirmation(auth)
        assertEquals(true, viewModel.isSignedIn.value)
        assertEquals(R.string.confirm_caption_logged_in, viewModel.backgroundResource.value)

        // signed in, the screen checks the profile: a new account has no country yet
        viewModel.checkCountrySet()
        waitFor { viewModel.hasCountrySet.value != null }
        assertEquals(false, viewModel.hasCountrySet.value)

        // the update-profile dialog's button
        viewModel.onAccountRequested()
        assertEquals(listOf(Refreshing), events.values())
    }
}
