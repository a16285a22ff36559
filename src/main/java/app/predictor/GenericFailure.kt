/*
 * A Throwable with no message or cause, told apart only by its type.
 */
package app.predictor

class GenericFailure : Throwable()
