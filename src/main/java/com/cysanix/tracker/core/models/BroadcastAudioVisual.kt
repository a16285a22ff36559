/*
 * A tracking event about played content, with a required id, type, and start and end timestamp
 * strings, plus an optional provider, name, length, and content start and end times.
 */
package com.cysanix.tracker.core.models

import events.TrackingEvent

data class BroadcastAudioVisual(
  val contentId: String,
  val contentProvider: String?,
  val contentName: String?,
  val contentType: String,
  val contentLength: Long?,
  val startTimestamp: String,
  val endTimestamp: String,
  val contentStartTime: Long?,
  val contentEndTime: Long?
) : TrackingEvent
