package app.predictor

import android.content.Context
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The screen navigator: view models ask for a screen with [navigate]; the hosting activity
 * subscribes and shows it. Events are passed on the thread they were asked on (the main thread).
 */
class AppStorage(private val context: Context) {

    private val events = PublishSubject.create<NavigationEvent>()

    val navigationEvents: Observable<NavigationEvent> = events

    fun navigate(event: NavigationEvent) = events.onNext(event)

    fun navigationEvents(): Observable<NavigationEvent> = events

    fun onNavigationEvents(): Observable<NavigationEvent> = events
}

/** The view models' name for the screen navigator. */
typealias Navigator = AppStorage
