/*
 * Maps a presentation child block (a node type, a list of parent node hashes and a display style)
 * to and from JSON with a Jackson streaming generator and parser. serializeToJson writes only the
 * non-null fields and turns both enums into their numeric value. parseFromJson reads the fields
 * back and accepts each enum as either a number or a string. toString goes through
 * serializeToJson, equals compares all three fields, and hashCode keeps its result in m_hashCode
 * after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationDisplayStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyPresentationNodeType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyPresentationChildBlock(
    val presentationNodeType: BnetDestinyPresentationNodeType?,
    val parentPresentationNodeHashes: List<Long>?,
    val displayStyle: BnetDestinyPresentationDisplayStyle?
) : BnetDataModel() {

    companion object {

        /**
         * Wraps parseFromJson so that any exception thrown while parsing gives null instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyPresentationChildBlock): String {
            val out = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(out)

            serializeToJson(jsonGenerator, obj, true)

            // Closing the generator flushes its buffered output into the StringWriter, so reading
            // out before this could return incomplete JSON.
            jsonGenerator.close()
            return out.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, so the caller must
         * already have opened an object and must close it.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyPresentationChildBlock, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGen.writeStartObject()
            }

            obj.presentationNodeType?.let {
                jsonGen.writeFieldName("presentationNodeType")
                jsonGen.writeNumber(it.value)
            }
            // An empty list still writes the field with an empty array, while a null list writes
            // nothing.
            obj.parentPresentationNodeHashes?.let {
                jsonGen.writeFieldName("parentPresentationNodeHashes")
                jsonGen.writeStartArray()
                for (value in it) {
                    jsonGen.writeNumber(value)
                }
                jsonGen.writeEndArray()
            }
            obj.displayStyle?.let {
                jsonGen.writeFieldName("displayStyle")
                jsonGen.writeNumber(it.value)
            }

            if (writeStartAndEnd) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPresentationChildBlock? {
            // The parser must sit on this object's START_OBJECT; any other value, including a JSON
            // null, is skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var elm_presentationNodeType: BnetDestinyPresentationNodeType? = null
            var elm_parentPresentationNodeHashes: MutableList<Long>? = null
            var elm_displayStyle: BnetDestinyPresentationDisplayStyle? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken()
                if (curName != null) {
                    when (curName) {
                        "presentationNodeType" -> {
                            // A numeric token goes through fromInt and any other token through
                            // fromString with its text, so the field may hold either a number or a
                            // string.
                            elm_presentationNodeType =
                                if (jp.currentToken === JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetDestinyPresentationNodeType.fromInt(
                                    jp.intValue
                                ) else BnetDestinyPresentationNodeType.fromString(jp.text))
                        }
                        "parentPresentationNodeHashes" -> {
                            // The list is created before its token is checked, so a null or
                            // non-array value gives an empty list rather than null, and
                            // serializing it then writes an empty array.
                            elm_parentPresentationNodeHashes = mutableListOf<Long>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null entries are dropped, so [1, null, 3] becomes [1, 3].
                                    val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                                    if (value != null) {
                                        elm_parentPresentationNodeHashes.add(value)
                                    }
                                }
                            }
                        }
                        "displayStyle" -> {
                            elm_displayStyle =
                                if (jp.currentToken === JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetDestinyPresentationDisplayStyle.fromInt(
                                    jp.intValue
                                ) else BnetDestinyPresentationDisplayStyle.fromString(jp.text))
                        }
                    }
                }
                // Skips the value of an unknown field when it is an object or array; after a
                // parsed array the parser is on END_ARRAY, where this call does nothing.
                jp.skipChildren()
            }
            return BnetDestinyPresentationChildBlock(elm_presentationNodeType, elm_parentPresentationNodeHashes, elm_displayStyle)
        }
    }

    override fun toString(): String {
        return try {
            // A serialization failure is logged and turned into an empty string rather than
            // thrown.
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyPresentation", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The first call builds the hash and stores it in m_hashCode, and later calls return the
        // stored value without recomputing it.
        return m_hashCode ?: run {
            val builder = HashCodeBuilder(37, 63)

            // The enum lambdas are only created, never invoked, so these values are not hashed
            presentationNodeType?.let { { builder.append(it.value) } }
            // Elements are appended in order, so the same hashes in another order usually give a
            // different code; a null list and an empty list both add nothing.
            parentPresentationNodeHashes?.forEach { builder.append(it) }
            displayStyle?.let { { builder.append(it.value) } }

            val hash = builder.build()
            m_hashCode = hash
            hash
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Requires the exact same runtime class, so a subclass instance never equals an instance
        // of this class, even with identical fields.
        if (other?.javaClass != javaClass)
            return false

        other as BnetDestinyPresentationChildBlock

        if (presentationNodeType != other.presentationNodeType)
            return false

        // List equality compares elements in order, so [1, 2] and [2, 1] differ, and a null list
        // differs from an empty one.
        if (parentPresentationNodeHashes != other.parentPresentationNodeHashes)
            return false

        if (displayStyle != other.displayStyle)
            return false

        return true
    }
}
