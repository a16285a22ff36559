package codec

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Each *Element method asks encodeElement first and then writes the bare value; descriptor and
 * index reach only encodeElement.
 */
public abstract class AbstractEncoder : Encoder, CompositeEncoder {
    /**
     * Goes through encodeNullableSerializableValue. With a non-nullable serializer, null becomes
     * encodeNull, and a non-null value is written after encodeNotNullMark.
     */
    public open fun <T> encodeSerializableWith(
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        encodeNullableSerializableValue(serializer, value)
    }

    abstract override fun encodeBoolean(value: Boolean)

    abstract override fun encodeByte(value: Byte)

    abstract override fun encodeShort(value: Short)

    abstract override fun encodeInt(value: Int)

    abstract override fun encodeLong(value: Long)

    abstract override fun encodeFloat(value: Float)

    abstract override fun encodeDouble(value: Double)

    abstract override fun encodeChar(value: Char)

    abstract override fun encodeString(value: String)

    abstract override fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    final override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        if (encodeElement(descriptor, index)) encodeBoolean(value)
    }

    final override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        if (encodeElement(descriptor, index)) encodeByte(value)
    }

    final override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        if (encodeElement(descriptor, index)) encodeShort(value)
    }

    final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        if (encodeElement(descriptor, index)) encodeInt(value)
    }

    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        if (encodeElement(descriptor, index)) encodeLong(value)
    }

    final override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        if (encodeElement(descriptor, index)) encodeFloat(value)
    }

    final override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        if (encodeElement(descriptor, index)) encodeDouble(value)
    }

    final override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        if (encodeElement(descriptor, index)) encodeChar(value)
    }

    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        if (encodeElement(descriptor, index)) encodeString(value)
    }

    // Called before each element; when it returns false the element is not written.
    abstract fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean

    override fun <T> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T?>,
        value: T?
    ) {
        // Null handling follows encodeNullableSerializableValue, which pairs with
        // decodeNullableSerializableElement on the reading side.
        if (encodeElement(descriptor, index)) encodeSerializableWith(serializer, value)
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    ) {
        // No not-null marker is written, so the reader must use decodeSerializableElement, not the
        // nullable variant.
        if (encodeElement(descriptor, index)) encodeSerializableValue(serializer, value)
    }

    /**
     * collectionSize is dropped; override this when the format needs the element count.
     */
    override fun beginCollection(
        descriptor: SerialDescriptor,
        collectionSize: Int
    ): CompositeEncoder = beginStructure(descriptor)
}
