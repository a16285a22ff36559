/*
 * Posts a signal to observers: each call to dismiss sets a new UIEvent carrying Unit on events.
 */
package com.cysanix.isg.predictor.ui.leagues.main.sheets.joined

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ui.event.UIEvent

class LeagueJoinedViewModel : ViewModel() {
    val events = MutableLiveData<UIEvent<Unit>>()

    fun dismiss() {
        events.value = UIEvent(Unit)
    }
}
