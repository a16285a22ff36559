// Stand-in for Fragment.viewModels of androidx.fragment:fragment-ktx 1.5, which no registry here
// serves (1.3.6 is, but its lazy builds view models without the owner's creation extras, which
// lifecycle 2.5's saved-state factories, Hilt's among them, need). Only what the app calls.
package androidx.fragment.app

import androidx.annotation.MainThread
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * A view model of this fragment (or of [ownerProducer]'s owner), made by [factoryProducer] or
 * else by the owner's default factory, with the owner's default creation extras.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.viewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { this },
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
): Lazy<VM> = ViewModelLazy(
    VM::class,
    { ownerProducer().viewModelStore },
    {
        factoryProducer?.invoke()
            ?: (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: defaultViewModelProviderFactory
    },
    {
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: defaultViewModelCreationExtras
    }
)
