package app.predictor

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The top bar's state, shared by the whole app: screens update it when they start and reset it
 * when they stop; the main screen shows each new config.
 */
abstract class AppState {

    private val notifyEvents = PublishSubject.create<TopBarConfig>()

    fun update(config: TopBarConfig) = notifyEvents.onNext(config)

    fun reset() = notifyEvents.onNext(TopBarConfig())

    fun onNotifyEvents(): Observable<TopBarConfig> = notifyEvents
}

/** The fragments' name for the top bar state they notify. */
typealias TopBarNotifyReceiver = AppState
