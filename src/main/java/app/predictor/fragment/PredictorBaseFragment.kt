/*
 * Base for predictor fragments. inject fills tracker and topBarNotifier once, and onCreate then
 * registers an observer that pairs the notifier with this fragment's topBarState.
 */
package app.predictor.fragment

import android.os.Bundle

import com.cysanix.isg.predictor.utils.TopBarNotifyObserver

import app.predictor.AnalyticsTracker
import app.predictor.TopBarConfig
import app.predictor.TopBarNotifyReceiver

abstract class PredictorBaseFragment : BaseFragment() {
    /**
     * Each read builds a new TopBarConfig unless a subclass overrides this.
     */
    open val topBarState: TopBarConfig
        get() = TopBarConfig()

    lateinit var tracker: AnalyticsTracker
    lateinit var topBarNotifier: TopBarNotifyReceiver

    private var injected = false

    /**
     * Fragments with no Hilt-style base of their own get the common members here.
     */
    override fun inject() {
        // The flag ensures that repeated inject calls inject only once.
        if (!injected) {
            injected = true
            (generatedComponent() as PredictorBaseFragmentComponent).injectPredictorBaseFragment(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // topBarNotifier is lateinit, so inject must have run before this line or it throws
        // UninitializedPropertyAccessException.
        lifecycle.addObserver(TopBarNotifyObserver(topBarNotifier, topBarState))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onViewDestroyed()
    }

    /**
     * Hook that runs after super.onDestroyView.
     */
    open fun onViewDestroyed() {}
}
