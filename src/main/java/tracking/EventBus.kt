package tracking

import events.TrackingEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The tracking bus: events posted here reach every subscriber (the TrackerGroup). */
class EventBus {
    private val subject = PublishSubject.create<TrackingEvent>()

    fun post(event: TrackingEvent) = subject.onNext(event)

    /** The bridge screens' name for post. */
    fun log(event: TrackingEvent) = post(event)

    /** The content screens' name for post. */
    fun track(event: TrackingEvent) = post(event)

    fun asObservable(): Observable<TrackingEvent> = subject
}
