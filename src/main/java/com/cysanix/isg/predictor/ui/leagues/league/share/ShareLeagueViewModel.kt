/*
 * Holds a share event for the view to observe, and each share() call sets a fresh UIEvent wrapping
 * Unit.
 */
package com.cysanix.isg.predictor.ui.leagues.league.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ui.event.UIEvent

class ShareLeagueViewModel : ViewModel() {

    val shareEvent = MutableLiveData<UIEvent<Unit>>()

    fun share() {
        shareEvent.value = UIEvent(Unit)
    }
}
