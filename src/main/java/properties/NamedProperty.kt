/*
 * A Property that also exposes a name and a description.
 */
package properties

interface NamedProperty<T> : Property {
    fun name(): String
    fun description(): String
}
