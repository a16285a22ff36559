/*
 * Shows the prize artwork for one locale. onCreate builds a PrizesViewModel through
 * PrizesViewModelFactory with the shared prizes repository and the main-thread and io schedulers.
 * onViewCreated then starts observing the view model's items before asking it to load. Each
 * PrizesItem that arrives empties the prizes container and adds either one image or a no-prizes
 * layout, so the container holds a single child after every emission.
 */
package app.prizes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.config.AppConfig
import app.imageloader.loadUrl
import app.util2.observeNonNull
import com.cysanix.isg.predictor.R
import events.AnalyticsScreen
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import tracking.trackScreen

class PrizesFragment : Fragment() {

    private lateinit var viewModel: PrizesViewModel

    /**
     * Read lazily from the arguments that newInstance sets. It is null when no locale was stored,
     * and it is passed unchanged to loadPrizes, which uses it as the localisation key.
     */
    private val locale by lazy { arguments?.getString(LOCALE) }

    companion object {
        fun newInstance(locale: String?): PrizesFragment {
            val fragment = PrizesFragment()
            val args = Bundle()
            args.putString(LOCALE, locale)
            fragment.arguments = args
            return fragment
        }

        private const val LOCALE: String = "LOCALE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen tracking is given the fragment lifecycle, so the screen is reported in step with
        // it.
        trackScreen(lifecycle, AnalyticsScreen("Prizes", null), activity)
        val repository = AppConfig.prizesRepository

        viewModel = ViewModelProvider(
                this,
                PrizesViewModelFactory(repository, AndroidSchedulers.mainThread(), Schedulers.io())
        ).get(PrizesViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_prizes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observer is tied to viewLifecycleOwner, so a recreated view gets a fresh observer,
        // and loadPrizes runs again on each view creation.
        bindPrizes()
        viewModel.loadPrizes(locale)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun bindPrizes() {
        // Clearing the container first makes a repeated emission replace the previous image or
        // legend rather than stack under it.
        viewModel.getItems().observeNonNull(viewLifecycleOwner) { item ->
            view!!.findViewById<LinearLayout>(R.id.prizes_container).removeAllViews()

            // The legend appears only when both URLs are null. In every other case an image is
            // shown.
            if (item.localisedUrl == null && item.defaultPrizeUrl == null) {
                val noPrizeLegend = LayoutInflater
                        .from(requireContext())
                        .inflate(R.layout.item_no_prizes, view!!.findViewById<LinearLayout>(R.id.prizes_container), false)
                view!!.findViewById<LinearLayout>(R.id.prizes_container).addView(noPrizeLegend)
                return@observeNonNull
            }

            val imageView = LayoutInflater
                    .from(requireContext())
                    .inflate(R.layout.item_prize_image, view!!.findViewById<LinearLayout>(R.id.prizes_container), false) as ImageView

            // The localised URL wins and the default is the fallback: localisedUrl null with
            // defaultPrizeUrl "a" loads "a", and localisedUrl "b" loads "b" whatever the default
            // is.
            imageView.loadUrl(item.localisedUrl ?: item.defaultPrizeUrl)
            view!!.findViewById<LinearLayout>(R.id.prizes_container).addView(imageView)
        }
    }
}
