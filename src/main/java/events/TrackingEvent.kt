package events

/** Anything posted on the tracking bus (TrackingRegistry.eventBus). */
interface TrackingEvent
