/*
 * Hosts the main screen: a bottom navigation bar, a top bar and one content fragment at a time,
 * switched by events. Bottom-bar taps, BridgeConfig bus events, the launch URL and the Account
 * tab's actions are handed to MainViewModel, and observers on its LiveData streams turn the values
 * it emits into fragment changes, dialogs or AuthActivity launches. Every full-screen fragment
 * here goes through showFragment, which sets bottom bar visibility, navigates through
 * FragmentNavigator and records currentFragment. The tab branches compare against that field to
 * skip reopening the shown tab, and it also follows back stack changes and survives recreation
 * through the saved state.
 */
package com.cysanix.isg.predictor.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.session.NavigationTarget
import app.databinding.MainActivityBinding
import app.navigation.event.NavigationEvent
import app.poll.PollFragment
import app.predictor.AnalyticsTracker
import app.predictor.Cancelled
import app.predictor.Closed
import app.predictor.Empty
import app.predictor.Ended
import app.predictor.FormReference
import app.predictor.FragmentNavigator
import app.predictor.Cleared
import app.predictor.Idle2
import app.predictor.Indexed
import app.predictor.LeagueDetails
import app.predictor.Offline
import app.predictor.Refreshing
import app.predictor.Refreshing2
import app.predictor.Reset
import app.predictor.Resolved
import app.predictor.Retry
import app.predictor.ScreenTransition
import app.predictor.SectionState
import app.predictor.Selected
import app.predictor.home.HomeFragment
import app.results.ResultsMainFragment
import app.predictions.ui.PredictionsFragment
import app.predictions.confirm.ConfirmPredictionsFragment
import bridge.ui.BridgeConfig
import bridge.ui2.BridgeFragment
import bridgeforms.BridgeFormFragment
import questions.QuestionsFragment
import leagues.LeaguesMainFragment
import localisation.LocaleManager
import ui.tabs.TabsFragment
import predictor.league.ui.LeagueFragment
import race.results.ui.ResultsRaceFragment
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import ui.event.EventObserver
import ui.password.PasswordChangeFragment
import app.ui.language.LanguageOnboardingFragment
import app.ui.language.LanguageSettingsFragment
import app.util2.openUrl
import app.util2.setVisible
import youtube.YouTubeLauncher
import auth2.AuthFragment.AuthFlow
import app.login.LoginFragment
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.auth.AuthActivity
import javax.inject.Inject

/**
 * The observers, the bus listener and the back stack listener are registered in onCreate, and they
 * need binding to be set first.
 */
class MainActivity : MainBaseActivity() {

    private lateinit var binding: MainActivityBinding
    private val viewModel: MainViewModel by viewModels()
    /**
     * Null until the first showFragment call, a back stack change or a restore in onCreate. The
     * poll and form dialogs are shown directly and never become this value.
     */
    private var currentFragment: Fragment? = null
    /**
     * Used once, in onCreate, to call syncSession right after super.onCreate.
     */
    @Inject lateinit var tracker: AnalyticsTracker

    companion object Launcher {
        /**
         * Pass a null url for a plain launch. onCreate then calls onOpenRequested with null.
         */
        fun createIntent(context: Context, url: String?): Intent {
            return Intent(context, MainActivity::class.java).apply {
                // The value may be null. onCreate reads it back under the same key and passes it
                // to onOpenRequested.
                putExtra("SCREEN_KEY", url)
            }
        }

        /**
         * The bar is visible only when the primary navigation fragment is not a BridgeFragment. A
         * null primary fragment is not one, so the bar shows.
         */
        private fun MainActivity.updateTopBarVisibility() {
            binding.topBarView.setVisible(supportFragmentManager.primaryNavigationFragment !is BridgeFragment)
        }

        private fun onPermissionResult(granted: Boolean) {

        }

        /**
         * Each tab only sends its event to the view model, and observeNavigationEvents does the
         * switch. It returns true for every id, unknown ones included, so the bottom bar marks the
         * tapped item as selected.
         */
        private fun MainActivity.onBottomNavItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.bottom_navigation_play_f1 -> viewModel.notifyNavigationEventRequested(Resolved)
                R.id.bottom_navigation_leagues -> viewModel.notifyNavigationEventRequested(Closed)
                R.id.bottom_navigation_results -> viewModel.notifyNavigationEventRequested(Refreshing2)
                R.id.bottom_navigation_account -> viewModel.notifyNavigationEventRequested(Refreshing)
            }
            return true
        }
    }

    /**
     * Handles navigation requests from bridge screens. The lambda returns false for deep links,
     * article shares and the stream and other non-YouTube video sources, and true for every other
     * event, including those dropped because an id is null.
     */
    private fun registerEventListenerForBus() {
        BridgeConfig.registerEventListener { event ->
            when (event) {
                is NavigationEvent.ViewArticleEvent -> {
                    // A null articleId makes the lambda return true without navigating. Otherwise
                    // the SectionState is opened as an article fragment in
                    // observeNavigationEvents.
                    event.article.articleId?.let {
                        viewModel.notifyNavigationEventRequested(SectionState(it))
                    } ?: return@registerEventListener true
                }
                is NavigationEvent.WebLinkEvent -> openUrl(
                    this,
                    event.url,
                    resources.getColor(R.color.colorPrimaryDark),
                    resources.getColor(R.color.colorPrimaryDark)
                )
                is NavigationEvent.DeepLinkEvent -> return@registerEventListener false
                is NavigationEvent.OpenPollEvent -> {
                    event.poll.pollId?.let {
                        val fragment =
                            PollFragment.newInstance(this.getString(R.string.bridge_client_id), it)
                        // The poll is shown as a dialog tagged with its class's canonical name,
                        // outside showFragment, so currentFragment and the bottom bar are left as
                        // they are.
                        fragment.show(supportFragmentManager, fragment::class.java.canonicalName)
                    } ?: return@registerEventListener true
                }
                is NavigationEvent.SharePollEvent -> {
                    // A plain-text send intent carrying only the share message, wrapped in a
                    // chooser so the user picks the target app.
                    val sendIntent = Intent()
                        .setAction(Intent.ACTION_SEND)
                        .putExtra(Intent.EXTRA_TEXT, event.shareMessage)
                        .setType("text/plain")
                    startActivity(
                        Intent.createChooser(
                            sendIntent,
                            this.getString(R.string.bridge_poll_fragment_share_chooser_title)
                        )
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
                is NavigationEvent.OpenFormEvent -> {
                    event.form.formId?.let {
                        viewModel.notifyNavigationEventRequested(FormReference(it))
                    } ?: return@registerEventListener true
                }
                is NavigationEvent.VideoSource.YouTubeSource -> {
                    // The third argument is passed as null.
                    YouTubeLauncher.openVideo(this, event.videoId, null)
                }
                is NavigationEvent.VideoSource.StreamSource -> return@registerEventListener false
                is NavigationEvent.VideoSource.BrightcoveSource -> return@registerEventListener false
                is NavigationEvent.VideoSource.DiceSource -> return@registerEventListener false
                is NavigationEvent.ShareArticleEvent -> return@registerEventListener false
            }
            // Handled kinds that did not return earlier, such as web links and poll shares, end
            // here with true.
            return@registerEventListener true
        }
    }

    private fun scheduleTopBarUpdate() {
        // Re-evaluated on every back stack change, so both pushes and pops update the top bar and
        // the fragment the tab guards compare against.
        supportFragmentManager.addOnBackStackChangedListener {
            currentFragment = supportFragmentManager.primaryNavigationFragment
            updateTopBarVisibility()
        }
    }

    /**
     * The view model's title value acts as a tab key. For example "summary" checks the Results
     * item, the same as "results", and any unrecognised key checks the Play item.
     */
    private fun observeSelectedTab() {
        viewModel.title.observe(this, EventObserver {
            val id = when (it) {
                "leagues" -> R.id.bottom_navigation_leagues
                "results" -> R.id.bottom_navigation_results
                "summary" -> R.id.bottom_navigation_results
                "account" -> R.id.bottom_navigation_account
                else -> R.id.bottom_navigation_play_f1
            }
            // Only the checked state changes here, which moves the highlight without going through
            // onBottomNavItemSelected.
            binding.bottomNavigationView.menu.findItem(id).isChecked = true
        })
    }

    private fun observeAuthAction() {
        // Sign-in and sign-up start AuthActivity with request code 101, each with its own
        // AuthFlow. The email and password screens are shown without a back stack entry, and HOME
        // opens the Account tab with one.
        viewModel.elraTecNavigationEvents.observe(this, EventObserver {
            when (it) {
                NavigationTarget.SIGN_IN -> startActivityForResult(
                    AuthActivity.createIntent(
                        this,
                        AuthFlow.SIGN_IN_FULL
                    ),
                    101
                )
                NavigationTarget.SIGN_UP -> startActivityForResult(
                    AuthActivity.createIntent(
                        this,
                        AuthFlow.SIGN_UP_FULL
                    ),
                    101
                )
                NavigationTarget.EDIT_EMAIL -> showFragment(
                    LoginFragment.newInstance(),
                    false
                )
                NavigationTarget.EDIT_PASSWORD -> showFragment(
                    PasswordChangeFragment.newInstance(),
                    false
                )
                NavigationTarget.HOME -> showFragment(createAccountFragment(), true)
                else -> UnsupportedOperationException()
            }
        })
    }

    private fun observeNavigationEvents() {
        // Tab events only navigate when currentFragment is not already that tab's fragment type,
        // so tapping the open tab does nothing. Every other event always acts.
        viewModel.navigationEvents.observe(this, EventObserver {
            when {
                // Resolved is matched by type and Ended by equality. Both lead to HomeFragment.
                it is Resolved || it == Ended -> {
                    if (currentFragment !is HomeFragment) {
                        // getTransitionType is asked for the target index before
                        // setCurrentBottomNavIndex records that index.
                        showFragment(HomeFragment.newInstance(), true, false, viewModel.getTransitionType(it.tabIndex), false)
                        viewModel.setCurrentBottomNavIndex(it.tabIndex)
                        // Ended (the language step) comes from no tab tap: the Play item is checked here
                        binding.bottomNavigationView.menu.findItem(R.id.bottom_navigation_play_f1).isChecked = true
                    }
                }
                it is Refreshing2 -> {
                    if (currentFragment !is ResultsMainFragment) {
                        showFragment(ResultsMainFragment.create(), true, false, viewModel.getTransitionType(it.tabIndex), false)
                        viewModel.setCurrentBottomNavIndex(it.tabIndex)
                    }
                }
                it is Closed -> {
                    if (currentFragment !is LeaguesMainFragment) {
                        showFragment(LeaguesMainFragment.newInstance(), true, false, viewModel.getTransitionType(it.tabIndex), false)
                        viewModel.setCurrentBottomNavIndex(it.tabIndex)
                    }
                }
                it is Refreshing -> {
                    // The Account tab is a TabsFragment built by createAccountFragment, so the
                    // guard checks that type.
                    if (currentFragment !is TabsFragment) {
                        showFragment(createAccountFragment(), true, false, viewModel.getTransitionType(it.tabIndex), false)
                        viewModel.setCurrentBottomNavIndex(it.tabIndex)
                    }
                }
                // Questions are shown with default arguments: no back stack entry and the bottom
                // bar visible.
                it == Cancelled -> showFragment(QuestionsFragment.newInstance(), false)
                // The only showFragment call here that passes true as its third argument. It keeps
                // the bottom bar visible and adds no back stack entry.
                it == Idle2 -> showFragment(ConfirmPredictionsFragment.newInstance(), false, true, hidesBottomNav = false)
                // Cleared opens the full sign-up flow under request code 101, and Retry below
                // opens the full sign-in flow under 1001.
                it == Cleared -> startActivityForResult(
                    AuthActivity.createIntent(
                        this,
                        AuthFlow.SIGN_UP_FULL
                    ),
                    101
                )
                it == Retry -> startActivityForResult(
                    AuthActivity.createIntent(
                        this,
                        AuthFlow.SIGN_IN_FULL
                    ),
                    1001
                )
                // Language settings keep the bottom bar and add no back stack entry. Onboarding on
                // the next line is pushed onto the back stack with the bottom bar hidden.
                it == Empty -> showFragment(LanguageSettingsFragment.create(), false, hidesBottomNav = false)
                it == Offline -> showFragment(LanguageOnboardingFragment.create(), true, hidesBottomNav = true)
                it == Reset -> {
                    // The title is set before the licences activity starts, so that screen shows
                    // the localised string.
                    OssLicensesMenuActivity.setActivityTitle(getString(R.string.licences_title))
                    startActivity(Intent(this, OssLicensesMenuActivity::class.java))
                }
                // Race results, a league and predictions are opened without back stack entries,
                // each built from the fields its event carries.
                it is Selected -> showFragment(ResultsRaceFragment.newInstance(it.index, it.label), false)
                it is LeagueDetails -> showFragment(LeagueFragment.newInstance(it.leagueId, it.leagueName, it.pin), false)
                it is Indexed -> showFragment(PredictionsFragment.newInstance(it.index), false)
                // The article fragment gets the article id, the bridge client id, the current
                // language code and the event's toolbar state.
                it is SectionState -> showFragment(
                    BridgeConfig.createArticleFragment(
                        it.id,
                        getString(R.string.bridge_client_id),
                        LocaleManager.getLanguage().language,
                        it.toolbarState
                    ),
                    false
                )
                // The form opens as a dialog tagged "FORM_DIALOG_TAG". Because it bypasses
                // showFragment, the bottom bar and currentFragment stay unchanged.
                it is FormReference -> BridgeFormFragment.newInstance(it.formId).show(
                    supportFragmentManager,
                    "FORM_DIALOG_TAG"
                )
            }
        })
    }

    private fun observeTopBarState() {
        viewModel.topBarEvents.observe(this, EventObserver {
            // Each top bar state event replaces the view's state directly.
            binding.topBarView.state = it
        })
    }

    /**
     * Registered as a field initializer, so registration happens while the activity is being
     * constructed. The Activity Result API requires this to happen before the activity is started.
     */
    private val permissionLauncher = registerForActivityResult(RequestPermission()) {
        onPermissionResult(it)
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 onward. Below that no
        // request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The prompt appears only when the permission is not granted yet, and the outcome
                // is passed to onPermissionResult.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun setupBottomNavigation() {
        binding.bottomNavigationView.apply {
            // A null tint list leaves the menu icons in their own colours instead of tinting them
            // by checked state.
            itemIconTintList = null
            setOnNavigationItemSelectedListener { onBottomNavItemSelected(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Account tab's actions are kept in fields, not in its arguments: a TabsFragment
        // rebuilt on recreation is made here, with them.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == TabsFragment::class.java.name) createAccountFragment()
                else super.instantiate(classLoader, className)
        }
        // The factory is set before super.onCreate because restored fragments, a saved
        // TabsFragment among them, are instantiated during that call.
        super.onCreate(savedInstanceState)
        tracker.syncSession()
        // The layout's binding expressions get the view model and this lifecycle owner, so they
        // can observe its LiveData.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        registerEventListenerForBus()
        setupBottomNavigation()
        observeNavigationEvents()
        observeAuthAction()
        observeTopBarState()
        observeSelectedTab()
        scheduleTopBarUpdate()
        requestNotificationPermission()

        // On recreation the fragment is looked up under the same "frag" key used in
        // onSaveInstanceState. onOpenRequested is skipped, so the launch URL is acted on only once.
        if (savedInstanceState != null) {
            currentFragment = supportFragmentManager.getFragment(savedInstanceState, "frag")
        } else {
            viewModel.onOpenRequested(
                intent?.extras?.getString("SCREEN_KEY")
            )
        }
    }

    // a link opened while this screen is open (a push) is acted on as onCreate acts on it
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The extras of the new intent are read here, not those of the intent the activity was
        // started with.
        viewModel.onOpenRequested(intent.extras?.getString("SCREEN_KEY"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // putFragment throws for a fragment not attached to this manager, so only an added
        // fragment is stored. Otherwise nothing is saved and currentFragment stays null after
        // recreation.
        val fragment = currentFragment?.takeIf { it.isAdded }
        if (fragment != null) {
            supportFragmentManager.putFragment(outState, "frag", fragment)
        }
    }

    /**
     * The Account tab: profile, prizes, rules and support; support's actions open the language
     * settings and the licences.
     */
    private fun createAccountFragment() = TabsFragment.newInstance(
        isFullProfile = true,
        locale = LocaleManager.getLanguage().language,
        onFirstAction = { viewModel.notifyNavigationEventRequested(Empty) },
        onSecondAction = { },
        onThirdAction = { viewModel.notifyNavigationEventRequested(Reset) }
    )

    private fun showFragment(
        fragment: Fragment,
        addToBackStack: Boolean = false,
        replaceAll: Boolean = false,
        transition: ScreenTransition = ScreenTransition.ENTER_FROM_RIGHT,
        hidesBottomNav: Boolean = false
    ) {
        // Bottom bar visibility is set on every call from hidesBottomNav, which defaults to false,
        // so it reappears unless a caller asks to hide it.
        binding.bottomNavigationView.setVisible(!hidesBottomNav)
        // The back stack flag, the third argument and the transition are passed through unchanged,
        // and FragmentNavigator does the transaction.
        FragmentNavigator.navigate(
            supportFragmentManager,
            fragment,
            addToBackStack,
            replaceAll,
            transition
        )
        // currentFragment changes here, on back stack changes and on restore in onCreate; set
        // after navigate, whose pops report the fragment beneath. The tab guards in
        // observeNavigationEvents compare against it.
        currentFragment = fragment
    }

}
