/*
 * Shows the system splash screen and, once SplashViewModel reports whether onboarding is needed,
 * opens MainActivity or OnBoardingActivity and finishes itself. The splash is held by a condition
 * that is always true, and the view model's events are collected only while the activity is at
 * least started.
 */
package com.cysanix.isg.predictor.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.cysanix.isg.predictor.ui.main.MainActivity
import com.cysanix.isg.predictor.ui.start.OnBoardingActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@SuppressLint("CustomSplashScreen")
class SplashActivity : SplashBaseActivity() {

    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash is installed before super.onCreate so the splash theme is replaced before any
        // content is drawn.
        installSplashScreen().apply {
            setKeepOnScreenCondition { keepSplashOnScreen() }
        }
        super.onCreate(savedInstanceState)
        observeEvents()
    }

    // The splash stays visible until this activity finishes and hands over.
    private fun keepSplashOnScreen(): Boolean {
        return true
    }

    private fun observeEvents() {
        // flowWithLifecycle pauses collection below STARTED and resumes it on return, so no screen
        // is opened while the activity is in the background.
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle)
            .onEach(::handleEvent)
            .launchIn(lifecycleScope)
    }

    private fun handleEvent(event: SplashViewModel.Event) {
        event.dispatch()
    }

    private fun SplashViewModel.Event.dispatch() {
        when (this) {
            SplashViewModel.Event.NavigateToMain -> openMain()
            SplashViewModel.Event.NeedsOnboarding -> openOnboarding()
        }
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing drops the splash from the task, so Back from the next screen does not come
        // back here.
        finish()
    }

    private fun openOnboarding() {
        startActivity(Intent(this, OnBoardingActivity::class.java))
        finish()
    }
}
