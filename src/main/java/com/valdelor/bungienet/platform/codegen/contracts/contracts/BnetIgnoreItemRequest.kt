/*
 * Holds one request to ignore an item and converts it to and from JSON using Jackson's streaming
 * generator and parser. Serialization writes only the non-null fields and writes enums as their
 * numeric value. Parsing accepts enums as either numbers or strings and passes over fields it does
 * not know. Equality compares all eight fields. The hash is computed once and then cached in
 * m_hashCode. The secondary constructor builds an instance from the mutable counterpart by copying
 * every field.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetModeratorRequestedPunishment
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

@Suppress("unused")
open class BnetIgnoreItemRequest(
    var ignoredItemId: String? = null,
    var ignoredItemType: BnetIgnoredItemType? = null,
    var comment: String? = null,
    var reason: String? = null,
    var itemContextId: String? = null,
    var itemContextType: BnetIgnoredItemType? = null,
    var requestedPunishment: BnetModeratorRequestedPunishment? = null,
    var requestedBlastBan: Boolean? = null
) : BnetDataModel() {
    /**
     * Arguments are passed in the same order as the primary constructor's parameters, so each
     * mutable field lands in the property of the same name.
     */
    constructor(mutable: BnetIgnoreItemRequestMutable) : this(
        mutable.ignoredItemId,
        mutable.ignoredItemType,
        mutable.comment,
        mutable.reason,
        mutable.itemContextId,
        mutable.itemContextType,
        mutable.requestedPunishment,
        mutable.requestedBlastBan
    )


    companion object {
        // Closing the generator flushes its buffered output into the writer before the writer is
        // read. For example, an instance with only comment = "hi" yields {"comment":"hi"}.
        fun serializeToJson(obj: BnetIgnoreItemRequest): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return writer.toString()
        }

        // Passing writeStartAndEnd = false lets a caller write these fields into an object it has
        // already opened. A null field is left out entirely instead of being written as JSON null,
        // so a reader sees an absent key either way.
        fun serializeToJson(generator: JsonGenerator, obj: BnetIgnoreItemRequest, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            obj.ignoredItemId?.let {
                generator.writeFieldName("ignoredItemId")
                generator.writeString(it)
            }
            obj.ignoredItemType?.let {
                generator.writeFieldName("ignoredItemType")
                // Enums go out as their numeric value rather than their name. The same applies to
                // itemContextType and requestedPunishment below.
                generator.writeNumber(it.value)
            }
            obj.comment?.let {
                generator.writeFieldName("comment")
                generator.writeString(it)
            }
            obj.reason?.let {
                generator.writeFieldName("reason")
                generator.writeString(it)
            }
            obj.itemContextId?.let {
                generator.writeFieldName("itemContextId")
                generator.writeString(it)
            }
            obj.itemContextType?.let {
                generator.writeFieldName("itemContextType")
                generator.writeNumber(it.value)
            }
            obj.requestedPunishment?.let {
                generator.writeFieldName("requestedPunishment")
                generator.writeNumber(it.value)
            }
            obj.requestedBlastBan?.let {
                generator.writeFieldName("requestedBlastBan")
                generator.writeBoolean(it)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetIgnoreItemRequest? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var ignoredItemId: String? = null
            var ignoredItemType: BnetIgnoredItemType? = null
            var comment: String? = null
            var reason: String? = null
            var itemContextId: String? = null
            var itemContextType: BnetIgnoredItemType? = null
            var requestedPunishment: BnetModeratorRequestedPunishment? = null
            var requestedBlastBan: Boolean? = null
            // Each pass reads a field name, then advances to that field's value before dispatching
            // on the name.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // Strings are HTML-unescaped on read but written unchanged by serializeToJson, so
                // "&amp;" read in becomes "&" when written back out.
                when (fieldName) {
                    "ignoredItemId" -> ignoredItemId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "ignoredItemType" -> ignoredItemType = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else if (jp.currentToken.isNumeric) {
                        BnetIgnoredItemType.fromInt(jp.intValue)
                    } else {
                        BnetIgnoredItemType.fromString(jp.text)
                    }
                    "comment" -> comment = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "reason" -> reason = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "itemContextId" -> itemContextId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "itemContextType" -> itemContextType = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else if (jp.currentToken.isNumeric) {
                        BnetIgnoredItemType.fromInt(jp.intValue)
                    } else {
                        BnetIgnoredItemType.fromString(jp.text)
                    }
                    "requestedPunishment" -> requestedPunishment = if (jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    } else if (jp.currentToken.isNumeric) {
                        BnetModeratorRequestedPunishment.fromInt(jp.intValue)
                    } else {
                        BnetModeratorRequestedPunishment.fromString(jp.text)
                    }
                    "requestedBlastBan" -> requestedBlastBan = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // After a scalar value this call does nothing. After an object or array, including
                // one under an unknown field name, it moves to the matching end token, so the next
                // nextToken lands on the following field name.
                jp.skipChildren()
            }

            return BnetIgnoreItemRequest(
                ignoredItemId = ignoredItemId,
                ignoredItemType = ignoredItemType,
                comment = comment,
                reason = reason,
                itemContextId = itemContextId,
                itemContextType = itemContextType,
                requestedPunishment = requestedPunishment,
                requestedBlastBan = requestedBlastBan
            )
        }

        // Wraps parseFromJson so that any exception raised during parsing becomes a null result
        // instead of propagating.
        private val DESERIALIZER = ClassDeserializer<BnetIgnoreItemRequest> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun hashCode(): Int {
        // Only the first call builds the hash. Later calls return the stored value without
        // recomputing it from the current fields.
        var hashCode: Int? = m_hashCode
        if (hashCode == null) {
            // Both constructor arguments are odd numbers, which HashCodeBuilder requires; an even
            // value would make it throw.
            val builder = HashCodeBuilder(55, 57)
            builder.append(ignoredItemId)
            // The enum lambdas below are only created, never invoked, so the enum fields don't affect the hash
            ignoredItemType?.let { { builder.append(it.value) } }
            builder.append(comment)
            builder.append(reason)
            builder.append(itemContextId)
            itemContextType?.let { { builder.append(it.value) } }
            requestedPunishment?.let { { builder.append(it.value) } }
            builder.append(requestedBlastBan)
            hashCode = builder.build()
            m_hashCode = hashCode
            return hashCode!!
        }
        return hashCode
    }

    override fun equals(other : Any?) : Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a plain BnetIgnoreItemRequest, even when every field matches.
        if (javaClass != other?.javaClass) return false

        other as BnetIgnoreItemRequest

        if (ignoredItemId != other.ignoredItemId) return false
        // Enum fields are compared with ==, so equality does depend on them.
        if (ignoredItemType != other.ignoredItemType) return false
        if (comment != other.comment) return false
        if (reason != other.reason) return false
        if (itemContextId != other.itemContextId) return false
        if (itemContextType != other.itemContextType) return false
        if (requestedPunishment != other.requestedPunishment) return false
        if (requestedBlastBan != other.requestedBlastBan) return false
        return true
    }

    override fun toString(): String {
        // If serialization throws, a warning is logged and an empty string is returned, so
        // toString never returns null.
        return try { BnetIgnoreItemRequest.serializeToJson(this) } catch (ignored: Exception) { Logger.w("BnetIgnoreItemRequest", "Failed to serialize "); null } ?: ""
    }

}
