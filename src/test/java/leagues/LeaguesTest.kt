/*
 * A hand-built LeaguesMainViewModel, backed by the stub server, is used to create a league, read
 * back its PIN and join it as a second user. The member count is then checked from both accounts.
 * A second test checks a wrong PIN in the join sheet and a league name that is already taken. Each
 * view model acts for whoever is signed in when it runs. This is because the sign-up and sign-in
 * calls in GameSession leave the repository's session on that user. Each test makes new accounts
 * and so starts with no leagues.
 */
package leagues

import android.app.Application
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.leagues.JoinLeagueSheetFragment
import com.cysanix.isg.predictor.App
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.Screens
import com.google.android.material.bottomnavigation.BottomNavigationView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.predictor.AnalyticsTracker
import app.predictor.LeagueInvite
import app.predictor.Navigator
import app.tracking.TrackerGroup
import auth.AuthConfig
import com.cysanix.isg.predictor.data.LeaguesRepository
import com.cysanix.isg.predictor.data.MatchCentreRepository
import com.cysanix.isg.predictor.data.db.IsgDatabase
import com.cysanix.isg.predictor.data.item.LeagueItem
import com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import leagues.GameSession.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import predictor.di.ServiceModule
import resource.ResourceStatus
import tracking.TrackingRegistry

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LeaguesTest {
    /**
     * The same application is passed to GameSession.start and to every dependency that
     * leaguesViewModel builds.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * This runs before each test, so every test starts the stub server and its modules afresh.
     */
    @Before
    fun start() = GameSession.start(app)

    private fun leaguesViewModel(): LeaguesMainViewModel {
        // Each call gets its own in-memory database, so a new view model starts with an empty
        // stored copy. Room rejects main-thread queries unless this is allowed.
        val db = Room.inMemoryDatabaseBuilder(app, IsgDatabase::class.java).allowMainThreadQueries().build()
        val auth = AuthConfig.authRepository
        val repository = LeaguesRepository(
            app.resources, GameSession.predictor(app), auth, GameSession.leagues(app),
            MatchCentreRepository(ServiceModule.provideMatchCentreService(app)), ServiceModule.provideSessionManager(),
            db.leagueDao(), ServiceModule.provideLeaguesLiteService(app)
        )
        val tracker = AnalyticsTracker(app, Schedulers.io(), AndroidSchedulers.mainThread(), TrackingRegistry.eventBus, TrackerGroup(), auth)
        return LeaguesMainViewModel(
            repository, Navigator(app), tracker, ServiceModule.provideLeaguesMapper(app),
            Schedulers.io(), AndroidSchedulers.mainThread()
        )
    }

    /** Loads the leagues and waits for the network's answer (the stored copy comes first). */
    private fun LeaguesMainViewModel.loadedLeagues(): List<LeagueItem> {
        // Kept to compare by reference, so a value left from an earlier load is not taken as the
        // new answer.
        val before = leagues.value
        loadLeagues()
        return await { leagues.value?.takeIf { it !== before && it.status == ResourceStatus.SUCCESS }?.data }
    }

    @Test
    fun createdLeagueShowsItsPinAndASecondUserJoinsByIt() {
        val owner = GameSession.signUp("ana")
        val leagues = leaguesViewModel()
        // An always-active observer makes viewState count as observed while the test reads its
        // value further down.
        leagues.viewState.observeForever { }
        // A new account belongs to no league yet.
        assertEquals(emptyList<LeagueItem>(), leagues.loadedLeagues())
        leagues.createLeague("Pit Lane Club")
        // getContentIfNotHandled gives the event once, and the as? cast filters out other event
        // types; null keeps await polling.
        val invite = await { leagues.uiEvents.value?.getContentIfNotHandled() as? LeagueInvite }
        assertEquals("Pit Lane Club", invite.leagueName)
        // Six characters is the PIN length the test expects.
        assertEquals(6, invite.pin.length)
        assertEquals(listOf("Pit Lane Club" to invite.pin), leagues.loadedLeagues().map { it.leagueName to it.pin })
        assertTrue(leagues.viewState.value!!.isSuccessWithData())

        GameSession.signUp("ben")
        // Built after Ben's sign-up, so this view model joins and loads as Ben.
        val joiner = leaguesViewModel()
        joiner.joinLeague(invite.pin)
        await { joiner.joinLeagueSuccessEvent.value }
        // members is a string; "2" counts the owner and the joiner.
        assertEquals(listOf("2"), joiner.loadedLeagues().map { it.members })

        // Back as the owner, a fresh view model should see the same two members.
        GameSession.signIn(owner)
        assertEquals(listOf("2"), leaguesViewModel().loadedLeagues().map { it.members })
    }

    @Test
    @Config(application = App::class)
    fun unknownPinAndTakenNameRaiseTheirErrors() {
        GameSession.signUp("cleo")
        // a wrong PIN typed in the join sheet: its error shows on the sheet, which stays open
        Screens.onboarded(app)
        val main = Screens.launch() as FragmentActivity
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.bottom_navigation_leagues
        // Twenty idle rounds 10 ms apart, about 200 ms, before the join button is looked up.
        repeat(20) { Screens.idle(); Thread.sleep(10) } // the screen hears that the user is signed in
        assertTrue(Screens.click(main.window.decorView, app.getString(R.string.league_join)))
        // The sheet is found in the child fragment manager of the fragment in frag_container, by
        // its class name used as tag. Its root view is then searched for its field and button.
        val sheet = await { main.supportFragmentManager.findFragmentById(R.id.frag_container)?.childFragmentManager
            ?.findFragmentByTag(JoinLeagueSheetFragment::class.java.name)?.view?.rootView }
        // A six-character PIN, which the test expects the server not to know.
        sheet.findViewById<EditText>(R.id.league_name_et).setText("NOPIN1")
        assertTrue(Screens.click(sheet, app.getString(R.string.league_join)))
        await { Screens.texts(sheet).takeIf { app.getString(R.string.error_league_not_found) in it } }
        // Built after Cleo signed up, so it creates leagues as Cleo.
        val viewModel = leaguesViewModel()

        viewModel.createLeague("Chicane Club")
        await { viewModel.createLeagueSuccessEvent.value }
        // The name differs only in letter case, and the test expects it to count as taken.
        viewModel.createLeague("chicane club")
        assertNotNull(await { viewModel.createLeagueErrorEvent.value })
    }
}
