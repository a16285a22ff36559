package app.predictor.fragment

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * [BaseFragment] for bottom sheets: holds the sheet's component, so the Hilt-style bases can inject
 * through it, and builds view models through the graph's factory.
 */
abstract class BaseSheetDialogFragment : BottomSheetDialogFragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    /** Injects the sheet's members; the Hilt-style bases run it on attach. */
    protected open fun inject() {}
}
