/*
 * Lifecycle observer that acts only when its owner reaches the created state.
 */
package com.belralin.icutils.utils.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class FragmentViewBindingDelegateObserver : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        null!!
    }
}
