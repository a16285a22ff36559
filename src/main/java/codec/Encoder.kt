package codec

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

public interface Encoder {
    public fun encodeLong(value: Long)

    public fun encodeString(value: String)

    public val serializersModule: SerializersModule

    public fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder

    public fun <T> encodeSerializableValue(serializer: SerializationStrategy<T>, value: T)

    public fun encodeNull()

    public fun encodeDouble(value: Double)

    public fun encodeShort(value: Short)

    public fun encodeByte(value: Byte)

    public fun encodeBoolean(value: Boolean)

    /**
     * This default drops collectionSize, so a format that writes the count up front has to
     * override it.
     */
    public fun beginCollection(descriptor: SerialDescriptor, collectionSize: Int): CompositeEncoder {
        return beginStructure(descriptor)
    }

    public fun encodeFloat(value: Float)

    public fun encodeChar(value: Char)

    // Writes nothing unless an encoder needs an explicit marker before non-null values.
    public fun encodeNotNullMark() {
    }

    public fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int)

    public fun encodeInt(value: Int)

    @Suppress("UNCHECKED_CAST")
    public fun <T> encodeNullableSerializableValue(
        serializer: SerializationStrategy<T>,
        value: T?
    ) {
        // A nullable descriptor means the serializer writes null itself, so neither encodeNull nor
        // the not-null marker is emitted here.
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer as SerializationStrategy<T?>, value)
        } else {
            if (value == null) {
                encodeNull()
            } else {
                // The marker goes out before the value so a reader can tell it apart from
                // encodeNull; AbstractDecoder reads it back with decodeNotNullMark.
                encodeNotNullMark()
                encodeSerializableValue(serializer, value)
            }
        }
    }
}
