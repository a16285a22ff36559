/*
 * Checks PredictorRepository against the stub server: the open round's questions are mapped to
 * slides and slide items, posted answers are read back in the user summary and the round report,
 * and cached answers are kept in PredictorLocalStore. A signed-out auth is enough to read
 * questions and use the cache, while posting needs a signed-in account.
 */
package com.cysanix.isg.predictor.data

import android.app.Application
import app.predictor.PredictorLocalStore
import com.cysanix.isg.predictor.data.domain.AnswerBody
import com.cysanix.isg.predictor.data.domain.MultiQuestion
import com.cysanix.isg.predictor.data.domain.QuestionType
import com.cysanix.isg.predictor.data.domain.SingleQuestion
import com.cysanix.isg.predictor.data.item.MultiQuestionItem
import com.cysanix.isg.predictor.data.item.SingleQuestionItem
import com.cysanix.isg.predictor.data.map.QuestionsMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PredictorRepositoryTest {

    @get:Rule
    val server = GameServerRule()

    @Test
    fun openRoundQuestionsGroupIntoSlides() {
        val mapper = QuestionsMapper()
        // Each mapped entry is one slide, so the list below counts slides, not questions.
        val questions = server.predictorRepository(server.signedOut()).getQuestions().map { mapper.map(it) }.blockingGet()

        // the podium places make the first slide, every other question one slide, in type order
        assertEquals(8, questions.size)
        // The three podium questions share the first slide, and the other seven slides hold one
        // question each, so the eight slides carry ten questions (3 + 7).
        val podium = questions[0] as MultiQuestion
        assertEquals(
            listOf(QuestionType.RACE_WINNER_FIRST_PLACE_FORMULA_ONE, QuestionType.RACE_WINNER_SECOND_PLACE_FORMULA_ONE, QuestionType.RACE_WINNER_THIRD_PLACE_FORMULA_ONE),
            podium.questions.map { it.type }
        )
        assertEquals(QuestionType.RACE_SAFETY_CAR_FORMULA_ONE, (questions[7] as SingleQuestion).question.type)
        // Every slide belongs to round 2.
        assertTrue(questions.all { it.round == 2 })

        val items = mapper.map(questions)
        assertEquals((0..7).toList(), items.map { it.slide })
        assertEquals(10, items.sumOf { it.totalQuestions })
        // The podium slide's threshold equals its three questions.
        assertEquals(3, (items[0] as MultiQuestionItem).unlockSlideThreshold)
        assertEquals("t1", items[0].options[0].teamId)
        assertEquals(listOf("Yes", "No"), (items[7] as SingleQuestionItem).options.map { it.label })
    }

    @Test
    fun postedAnswersComeBackInSummaryAndRoundReport() {
        val repository = server.predictorRepository(server.signIn())
        // Round 1 is taken from the full question list; its answers are scored in the summary.
        val round1 = repository.getQuestions(false).blockingGet().data.filter { it.round == 1 }
        // the first three right, the rest another option
        val answers = round1.mapIndexed { i, q ->
            AnswerBody(q.id, if (i < 3) q.correctAnswer!! else q.options.first { it.id != q.correctAnswer }.id)
        }

        // blockingAwait rethrows a failed post, which fails the test here.
        repository.postAnswers(answers).blockingAwait()

        val summary = repository.getUserSummary().blockingGet()
        assertEquals(answers.map { it.questionId }.toSet(), summary.answers.map { it.questionDetails.questionId }.toSet())
        // Rounds are keyed by the round number as a string; exactly the three right answers count
        // for round 1.
        assertEquals(3, summary.summary.rounds!!["1"]!!.correct)
        val report = repository.getRoundResults(1).blockingGet()!!
        assertEquals(3, report.user)
        assertTrue(report.correctAnswers.getValue("3") >= 1)
    }

    @Test
    fun cachedAnswersSurviveUntilCleared() {
        val auth = server.signedOut()
        val repository = server.predictorRepository(auth)
        val answers = listOf(AnswerBody("r2-q0", "d1"), AnswerBody("r2-q9", "no"))

        repository.cacheAnswers(answers)
        // a new start of the app reads the same store
        PredictorLocalStore.init(server.app)
        // A second repository reads what the first one cached after the store has been set up
        // again, so the answers live in PredictorLocalStore and not in the repository instance.
        assertEquals(answers, server.predictorRepository(auth).getCachedAnswers())

        repository.clearCache()
        // After clearCache the cached list is empty, not null.
        assertEquals(emptyList<AnswerBody>(), repository.getCachedAnswers())
    }
}
