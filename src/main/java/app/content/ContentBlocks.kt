package app.content

import com.cysanix.bridge.core.data.BridgeApiContentBlock
import com.cysanix.bridge.core.data.BridgeApiDefaultContentBlock
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Polymorphic decoding of BridgeApiContentBlock falls back here only when this module is passed to
 * the Json instance.
 */
@OptIn(ExperimentalSerializationApi::class)
val blocks = SerializersModule {
    polymorphic(BridgeApiContentBlock::class) {
        // Any unregistered block type is decoded as the default content block
        defaultDeserializer { BridgeApiDefaultContentBlock.serializer() }
    }
}
