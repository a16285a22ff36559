package codec

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

public interface Decoder {
    public fun decodeByte(): Byte

    public fun decodeEnum(enumDescriptor: SerialDescriptor): Int

    public fun decodeShort(): Short

    public fun decodeFloat(): Float

    public fun decodeDouble(): Double

    public fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder

    public fun decodeBoolean(): Boolean

    public fun decodeChar(): Char

    public fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T

    public fun decodeInt(): Int

    /**
     * Returns Nothing?, so the only possible result is null.
     */
    public fun decodeNull(): Nothing?

    public fun decodeString(): String

    public fun decodeLong(): Long

    /**
     * Read before a value whose deserializer is not nullable; false means decodeNull must be
     * called instead of decoding the value.
     */
    public fun decodeNotNullMark(): Boolean
}
