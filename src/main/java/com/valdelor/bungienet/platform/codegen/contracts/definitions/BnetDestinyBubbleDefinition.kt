/*
 * Holds a value made of an optional hash and optional display properties, and converts it to and
 * from JSON with Jackson's streaming parser and generator. serializeToJson writes only the fields
 * that are non-null. parseFromJson reads an object field by field, ignores names it does not know,
 * and leaves absent fields null. toString goes through the JSON writer. hashCode is computed once
 * and then cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyBubbleDefinition(val hash: Long?, val displayProperties: BnetDestinyDisplayPropertiesDefinition?) : BnetDataModel() {
    /**
     * Returns the JSON form; if serialization throws, it logs a warning and returns the empty
     * string instead of propagating the exception.
     */
    override fun toString(): String {
        var retString: String? = ""
        try {
            retString = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
        }

        return retString.orEmpty()
    }
    override fun hashCode(): Int {
        // The hash is built on the first call only and reused afterwards, so it mixes in the
        // values hash and displayProperties had at that first call.
        m_hashCode = if (m_hashCode == null) HashCodeBuilder(43, 9)
            .append(hash)
            .append(displayProperties)
            .toHashCode() else m_hashCode
        return m_hashCode!!
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance is never equal to a base instance, even
        // when every field matches.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyBubbleDefinition
        if (hash != other.hash) return false
        if (displayProperties != other.displayProperties) return false

        return true
    }

    companion object {
        private const val LOG_TAG = "BnetDestinyBubbleDefini"
        /**
         * Wraps parseFromJson so that any exception, including a null parser hitting the !!,
         * yields null instead of escaping.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyBubbleDefinition): String {
            val stringWriter = StringWriter()
            // Closing the generator flushes buffered output into the StringWriter, so it must
            // happen before the writer is read.
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return stringWriter.toString()
        }

        /**
         * Passing writeStartAndEnd as false lets a caller write these fields into an object it has
         * already opened. Null fields are left out entirely, so a missing key and an explicit JSON
         * null both parse back to null.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyBubbleDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            obj.hash?.let {
                jgen.writeFieldName("hash")
                jgen.writeNumber(it)
            }
            obj.displayProperties?.let {
                jgen.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jgen, it, true)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyBubbleDefinition? {
            // The parser must sit on this object's START_OBJECT. Any other token is skipped
            // together with its children, and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var hash: Long? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if ("hash" == fieldName) {
                    // For example, "hash": 123 gives 123L and "hash": null gives null.
                    hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                } else if ("displayProperties" == fieldName) {
                    displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                }

                // This skips an unread object or array value, such as one under an unknown field
                // name, so the loop resumes at the next field name. On scalar values and end
                // tokens it does nothing.
                jp.skipChildren()
            }

            // An empty object {} produces an instance with both fields null.
            return BnetDestinyBubbleDefinition(hash, displayProperties)
        }
    }
}
