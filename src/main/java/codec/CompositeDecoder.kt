package codec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

public interface CompositeDecoder {
    public val serializersModule: SerializersModule

    /**
     * Must get the same descriptor that was passed to beginStructure.
     */
    public fun endStructure(descriptor: SerialDescriptor)

    public fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte

    public fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double

    /**
     * previousValue lets a decoder merge into a value already decoded for this element; the
     * deserializer accepts T?, so null is a valid result.
     */
    public fun <T> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T?

    public fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T? = null
    ): T

    public fun decodeElementIndex(descriptor: SerialDescriptor): Int

    public fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long

    public fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char

    public fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean

    public fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    public fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int

    /**
     * False tells callers not to assume elements arrive in descriptor order, so they loop on
     * decodeElementIndex.
     */
    public fun decodeSequentially(): Boolean {
        return false
    }

    // -1 means the size is not known in advance.
    public fun decodeCollectionSize(descriptor: SerialDescriptor): Int {
        return -1
    }

    public fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float

    public fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short
}
