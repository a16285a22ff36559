package com.cysanix.isg.predictor.play

import account.click
import account.newAccount
import account.type
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.predictions.confirm.ConfirmPredictionsFragment
import app.predictor.PredictorLocalStore
import auth.AuthConfig
import com.cysanix.isg.predictor.App
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.Screens
import com.cysanix.isg.predictor.data.GameServerRule.Companion.PASSWORD
import com.cysanix.isg.predictor.ui.auth.AuthActivity
import com.cysanix.isg.predictor.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import questions.QuestionsFragment
import stubserver.StubServer
import java.io.File
import ui.tabs.TabsFragment

/**
 * A round answered on its slides from the Play tab (podium, lists, grid, buttons) and
 * submitted. Signed out it is cached, the confirmation shares it, and signing in from there posts
 * it; signed in it is posted, a profile with no country is asked for one, and the round shows in
 * Results and in its summary.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionRoundTest {

    private lateinit var app: App

    @Before
    fun onboarded() {
        StubServer.start()
        app = ApplicationProvider.getApplicationContext()
        Screens.onboarded(app)
    }

    private fun main(screen: String? = null): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(app, screen)).setup().get()

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.frag_container)

    private fun list(view: View): RecyclerView? =
        view as? RecyclerView ?: (view as? ViewGroup)?.let { (0 until it.childCount).firstNotNullOfOrNull { i -> list(it.getChildAt(i)) } }

    /** Play -> make predictions, on each slide the next option rows clicked, then submit; the picked rows' texts. */
    private fun MainActivity.answerTheRound(): List<String> {
        waitFor { Screens.click(window.decorView, getString(R.string.play_make_predictions)) }
        waitFor { (shown() as? QuestionsFragment)?.childFragmentManager?.fragments?.isNotEmpty() == true }
        val questions = shown() as QuestionsFragment
        val pager = questions.requireView().findViewById<ViewPager>(R.id.view_pager)
        assertEquals(8, pager.adapter!!.count)
        val picked = (0 until 8).flatMap { slide ->
            pager.currentItem = slide
            Screens.idle()
            val page = questions.childFragmentManager.fragments.single { it.requireArguments().getInt("SLIDE_ARG") == slide }
            val rows = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // a laid-out list holds only the rows on screen: scrolled to each row before it is clicked
            (if (slide == 0) 0..2 else listOf(slide % rows.adapter!!.itemCount)).map { position ->
                rows.scrollToPosition(position)
                Screens.idle()
                val row = rows.findViewHolderForAdapterPosition(position)!!.itemView
                Screens.texts(row).joinToString(" ").also { row.performClick(); Screens.idle() }
            }
        }
        assertTrue(Screens.click(questions.requireView(), getString(R.string.questions_submit)))
        waitFor { shown() is ConfirmPredictionsFragment }
        return picked
    }

    @Test
    fun signedOutRoundIsCachedSharedAndPostedOnSignInFromTheConfirmation() {
        val email = newAccount(PASSWORD).also { AuthConfig.authRepository.logout() }
        val activity = main()
        assertEquals(10, activity.answerTheRound().size)
        assertEquals(10, PredictorLocalStore.load().size)
        waitFor { Screens.texts(activity.window.decorView).containsAll(listOf(activity.getString(R.string.confirm_caption_not_logged_in), "Your predictions are saved. Good luck!")) }

        // the top bar's share icon shares the predictions image through the app's provider
        val bar = activity.findViewById<ViewGroup>(R.id.top_bar_view).getChildAt(0) as ViewGroup
        (0 until bar.childCount).map(bar::getChildAt).single { it is ImageView && it.isShown && it.hasOnClickListeners() }.performClick()
        Screens.idle()
        val send = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${app.packageName}.provider", image.authority)
        assertTrue(File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), image.lastPathSegment!!).length() > 0)

        // sign in from the confirmation: a new account completes its names and consents, then returns
        assertTrue(Screens.click(activity.window.decorView, activity.getString(R.string.account_sign_in)))
        val signIn = Robolectric.buildActivity(AuthActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        signIn.type(R.id.emailInput, email)
        signIn.type(R.id.passwordInput, PASSWORD)
        signIn.click(R.id.signInButton)
        waitFor { signIn.findViewById<View>(R.id.firstNameInput) != null }
        signIn.type(R.id.firstNameInput, "Ann")
        signIn.type(R.id.lastNameInput, "Lee")
        signIn.click(R.id.submitButton)
        waitFor { Screens.click(signIn.window.decorView, signIn.getString(R.string.account_agree)); signIn.isFinishing }
        waitFor { PredictorLocalStore.load().isEmpty() }
    }

    @Test
    fun signedInRoundIsPostedAndShownInTheRoundSummary() {
        newAccount(PASSWORD)
        val activity = main()
        val picked = activity.answerTheRound()

        // a new account has no country: the dialog's button opens the account
        waitFor { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.idle()
        assertTrue(activity.shown() is TabsFragment)

        // the Results tab lists the round with its score
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.bottom_navigation_results
        waitFor { Screens.texts(activity.window.decorView).windowed(2).contains(listOf("0/10", "CHN")) }

        // the round's summary, as a push's summary link opens it, scrolled row by row: the answers picked
        val summary = main("summary_2")
        waitFor { (summary.shown()?.view?.let(::list)?.adapter?.itemCount ?: 0) > 10 }
        val rows = list(summary.shown()!!.requireView())!!
        val shown = (0 until rows.adapter!!.itemCount).joinToString(" ") { position ->
            // the content block below the list loads late and resizes it, which can lay it out again from the top
            waitFor { rows.scrollToPosition(position); Screens.idle(); rows.findViewHolderForAdapterPosition(position) != null }
            Screens.texts(rows.findViewHolderForAdapterPosition(position)!!.itemView).joinToString(" ")
        }
        val inOrder = picked.joinToString(".*") { Regex.escape(it.replace(Regex("^\\d+ "), "")) }
        assertTrue(shown, Regex(inOrder).containsMatchIn(shown))
    }
}
