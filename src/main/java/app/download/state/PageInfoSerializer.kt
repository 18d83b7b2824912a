// UnknownFieldException is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.download.state

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PageInfoSerializer : GeneratedSerializer<PageInfo> {
    /**
     * Element order fixes indices 0 and 1 used below. Only end_cursor is optional, so input
     * without has_next_page is rejected.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.android.now.batch.fb.data.PageInfo", this, 2).apply {
        addElement("end_cursor", isOptional = true)
        addElement("has_next_page", isOptional = false)
    }

    /**
     * The order matches the descriptor indices: a nullable string for end_cursor, then a boolean
     * for has_next_page.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, Boolean.serializer())
    }

    override fun deserialize(decoder: Decoder): PageInfo {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // endCursor starts at null rather than the data class default "", so an absent end_cursor
        // decodes to null.
        var endCursor: String? = null
        var hasNextPage = false
        // Bit 0: end_cursor read, bit 1: has_next_page read.
        var seen = 0
        while (true) {
            val index =  compositeDecoder.decodeElementIndex(descriptor)
            // -1 is the decoder's signal that the object has no more elements.
            if (index == -1) break
            when (index) {
                0 -> {
                    endCursor = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), endCursor)
                    seen = seen or 1
                }
                1 -> {
                    hasNextPage = compositeDecoder.decodeBooleanElement(descriptor, 1)
                    seen = seen or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Only bit 1 is required. With seen = 1, where just end_cursor was read, the mask check
        // fails and has_next_page is reported missing; seen = 2 or 3 passes.
        if ((seen and 2) != 2) {
            throwMissingFieldException(seen, 2, descriptor)
        }
        return PageInfo(endCursor, hasNextPage)
    }

    override fun serialize(encoder: Encoder, value: PageInfo) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // A null cursor is omitted unless the format encodes defaults, and decoding it back still
        // gives null because of the null start above.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || value.endCursor != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.endCursor)
        }
        // has_next_page is always written because deserialize requires it.
        compositeEncoder.encodeBooleanElement(descriptor, 1, value.hasNextPage)
        compositeEncoder.endStructure(descriptor)
    }
}
