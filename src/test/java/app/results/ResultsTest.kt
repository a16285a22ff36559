/*
 * Tests the results view models against a game session. The first test posts answers for a settled
 * round and an open round, then checks the score per round and one round's distribution of scores.
 * The second test checks that building the main results view model without signing up emits
 * Dismissed. The helpers build a new PredictorRepository and ResultsMainViewModel on each call,
 * from ServiceModule and the shared auth repository, with the IO and main-thread schedulers.
 */
package app.results

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.predictor.Dismissed
import app.predictor.Navigator
import app.predictor.PredictorLocalStore
import auth.AuthConfig
import com.cysanix.isg.predictor.data.MatchCentreRepository
import com.cysanix.isg.predictor.data.PredictorRepository
import com.cysanix.isg.predictor.data.domain.AnswerBody
import com.cysanix.isg.predictor.ui.results.main.ResultsMainViewModel
import com.cysanix.isg.predictor.ui.results.race.ResultsRaceViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import leagues.GameSession
import leagues.GameSession.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import predictor.di.ServiceModule

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResultsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs before each test; signing up is left to each test, and the second test never calls
     * signUp.
     */
    @Before
    fun start() = GameSession.start(app)

    private fun predictorRepository() = PredictorRepository(
        app.resources, GameSession.predictor(app), ServiceModule.provideSessionManager(), AuthConfig.authRepository,
        ServiceModule.providePredictorService(app), PredictorLocalStore
    )

    private fun resultsViewModel(navigator: Navigator) = ResultsMainViewModel(
        navigator, MatchCentreRepository(ServiceModule.provideMatchCentreService(app)), predictorRepository(),
        AuthConfig.authRepository, Schedulers.io(), AndroidSchedulers.mainThread()
    )

    @Test
    fun roundsShowTheUsersScoresAndARoundItsDistribution() {
        GameSession.signUp("dan")
        // Round 1 is settled (d1 d2 d3 ... are right): 3 of these are right. Round 2 is open.
        val round1 = listOf("d1", "d2", "d3", "d4", "d4", "d1", "d1", "f16", "m1", "no")
        // A single answer goes to round 2, which is still open.
        val answers = round1.mapIndexed { i, a -> AnswerBody("r1-q$i", a) } + AnswerBody("r2-q0", "d1")
        GameSession.done(predictorRepository().postAnswers(answers))

        val results = resultsViewModel(Navigator(app))
        results.loadResults()
        val rows = await { results.results.value }
        // Round 1 shows 3/10, while rounds 2 and 3 show 0/10 and are disabled, so only the settled
        // round is enabled.
        assertEquals(listOf(1 to "3/10", 2 to "0/10", 3 to "0/10"), rows.map { it.round to it.predictions })
        assertEquals(listOf(false, true, true), rows.map { it.isDisabled })

        val race = ResultsRaceViewModel(Navigator(app), predictorRepository(), Schedulers.io(), AndroidSchedulers.mainThread())
        // An observer is attached so normalState stays active while the race loads; it is read at
        // the end.
        race.normalState.observeForever { }
        race.loadRaceResults(1)
        val distribution = await { race.results.value }
        // single fails if no row, or more than one row, is marked as the user's own prediction.
        val own = distribution.single { it.isUserPrediction }
        assertEquals("3/10", own.predictions)
        // Each row's percent is rounded, so the total may miss 100 by up to one point per row; for
        // example, four rows of 33, 33, 33 and 0 sum to 99, which is within 4.
        assertTrue(Math.abs(100 - distribution.sumOf { it.percent }) <= distribution.size)
        assertEquals(true, race.normalState.value)
    }

    @Test
    fun signedOutResultsAskForTheLoginSheet() {
        val navigator = Navigator(app)
        // test() records every navigation event from this point on, before the view model exists.
        val events = navigator.navigationEvents.test()
        resultsViewModel(navigator)
        // takeIf yields null until Dismissed is among the recorded values, and await keeps polling
        // until it is.
        await { events.values().takeIf { Dismissed in it } }
    }
}
