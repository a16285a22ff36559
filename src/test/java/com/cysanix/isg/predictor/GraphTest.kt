/*
 * Asks MainActivity's ViewModelProvider for each listed view model class by name and checks that
 * an instance of that class comes back. The stub server is started and the app is marked onboarded
 * before the activity is built. The names are strings resolved with Class.forName, so a renamed or
 * moved class fails with ClassNotFoundException at run time rather than at compile time.
 */
package com.cysanix.isg.predictor

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.cysanix.isg.predictor.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer

/** Issue 3: every view model of the graph's map comes out of the graph's factory. */
@RunWith(RobolectricTestRunner::class)
class GraphTest {

    /**
     * Fully qualified names of the view models to check; a view model not listed here is not
     * covered.
     */
    private val viewModels = listOf(
        "com.cysanix.isg.predictor.ui.play.confirm.ConfirmPredictionsViewModel",
        "com.cysanix.isg.predictor.ui.evrezo.EvreZoViewModel",
        "com.cysanix.isg.predictor.ui.home.HomeViewModel",
        "com.cysanix.isg.predictor.ui.language.LanguageViewModel",
        "com.cysanix.isg.predictor.ui.leagues.main.sheets.joined.LeagueJoinedViewModel",
        "com.cysanix.isg.predictor.ui.leagues.league.LeagueViewModel",
        "com.cysanix.isg.predictor.ui.leagues.main.LeaguesMainViewModel",
        "com.cysanix.isg.predictor.ui.leagues.main.sheets.login.LoginLeagueViewModel",
        "com.cysanix.isg.predictor.ui.main.MainViewModel",
        "com.cysanix.isg.predictor.ui.start.OnBoardingViewModel",
        "com.cysanix.isg.predictor.ui.play.main.PlayMainViewModel",
        "com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel",
        "com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel",
        "com.cysanix.isg.predictor.ui.results.main.ResultsMainViewModel",
        "com.cysanix.isg.predictor.ui.results.race.ResultsRaceViewModel",
        "com.cysanix.isg.predictor.ui.leagues.league.share.ShareLeagueViewModel",
        "com.cysanix.isg.predictor.ui.splash.SplashViewModel",
        "com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel",
        "com.cysanix.isg.predictor.ui.start.welcome.WelcomeViewModel"
    )

    @Test
    fun everyViewModelComesOutOfTheGraphsFactory() {
        StubServer.start()
        val app: App = ApplicationProvider.getApplicationContext()
        Screens.onboarded(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val provider = ViewModelProvider(activity)
        for (name in viewModels) {
            // The cast is not checked at run time because of type erasure.
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<ViewModel>
            // provider[type] creates the instance through the activity's factory, or returns the
            // one already held; the class name is the failure message.
            assertTrue(name, type.isInstance(provider[type]))
        }
    }
}
