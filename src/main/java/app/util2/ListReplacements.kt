/*
 * Returns a new list in which every element matching condition is replaced by element.
 */
package app.util2

fun <T> List<T>.replaceIf(element: T, condition: (T) -> Boolean) = map { if (condition(it)) element else it }
