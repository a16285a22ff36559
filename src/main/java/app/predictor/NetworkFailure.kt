/*
 * A Throwable with no message or cause, distinguished from GenericFailure only by type.
 */
package app.predictor

class NetworkFailure : Throwable()
