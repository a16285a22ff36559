/*
 * Shows the onboarding tour as a pager of three slides and asks for notification permission while
 * the user swipes between them. newInstance stores the slide to open in the arguments.
 * onCreateView inflates the data-bound layout, and onViewCreated then wires up, in order, the
 * pager adapter, the scroll listener, the starting page and the page indicator. Permission
 * requests go through a launcher registered when the fragment is constructed, and their result is
 * ignored.
 */
package app.tour

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.databinding.AbstractTourBinding
import app.predictor.PageChangeListener
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.ui.start.tour.master.TourMasterBaseFragment
import com.cysanix.isg.predictor.ui.start.tour.master.TourViewModel
import tour.slide.ui.TourSlideFragment

class TourFragment : TourMasterBaseFragment() {

    private lateinit var binding: AbstractTourBinding

    private val viewModel by viewModels<TourViewModel>()

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches the created state; registering later, such as from the scroll
     * listener, throws.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { onPermissionResult(it) }

    companion object {
        /**
         * landOnPage is the pager index to show first, 0 to 2 for the three slides, and
         * onViewCreated reads it back.
         */
        fun newInstance(landOnPage: Int): TourFragment {
            val args = Bundle()
            args.putInt("ARG_LAND_SLIDE", landOnPage)
            val fragment = TourFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tour, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is set before currentItem, because ViewPager ignores item selection while it
        // has no adapter.
        binding.viewPager.adapter = TourPagerAdapter()
        binding.viewPager.addOnPageChangeListener(object : PageChangeListener {
            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {
                // SETTLING is reached each time a swipe is released, so this can run many times;
                // requestNotificationPermission checks the current grant first and launches only
                // when it is missing.
                if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    requestNotificationPermission()
                }
            }
        })
        // Without arguments the tour starts at slide 0; getInt also returns 0 when the key is
        // absent.
        binding.viewPager.currentItem = arguments?.getInt("ARG_LAND_SLIDE") ?: 0
        binding.pageIndicator.setViewPager(binding.viewPager)
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so older
        // versions make no request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val hasNotificationPermission = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (!hasNotificationPermission) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Receives the user's choice; the tour behaves the same whether it is granted or denied.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        // DO NOTHING
    }

    /**
     * Uses the child fragment manager so the slide fragments belong to this fragment. The three
     * slides are created once with the adapter and returned by index, so getItem accepts only 0 to
     * 2.
     */
    inner class TourPagerAdapter : FragmentPagerAdapter(childFragmentManager) {
        private val fragments = arrayOf(
            TourSlideFragment.newInstance(0),
            TourSlideFragment.newInstance(1),
            TourSlideFragment.newInstance(2)
        )

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
}
