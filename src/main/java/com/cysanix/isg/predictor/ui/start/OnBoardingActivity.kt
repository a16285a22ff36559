/*
 * Hosts the onboarding screens: it sends the first navigation event itself, swaps fragments as
 * navigation events arrive from OnBoardingViewModel, and hands over to MainActivity when Ended
 * arrives. The fragment last shown is kept in currentFragment, saved to the instance state under
 * the key "frag" and restored from it after recreation.
 */
package com.cysanix.isg.predictor.ui.start

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.main.MainActivity
import app.predictor.Ended
import app.predictor.Failed
import app.predictor.FragmentNavigator
import app.predictor.ScreenTransition
import app.predictor.TourStep as ShowTour
import app.databinding.AbstractOnBoardingBinding
import ui.event.EventObserver
import app.tour.TourFragment
import app.ui.welcome.DetailsFragment as TourMasterFragment

class OnBoardingActivity : OnBoardingBaseActivity() {

    private lateinit var binding: AbstractOnBoardingBinding
    private var currentFragment: Fragment? = null

    private val viewModel: OnBoardingViewModel by viewModels()

    override fun onBackPressed() {
        super.onBackPressed()
        // super runs first, so a fragment on the back stack is popped before completeOnboarding
        // passes Ended to the navigator.
        viewModel.completeOnboarding()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_on_boarding)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        observeNavigation()

        // On recreation the fragment manager restores its fragments itself, so onboardingStart is
        // skipped and only the reference is recovered.
        if (savedInstanceState != null) {
            currentFragment = supportFragmentManager.getFragment(savedInstanceState, "frag")
        } else {
            onboardingStart()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        currentFragment?.let {
            // putFragment needs a fragment that is currently attached to this manager, hence the
            // isAdded check.
            if (it.isAdded) {
                supportFragmentManager.putFragment(outState, "frag", it)
            }
        }
    }

    private fun onboardingStart() {
        viewModel.navigateTo(Failed)
    }

    private fun observeNavigation() {
        viewModel.events.observe(this, EventObserver { it ->
            when (it) {
                // Only TourMasterFragment is shown with addToBackStack set; tour screens pass
                // false.
                Failed -> showFragment(TourMasterFragment(), true)
                is ShowTour -> showFragment(TourFragment.newInstance(it.tourId), false)
                Ended -> {
                    // The prefs are marked before MainActivity opens, so SplashViewModel's
                    // hasStarted check can route later launches straight to main.
                    viewModel.markOnboardingSeen()
                    startActivity(Intent(this, MainActivity::class.java))
                    finish()
                }
            }
        })
    }

    private fun showFragment(
        fragment: Fragment,
        addToBackStack: Boolean,
        transition: ScreenTransition = ScreenTransition.ENTER_FROM_LEFT
    ): Fragment {

        currentFragment = fragment
        val manager = supportFragmentManager
        FragmentNavigator.navigate(manager, fragment, addToBackStack, false, transition)

        return fragment
    }
}
