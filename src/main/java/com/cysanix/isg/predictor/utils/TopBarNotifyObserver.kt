/*
 * Ties a TopBarConfig to a lifecycle. Each ON_START pushes the config to the AppState notifier,
 * and each ON_STOP resets it, so the config applies only while the owner is started.
 */
package com.cysanix.isg.predictor.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.predictor.TopBarConfig
import app.predictor.AppState as TopBarNotifier

class TopBarNotifyObserver(
  private val topBarNotifier: TopBarNotifier,
  private val TopBarState: TopBarConfig
) : LifecycleObserver {

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun setToolbarState() = topBarNotifier.update(TopBarState)

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP) fun resetToolbar() = topBarNotifier.reset()
}
