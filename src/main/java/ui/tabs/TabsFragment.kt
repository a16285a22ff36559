/*
 * Hosts a tab strip and pager whose pages follow the ordered list of tab codes published by
 * TabsViewModel. The view model is built in onCreate from shared repositories and two boolean
 * resources. Once the view exists, each non-null list installs a new pager adapter and rebinds the
 * TabLayout to the pager. The adapter turns codes 0 to 3 into profile (or welcome when logged
 * out), prizes, rules and support pages. Views looked up by id are cached and dropped in
 * onDestroyView.
 */
package ui.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import auth.AuthConfig
import com.google.android.material.tabs.TabLayout
import app.config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.prizes.PrizesFragment
import app.profile2.EditProfileFragment
import rules.RulesFragment
import app.settings.support.SupportFragment
import tabresources.R
import app.auth.WelcomeFragment

class TabsFragment : Fragment() {

    companion object {

        /**
         * Only the flag and locale go into the arguments bundle; the three callbacks are kept in
         * fields, so the host gives them again to a fragment it rebuilds (MainActivity's factory).
         */
        fun newInstance(
            isFullProfile: Boolean,
            locale: String?,
            onFirstAction: (() -> Unit)?,
            onSecondAction: (() -> Unit)?,
            onThirdAction: (() -> Unit)?
        ) = TabsFragment().apply {
            val bundle = Bundle()
            bundle.putBoolean("ARG_IS_FULL_PROFILE", isFullProfile)
            bundle.putString("LOCALE", locale)

            arguments = bundle

            this.onFirstAction = onFirstAction
            this.onSecondAction = onSecondAction
            this.onThirdAction = onThirdAction
        }
    }

    /**
     * Read on first use from the arguments set by newInstance; null when no locale was given.
     */
    private val localeLazy = lazy { arguments?.getString("LOCALE") }

    private val locale: String? by localeLazy

    private lateinit var viewModel: TabsViewModel

    /**
     * Null unless newInstance set them; they go unchanged to every support page this fragment
     * builds.
     */
    private var onFirstAction: (() -> Unit)? = null
    private var onSecondAction: (() -> Unit)? = null
    private var onThirdAction: (() -> Unit)? = null

    /**
     * Holds views from the current view tree only, so it must be emptied whenever that tree is
     * destroyed.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private fun initViewModel() {
        val authRepository = AuthConfig.authRepository
        val prizesRepository = AppConfig.prizesRepository
        val rulesRepository = AppConfig.rulesRepository

        // These flags decide whether codes 0 and 3 can appear at all; codes 1 and 2 depend on
        // repositories.
        val showFirstTab = resources.getBoolean(R.bool.show_first_tab)
        val showFourthTab = resources.getBoolean(R.bool.show_fourth_tab)

        // Scoped to this fragment, so the factory runs only when no TabsViewModel exists yet for
        // it; a kept instance keeps the flags it was built with.
        viewModel = ViewModelProviders.of(
            this,
            TabsViewModelFactory(
                authRepository,
                prizesRepository,
                rulesRepository,
                showFirstTab,
                showFourthTab,
                Schedulers.io(),
                AndroidSchedulers.mainThread()
            )
        ).get(TabsViewModel::class.java)
    }

    private fun observeTabs() {
        viewModel.tabs.observe(viewLifecycleOwner, Observer { tabs ->
            onTabsChanged(tabs)
        })
    }

    /**
     * A null list means nothing has been published yet, so the pager keeps its current adapter.
     */
    private fun onTabsChanged(tabs: List<Int>?) {
        if (tabs == null) {
            return
        }

        (findViewCached(R.id.tabViewPager) as ViewPager).adapter = TabsAdapter()
        (findViewCached(R.id.tabsLayout) as TabLayout).setupWithViewPager(findViewCached(R.id.tabViewPager) as ViewPager?)
    }

    /**
     * The factory must be set before super.onCreate, because child fragments are restored there
     * and would otherwise be built without it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // A support page rebuilt with this fragment gets the actions back, as getItem gives them.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == SupportFragment::class.java.name) SupportFragment.create(onFirstAction, onSecondAction, onThirdAction)
                else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)

        initViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_tabs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeTabs()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Runs after the view is gone so later lookups search the next view instead of returning
        // old ones.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns null when there is no view or the id is not in it; nothing is cached then, so a
     * later call searches again.
     */
    fun findViewCached(id: Int): View? {
        viewCache[id]?.let { return it }

        // Not cached yet, so search the view tree and cache only a view that was found
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }

    inner class TabsAdapter : FragmentPagerAdapter(childFragmentManager) {

        override fun getCount(): Int {
            // Zero pages until the view model has published a list.
            return viewModel.tabs.value?.size ?: 0
        }

        /**
         * With tabs [0, 1, 3] then [1, 3], the support page has id 3 both times, so its existing
         * fragment is found again although its position moved from 2 to 1.
         */
        override fun getItemId(position: Int): Long {
            // Keyed by tab code so a page is only reused for the same tab.
            return viewModel.tabs.value?.get(position)?.toLong() ?: position.toLong()
        }

        override fun getPageTitle(position: Int): CharSequence? {

            // The code at the position picks the title; a missing list or an unknown code throws.
            return when (viewModel.tabs.value?.get(position)) {
                0 -> getString(R.string.profile_tab_profile)
                1 -> getString(R.string.profile_tab_prizes)
                2 -> getString(R.string.profile_tab_rules)
                3 -> getString(R.string.profile_tab_support)
                else -> throw IllegalStateException("Position does not exist")
            }
        }

        override fun getItem(position: Int): Fragment {
            return when (viewModel.tabs.value?.get(position)) {
                // The login state is read only when the page is first built; a page already
                // created for code 0 is reattached by its id, not rebuilt.
                0 -> if (viewModel.authState.value == true) {
                    // Defaults to false when the fragment has no arguments.
                    EditProfileFragment.newInstance(arguments?.getBoolean("ARG_IS_FULL_PROFILE") ?: false)
                } else {
                    WelcomeFragment.create()
                }
                1 -> PrizesFragment.newInstance(locale)
                2 -> RulesFragment.newInstance()
                3 -> SupportFragment.create(
                    onFirstAction,
                    onSecondAction,
                    onThirdAction
                )
                else -> throw IllegalStateException("Position does not exist")
            }
        }
    }
}
