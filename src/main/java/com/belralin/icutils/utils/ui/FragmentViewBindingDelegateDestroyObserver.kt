/*
 * Lifecycle observer that calls EventBinder.bind with two nulls once its owner is destroyed.
 */
package com.belralin.icutils.utils.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ui.event.EventBinder

internal class FragmentViewBindingDelegateDestroyObserver : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        EventBinder.bind(null, null)
    }
}
