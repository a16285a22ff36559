/*
 * A Readable with a no-argument get, also callable as a function.
 */
package properties

interface ZeroArgProperty<V: Any> : Readable<V>, (() -> V) {
    override fun get(): V
}
