/*
 * A Readable computed from one argument and callable as a function.
 */
package properties

interface OneArgProperty<in T, out V : Any> : Readable<V>, (T) -> V {
    override fun get(arg: T): V
    fun accessor(): Accessor<T, V>?

    interface Accessor<in T, out R> : ValueProperty<R>, (T) -> R
}
