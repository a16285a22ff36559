/*
 * Two accounts are made on the stub server: the first answers a question, creates a league and is
 * then followed by a second who joins it by its PIN. The test then drives the real screens from
 * the Leagues tab into that league and checks the standings rows. A flag tap switches the round,
 * and the rows are checked again. Every wait goes through GameSession.await, which idles the main
 * looper between polls.
 */
package leagues

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.AppState
import app.profile.ProfileDependencies
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.Screens
import com.google.android.material.bottomnavigation.BottomNavigationView
import elratec.ElraTecSdk
import leagues.GameSession.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import predictor.league.ui.LeagueFragment
import stubserver.StubServer

/** A league opened from the Leagues tab shows its members' standings by name, round by round. */
@RunWith(RobolectricTestRunner::class)
class LeagueScreenTest {

    /**
     * GameSession.signUp leaves the new account signed in, so the profile update applies to it;
     * with no screen name, the standings below expect the first and last name instead.
     */
    private fun account(first: String, last: String, screenName: String? = null) {
        GameSession.signUp(first)
        GameSession.done(ProfileDependencies.profileRepository.updateUserProfile(firstName = first, lastName = last, screenName = screenName))
    }

    /**
     * A RecyclerView's children are only the rows laid out now, not every adapter item, so each
     * entry is the texts of one visible row.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { Screens.texts(getChildAt(it)) }

    @Test
    fun leagueFromTheListShowsStandingsByNameAndAFlagSwitchesTheRound() {
        // This class has no @Before, so the test starts the stub server itself.
        StubServer.start()
        Screens.onboarded(ApplicationProvider.getApplicationContext())
        account("Ana", "Diaz", "apexana")
        // right in round 1, the settled round
        GameSession.done(ElraTecSdk.predictor.answerQuestion("r1-q0", "d1").ignoreElement())
        // The subscribe callback sets the PIN; await later polls it (up to 1000 tries, 10 ms
        // apart) until it is non-null.
        var pin: String? = null
        AppState.service.createLeague("Apex Rivals").subscribe { league -> pin = league.pin }
        account("Ben", "Hart")
        GameSession.done(AppState.service.joinLeague(await { pin }).ignoreElement())

        val main = Screens.launch() as FragmentActivity
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.bottom_navigation_leagues
        // indexOfFirst gives -1 while no row holds the name; takeIf turns that into null so await
        // keeps polling, then that row is clicked.
        await { main.findViewById<RecyclerView>(R.id.recycler_view)?.rows()?.indexOfFirst { "Apex Rivals" in it }?.takeIf { it >= 0 } }
            .let { main.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(it).performClick() }

        val screen = await { main.supportFragmentManager.findFragmentById(R.id.frag_container) as? LeagueFragment }
        val players = screen.requireView().findViewById<RecyclerView>(R.id.players_recycler_view)
        await { players.rows().takeIf { it.size == 2 } }
        // Ana ranks first with 1/10 from her correct round-1 answer and shows by screen name; Ben,
        // who gave no answer, shows 0/10.
        assertEquals(listOf(listOf("1", "apexana", "1/10"), listOf("2", "Ben Hart", "0/10")), players.rows())
        // laid out on screen: each row wholly inside the league screen, between the flags and the bottom tabs
        val onScreen = Rect()
        (0 until players.childCount).map { players.getChildAt(it) }
            .forEach { assertTrue(it.isShown && it.getGlobalVisibleRect(onScreen) && onScreen.height() == it.height) }

        // The round flags are the first child of the league screen's root; index 1 below is taken
        // as round 2.
        val flags = (screen.requireView() as ViewGroup).getChildAt(0) as RecyclerView
        assertEquals(3, flags.childCount)
        flags.getChildAt(1).performClick() // round 2
        // Ana answered only in round 1, so in round 2 her score drops to 0/10.
        await { players.rows().takeIf { it[0] == listOf("1", "apexana", "0/10") } }
    }
}
