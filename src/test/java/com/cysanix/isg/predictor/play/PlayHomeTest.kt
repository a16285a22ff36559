/*
 * Checks which Screen HomeViewModel picks from the race calendar. The races come from the stub
 * server, and a function rewrites each race's status before the view model sees them. Both
 * schedulers are trampoline and the main looper is idled, so the screen already has its value when
 * it is read.
 */
package com.cysanix.isg.predictor.play

import android.app.Application
import android.os.Looper.getMainLooper
import app.predictor.home.Home
import app.predictor.home.Idle
import app.predictor.home.IndexSelected
import app.predictor.home.Screen
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.GameServerRule
import com.cysanix.isg.predictor.data.MatchCentreRepository
import com.cysanix.isg.predictor.data.api.MatchCentreService
import com.cysanix.isg.predictor.data.domain.MatchCentreRace
import com.cysanix.isg.predictor.data.domain.MatchCentreResponse
import com.cysanix.isg.predictor.ui.home.HomeViewModel
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Play tab picks its screen from the race calendar the game server sends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayHomeTest {

    @get:Rule
    val server = GameServerRule()

    /** The screen HomeViewModel picks for the served races, each with the status [status] gives. */
    private fun screenFor(status: (MatchCentreRace) -> String): Screen {
        val served = server.app.service<MatchCentreService>(R.string.match_centre_base_url)
        // Wraps the real service: the response status and every race field are kept, and only each
        // race's status is replaced through copy.
        val races = object : MatchCentreService {
            override fun getRaces() = served.getRaces()
                .map { MatchCentreResponse(it.status, it.data.map { race -> race.copy(status = status(race)) }) }
        }
        val viewModel = HomeViewModel(MatchCentreRepository(races), Schedulers.trampoline(), Schedulers.trampoline())
        shadowOf(getMainLooper()).idle()
        // The non-null assertions fail the test when no screen was posted.
        return viewModel.screen.value!!.getContentIfNotHandled()!!
    }

    @Test
    fun nextRaceShowsTheNextRaceScreen() {
        // as served: round 1 has its result, rounds 2 and 3 are still to come
        assertSame(Idle, screenFor { it.status })
    }

    @Test
    fun liveRoundShowsThatRoundsSummary() {
        // Only round 2 is marked live; the other rounds keep their served status.
        val screen = screenFor { if (it.round == 2) "live" else it.status }
        // With round 2 live, the pick is IndexSelected with index 2.
        assertEquals(2, (screen as IndexSelected).index)
    }

    @Test
    fun seasonOverShowsTheEndOfSeasonScreen() {
        // Once every race has a result, the season is over and the Home screen is picked.
        assertSame(Home, screenFor { "result" })
    }
}
