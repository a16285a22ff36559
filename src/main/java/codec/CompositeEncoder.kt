package codec

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

public interface CompositeEncoder {
    public fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)

    public fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)

    /**
     * Must get the same descriptor that was passed to beginStructure.
     */
    public fun endStructure(descriptor: SerialDescriptor)

    public fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)

    public fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    )

    public fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)

    public fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)

    public fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)

    public fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    public fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)

    public fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)

    /**
     * Lets a format leave out elements that still hold their default value.
     */
    public fun shouldEncodeElementDefault(descriptor: SerialDescriptor, index: Int): Boolean

    /**
     * The serializer accepts T?, so value may be null; the implementation decides how null is
     * written.
     */
    public fun <T> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T?>,
        value: T?
    )
}
