package com.cysanix.isg.predictor.play

import android.app.Application
import android.content.Context
import android.os.Looper.getMainLooper
import api.error.AuthRepository
import app.bridge.ICBridge
import app.predictor.AnalyticsTracker
import app.predictor.AppStorage
import app.predictor.BridgeMediator
import app.predictor.AppState
import app.predictor.Idle2
import app.predictor.Loading
import app.predictor.OnboardingPrefs
import app.session.Navigator as SessionNavigator
import app.tracking.TrackerGroup
import app.util2.CoroutineDispatchers
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.CdnRepository
import com.cysanix.isg.predictor.data.GameServerRule
import com.cysanix.isg.predictor.data.MatchCentreRepository
import com.cysanix.isg.predictor.data.api.CdnService
import com.cysanix.isg.predictor.data.api.MatchCentreService
import com.cysanix.isg.predictor.data.item.PredictionItem
import com.cysanix.isg.predictor.data.item.SummaryAnswerLongItem
import com.cysanix.isg.predictor.data.item.SummaryAnswerShortItem
import com.cysanix.isg.predictor.data.map.QuestionsMapper
import com.cysanix.isg.predictor.ui.play.questions.master.QuestionsViewModel
import com.cysanix.isg.predictor.ui.predictions.PredictionsViewModel
import com.cysanix.isg.predictor.ui.main.MainViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tracking.TrackingRegistry

/**
 * A whole round of questions answered slide by slide and submitted: cached on the device when
 * signed out and posted once signed in, posted to the game server when signed in and then shown
 * in the round's summary.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionRoundTest {

    @get:Rule
    val server = GameServerRule()

    private val navigator by lazy { AppStorage(server.app) }

    /** The app's schedulers: work on io, results on the main thread. */
    private val io = Schedulers.io()
    private val main by lazy { AndroidSchedulers.from(getMainLooper()) }

    private fun questions(auth: AuthRepository) = QuestionsViewModel(
        navigator,
        server.predictorRepository(auth),
        CdnRepository(server.app.service<CdnService>(R.string.cdn_base_url)),
        AnalyticsTracker(server.app, Schedulers.trampoline(), Schedulers.trampoline(), TrackingRegistry.eventBus, TrackerGroup(), auth),
        QuestionsMapper(),
        io,
        main
    ).also { viewModel -> waitFor { viewModel.getStateLiveData().value?.isLoading() == false } }

    /** Picks options slide by slide as the slides do: three on the podium slide, one on each other. */
    private fun answerEverySlide(viewModel: QuestionsViewModel): List<PredictionItem> {
        val picked = mutableListOf<PredictionItem>()
        val slides = viewModel.getQuestionCount()
        assertEquals(8, slides)
        for (slide in 0 until slides) {
            val question = viewModel.getQuestionLiveData(slide).also { it.observeForever {} }.value!!
            if (slide == 0) {
                question.options.take(3).forEach { viewModel.addPrediction(0, it, 3); picked += it }
            } else {
                viewModel.replacePrediction(slide, question.options.last())
                picked += question.options.last()
            }
            if (slide + 1 < slides) {
                // answering a slide unlocks the next one
                assertFalse(viewModel.getQuestionLiveData(slide + 1).also { it.observeForever {} }.value!!.isLocked)
            }
        }
        assertEquals(true, viewModel.getAllAnsweredLiveData().value)
        return picked
    }

    @Test
    fun roundSubmittedSignedOutIsCachedThenPostedOnSignIn() {
        val auth = server.signedOut()
        val repository = server.predictorRepository(auth)
        val events = navigator.navigationEvents.test()
        val viewModel = questions(auth)
        assertFalse(viewModel.getStateLiveData().value!!.isError())

        val picked = answerEverySlide(viewModel)
        viewModel.submitPredictions()

        assertEquals(listOf(Idle2), events.values())
        val cached = repository.getCachedAnswers()
        assertEquals(picked.map { it.id }, cached.map { it.answerId })
        assertEquals(picked.map { it.questionMetaData!!.id }, cached.map { it.questionId })
        assertEquals(10, cached.map { it.questionId }.toSet().size)

        // signed in, the main screen posts the cached answers and clears the cache
        val signedIn = server.signIn()
        MainViewModel(
            navigator, SessionNavigator(server.app), OnboardingPrefs(server.app.getSharedPreferences("prefs", Context.MODE_PRIVATE)),
            signedIn, server.predictorRepository(signedIn), object : AppState() {}, server.database.leagueDao(), io, main
        )
        waitFor { events.valueCount() == 2 }
        assertEquals(listOf(Idle2, Loading), events.values())
        assertTrue(repository.getCachedAnswers().isEmpty())
        val posted = server.predictorRepository(signedIn).getUserSummary().blockingGet().answers
        assertEquals(cached.map { it.questionId }.toSet(), posted.map { it.questionDetails.questionId }.toSet())
    }

    @Test
    fun roundSubmittedSignedInIsPostedAndShownInTheRoundSummary() {
        val auth = server.signIn()
        val repository = server.predictorRepository(auth)
        val events = navigator.navigationEvents.test()
        val viewModel = questions(auth)

        val picked = answerEverySlide(viewModel)
        viewModel.submitPredictions()
        waitFor { events.valueCount() > 0 }

        assertEquals(listOf(Idle2), events.values())
        assertTrue(repository.getCachedAnswers().isEmpty())

        ICBridge.init(server.app, { "" }, CoroutineDispatchers())
        val summary = PredictionsViewModel(
            repository,
            CdnRepository(server.app.service<CdnService>(R.string.cdn_base_url)),
            MatchCentreRepository(server.app.service<MatchCentreService>(R.string.match_centre_base_url)),
            BridgeMediator(ICBridge.bridgeClient, server.app.getString(R.string.bridge_client_id)),
            io,
            main
        )
        summary.loadRace(2)
        waitFor { summary.summaryItems.value != null && summary.contentBlocks.value?.isComplete == true }

        val shown = summary.summaryItems.value!!.mapNotNull {
            when (it) {
                is SummaryAnswerLongItem -> it.answer
                is SummaryAnswerShortItem -> it.answer
                else -> null
            }
        }
        assertEquals(picked.map { it.id }.toSet(), shown.map { it.id }.toSet())
        assertEquals(10, shown.size)
        assertEquals("Chinese Grand Prix", summary.raceName.value)
        // no result yet: no points, and the "pending" promo block instead
        assertEquals(null, summary.points.value)
        assertTrue(summary.contentBlocks.value!!.data!!.isNotEmpty())
    }
}
