/*
 * Holds one value of type T, which may itself be nullable.
 */
package app.predictor

data class Optional<T>(val value: T)
