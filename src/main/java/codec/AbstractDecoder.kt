package codec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Every *Element method ignores descriptor and index and reads the next value in stream order, so
 * elements must be read in the order they were written.
 */
public abstract class AbstractDecoder : Decoder, CompositeDecoder {
    /**
     * This default ignores previousValue and decodes a fresh value; override it to merge into the
     * existing one.
     */
    public open fun <T> decodeSerializableWith(
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableValue(deserializer)

    abstract override fun decodeBoolean(): Boolean

    abstract override fun decodeByte(): Byte

    abstract override fun decodeShort(): Short

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    abstract override fun decodeFloat(): Float

    abstract override fun decodeDouble(): Double

    abstract override fun decodeChar(): Char

    abstract override fun decodeString(): String

    abstract override fun decodeNull(): Nothing?

    abstract override fun decodeNotNullMark(): Boolean

    abstract override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    final override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    final override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte = decodeByte()

    final override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short = decodeShort()

    final override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    final override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    final override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    final override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double = decodeDouble()

    final override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char = decodeChar()

    final override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    final override fun <T> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // A nullable deserializer handles null itself, so no marker is read. Otherwise the marker
        // chooses between the value and null. The short-circuit keeps the marker from being read
        // in the first case.
        return if (deserializer.descriptor.isNullable || decodeNotNullMark()) {
            decodeSerializableWith(deserializer, previousValue)
        } else {
            decodeNull()
        }
    }

    /**
     * No marker is read here, so this only matches elements written without one, as
     * encodeSerializableElement writes them.
     */
    final override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T = decodeSerializableWith(deserializer, previousValue)

    override fun decodeSequentially(): Boolean = false

    override fun decodeCollectionSize(descriptor: SerialDescriptor): Int = -1
}
