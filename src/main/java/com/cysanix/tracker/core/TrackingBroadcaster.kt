package com.cysanix.tracker.core

import events.TrackingEvent

import fb.b_2

class TrackingBroadcaster {
  /**
   * Every event passed to publish goes to this one shared instance.
   */
  val subject: b_2<TrackingEvent> = b_2.G()

  fun publish(event: TrackingEvent) {
    subject.d(event)
  }
}
