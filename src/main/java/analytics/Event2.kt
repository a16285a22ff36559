/*
 * Sealed root of the events carried on EventBus, such as ScreenViewEvent.
 */
package analytics

sealed class Event2
