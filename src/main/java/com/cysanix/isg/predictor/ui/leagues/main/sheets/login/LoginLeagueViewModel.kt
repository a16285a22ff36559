/*
 * Each method asks the Navigator for one destination, Cleared or Retry, then sets a new UIEvent on
 * events.
 */
package com.cysanix.isg.predictor.ui.leagues.main.sheets.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.predictor.Cleared
import app.predictor.Navigator
import app.predictor.Retry
import ui.event.UIEvent

class LoginLeagueViewModel(private val navigator: Navigator) : ViewModel() {
    val events = MutableLiveData<UIEvent<Unit>>()

    fun goToSignUp() {
        navigator.navigate(Cleared)
        // Setting value directly means these methods must run on the main thread.
        events.value = UIEvent(Unit)
    }

    fun goToLogin() {
        navigator.navigate(Retry)
        events.value = UIEvent(Unit)
    }
}
