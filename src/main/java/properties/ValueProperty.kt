package properties

/**
 * Combines Getter and Function over the same result type R.
 */
interface ValueProperty<R> : Getter<R>, Function<R>
