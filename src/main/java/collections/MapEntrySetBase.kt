package collections

import kotlin.collections.AbstractMutableSet

/**
 * Base class for the entry set of a map.
 *
 * @param <K> the key type of the backing map
 * @param <V> the value type of the backing map
 */
abstract class MapEntrySetBase<E : Map.Entry<K, V>, K, V> : AbstractMutableSet<E>() {

    /**
     * Both are final, so membership and removal always go through matchesEntry and
     * removeMatchingEntry.
     */
    final override operator fun contains(element: E) = containsEntry(element)

    final override fun remove(element: E) = removeMatchingEntry(element)

    abstract fun matchesEntry(entry: Map.Entry<K, V>): Boolean
    /**
     * Takes entries of any key and value type, not only E.
     */
    abstract fun removeMatchingEntry(entry: Map.Entry<*, *>): Boolean

    fun containsEntry(element: E): Boolean {
        return matchesEntry(element)
    }
}
