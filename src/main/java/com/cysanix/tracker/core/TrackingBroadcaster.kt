/*
 * Passes tracking events to whoever subscribes to its public subject.
 */
package com.cysanix.tracker.core

import events.TrackingEvent

import io.reactivex.subjects.PublishSubject

class TrackingBroadcaster {
  /**
   * A PublishSubject gives each subscriber only the events published after it subscribed.
   */
  val subject: PublishSubject<TrackingEvent> = PublishSubject.create()

  fun publish(event: TrackingEvent) {
    subject.onNext(event)
  }
}
