/*
 * Combines Getter and Function, each yielding values of type R.
 */
package properties

interface ValueProperty<out R> : Getter<R>, Function<R>
