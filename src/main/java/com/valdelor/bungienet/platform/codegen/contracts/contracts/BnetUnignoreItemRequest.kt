/*
 * Holds the id and type of an item to stop ignoring, and converts it to and from JSON with
 * Jackson's streaming API. The companion's serializeToJson writes only the non-null fields, with
 * the type as its integer value. parseFromJson rebuilds an instance field by field from a parser
 * positioned on an object's opening brace. toString renders that JSON, hashCode is cached after
 * its first call, and equals compares both fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetUnignoreItemRequest(
    var ignoredItemId: String? = null,
    var ignoredItemType: BnetIgnoredItemType? = null
) : BnetDataModel() {
    /**
     * Copies both fields from the mutable counterpart, so the two forms hold the same values.
     */
    constructor(mutable: BnetUnignoreItemRequestMutable) : this(
        mutable.ignoredItemId,
        mutable.ignoredItemType
    )


    /**
     * Yields the JSON text of this request, or an empty string after logging a warning if
     * serialization throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetUnignoreItemRequest", "Failed to serialize ")
            ""
        }
    }

    /**
     * The hash is built once and stored in m_hashCode; later calls return the stored value while
     * it is non-null.
     */
    override fun hashCode(): Int {
        var hash = m_hashCode
        if (hash == null) {
            val builder = HashCodeBuilder(51, 91)
            builder.append(ignoredItemId)
            // The lambda is only created, never invoked, so the type does not enter the hash
            ignoredItemType?.let { { builder.append(it.value) } }
            hash = builder.build()

            m_hashCode = hash
        }

        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // An exact runtime class match is required, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) {
            return false
        }

        val m = other as BnetUnignoreItemRequest
        if (ignoredItemId != m.ignoredItemId) {
            return false
        }
        if (ignoredItemType != m.ignoredItemType) {
            return false
        }

        return true
    }

    companion object {
        /**
         * Turns any exception from parsing into a null result instead of letting it escape.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Writes a complete object with braces; an id of abc with no type gives
         * {"ignoredItemId":"abc"}.
         */
        fun serializeToJson(obj: BnetUnignoreItemRequest): String {
            val writer = StringWriter()

            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()

            return writer.toString()
        }

        /**
         * Passing false for writeStart writes only the fields, for a caller that has already
         * opened the enclosing object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetUnignoreItemRequest, writeStart: Boolean) {
            if (writeStart) {
                generator.writeStartObject()
            }

            if (obj.ignoredItemId != null) {
                generator.writeFieldName("ignoredItemId")
                generator.writeString(obj.ignoredItemId)
            }

            val ignoredItemType = obj.ignoredItemType
            if (ignoredItemType != null) {
                generator.writeFieldName("ignoredItemType")
                // The enum is written as its integer value, not its name.
                generator.writeNumber(ignoredItemType.value)
            }

            if (writeStart) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUnignoreItemRequest? {
            var ignoredItemId: String? = null
            var ignoredItemType: BnetIgnoredItemType? = null

            var localToken = JsonToken.START_OBJECT
            // Anything other than an object is skipped whole so the parser moves past it, and null
            // is returned.
            if (jp.currentToken != localToken) {
                jp.skipChildren()
                return null
            }

            while (true) {
                localToken = jp.nextToken()
                if (localToken == JsonToken.END_OBJECT) {
                    break
                }

                // The current token is a field name here; the following call moves onto its value.
                val fieldName = jp.currentName
                jp.nextToken()

                // Unknown field names are ignored. The id is HTML-unescaped, so a&amp;b becomes
                // a&b. The type is read from either a number or its text name.
                when (fieldName) {
                    "ignoredItemId" -> ignoredItemId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "ignoredItemType" -> ignoredItemType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetIgnoredItemType.fromInt(jp.intValue) else BnetIgnoredItemType.fromString(jp.text)
                }

                // Skips a nested object or array value so the next token read is the following
                // field name or the closing brace.
                jp.skipChildren()
            }

            return BnetUnignoreItemRequest(ignoredItemId, ignoredItemType)
        }
    }
}
