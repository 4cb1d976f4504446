/*
 * Holds a place definition, optional display properties plus the hash, index and redacted values
 * passed to BnetDestinyDefinition, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson builds an instance from one JSON object. The String serializeToJson wraps the
 * generator overload, and toString reuses it. equals and hashCode use the same four values, and
 * the hash is kept in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyPlaceDefinition(
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns the JSON text of this object. If serialization throws, a warning is logged and the
     * empty string is returned instead, so toString itself never propagates the error.
     */
    override fun toString(): String {
        return try {
            BnetDestinyPlaceDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(15, 77)
            builder.append(this.displayProperties)
            builder.append(this.hash)
            builder.append(this.index)
            builder.append(this.redacted)

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an exact runtime-class match, so an instance of a subclass of this open class is
        // never equal to a plain BnetDestinyPlaceDefinition, even with identical values.
        if (javaClass !== other?.javaClass) return false

        other as BnetDestinyPlaceDefinition
        if (this.displayProperties != other.displayProperties) return false
        if (this.hash != other.hash) return false
        if (this.index != other.index) return false
        if (this.redacted != other.redacted) return false

        return true
    }

    companion object {
        // Log tag, cut to the 23-character limit
        private const val TAG = "BnetDestinyPlaceDefinit"

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer BnetDestinyPlaceDefinition.parseFromJson(jp)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        fun serializeToJson(obj: BnetDestinyPlaceDefinition): String {
            val writer = StringWriter()
            val jw = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jw, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter. Reading the
            // writer before this could return partial JSON.
            jw.close()
            return writer.toString()
        }

        /**
         * Null fields are omitted rather than written as JSON null. With writeStartAndEndObject
         * false, the fields go into an object the caller has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPlaceDefinition, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            obj.displayProperties?.let {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)
            }
            obj.hash?.let {
                generator.writeFieldName("hash")
                generator.writeNumber(it)
            }
            obj.index?.let {
                generator.writeFieldName("index")
                generator.writeNumber(it)
            }
            obj.redacted?.let {
                generator.writeFieldName("redacted")
                generator.writeBoolean(it)
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPlaceDefinition? {
            // The parser must already sit on START_OBJECT. Any other token returns null, after
            // skipChildren steps over an array if the parser is on one.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass reads a FIELD_NAME and then advances onto its value, stopping on this
            // object's END_OBJECT. Absent keys leave their fields null, and a repeated key keeps
            // its last value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val __currentFieldName = jp.currentName
                jp.nextToken()

                if (__currentFieldName != null) {
                    when (__currentFieldName) {
                        "displayProperties" -> displayProperties = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        "hash" -> hash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                        "index" -> index = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        "redacted" -> redacted = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // Skips the rest of any object or array value that no branch consumed. For
                // example, in {"hash":5,"extra":{"a":1},"index":2} it jumps to extra's closing
                // brace, so the next nextToken lands on index. For scalar values it does nothing.
                jp.skipChildren()
            }
            return BnetDestinyPlaceDefinition(
                    displayProperties,
                    hash,
                    index,
                    redacted)
        }
    }
}
