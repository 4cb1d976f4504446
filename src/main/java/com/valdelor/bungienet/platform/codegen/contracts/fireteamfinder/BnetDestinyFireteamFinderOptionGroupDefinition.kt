/*
 * Models one fireteam finder option group as a data object whose fields may all be null, and
 * converts it to and from JSON with Jackson's streaming API. parseFromJson reads a JSON object
 * field by field into locals and then builds the instance. serializeToJson writes back only the
 * non-null fields, so a field that was absent or null in the input is also absent in the output.
 * toString reuses the string serializer, and equals and hashCode cover all five fields, including
 * the inherited hash, index and redacted.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyFireteamFinderOptionGroupDefinition(val displayProperties: BnetDestinyDisplayPropertiesDefinition?, val descendingSortPriority: Int?, hash: Long?, index: Int?, redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * A serialization failure is logged and yields an empty string instead of an exception.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
        }

        return ret ?: ""
    }

    /**
     * The value is computed on the first call and stored in m_hashCode, and later calls return the
     * stored value. With every field null, each append only multiplies, giving 95 × 15^5 =
     * 72,140,625.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(95, 15).apply {
                append(displayProperties)
                append(descendingSortPriority)
                append(hash)
                append(index)
                append(redacted)
            }
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        // The cast cannot fail because the check above requires the exact same runtime class, so a
        // subclass instance is never equal to an instance of this class.
        val that = other as BnetDestinyFireteamFinderOptionGroupDefinition
        if (displayProperties != that.displayProperties) {
            return false
        }
        if (descendingSortPriority != that.descendingSortPriority) {
            return false
        }
        if (hash != that.hash) {
            return false
        }
        if (index != that.index) {
            return false
        }
        if (redacted != that.redacted) {
            return false
        }
        return true
    }



    companion object {
        fun serializeToJson(obj: BnetDestinyFireteamFinderOptionGroupDefinition): String {
            val writer = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer, so the writer is
            // read only after this.
            generator.close()

            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, so a caller can add
         * them to an object it has already opened. Null fields are left out entirely: hash 5 with
         * everything else null gives {"hash":5}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderOptionGroupDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.displayProperties != null) {
                generator.writeFieldName("displayProperties")
                // The nested definition is written with its own braces, as the value of this
                // field.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)
            }
            if (obj.descendingSortPriority != null) {
                generator.writeFieldName("descendingSortPriority")
                generator.writeNumber(obj.descendingSortPriority)
            }
            if (obj.hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(obj.hash)
            }
            if (obj.index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(obj.index)
            }
            if (obj.redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(obj.redacted)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Wraps parseFromJson so that any exception, including IOException, becomes a null result
         * instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderOptionGroupDefinition> { jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }

        /**
         * Expects the parser to sit on the START_OBJECT of the value. Any other value is skipped
         * whole and null is returned, and a successful parse ends on the matching END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderOptionGroupDefinition? {
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var descendingSortPriority: Int? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass moves to a field name and then onto its value. A repeated key overwrites
            // the earlier value, unlisted keys are ignored, and fields that never appear stay
            // null.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "displayProperties" -> {
                            // A JSON null gives null without calling the nested parser.
                            displayProperties = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                        "descendingSortPriority" -> {
                            descendingSortPriority = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "hash" -> {
                            hash = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "index" -> {
                            index = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "redacted" -> {
                            redacted = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.booleanValue)
                        }
                    }
                }
                jp.skipChildren() // Skipping the entire child object even if we already consumed start, end, etc
            }

            // For {"hash":5,"redacted":null} this builds hash 5L with the other four fields null.
            return BnetDestinyFireteamFinderOptionGroupDefinition(displayProperties, descendingSortPriority, hash, index, redacted)
        }

        private val LOG_TAG = "BnetDestinyFireteamFind"
    }
}
