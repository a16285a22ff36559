/*
 * Single shared subject; subscribers get only the events pushed after they subscribe.
 */
package analytics

import io.reactivex.subjects.PublishSubject

object EventBus {
    val subject: PublishSubject<Event2> = PublishSubject.create<Event2>()
}
