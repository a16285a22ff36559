/*
 * Wraps a single immutable value of any type, including null.
 */
package app.util2

class ValueHolder<T>(val value: T)
