/*
 * Represents a stat override holding a stat hash and display properties, and converts it to and
 * from JSON with Jackson's streaming API. parseFromJson reads an object the parser is positioned
 * on and hands the displayProperties value to BnetDestinyDisplayPropertiesDefinition's parser.
 * serializeToJson writes each non-null field and hands the nested value to that type's writer.
 * BnetDestinyStatGroupDefinition calls both methods for each entry of its overrides map. equals
 * compares both fields, and hashCode caches its result in m_hashCode from BnetDataModel.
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
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Both fields are nullable because parseFromJson leaves an absent key as null, and serializeToJson
 * leaves null fields out again.
 */
open class BnetDestinyStatOverrideDefinition(
        val statHash: Long?,
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?
): BnetDataModel() {

    override fun hashCode(): Int {
        // The result is cached in m_hashCode from BnetDataModel, so the builder runs only while
        // that cache is null. 0xf and 0x39 are the seed and multiplier, which HashCodeBuilder
        // requires to be odd.
        var hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(0xf, 0x39)
            builder.append(statHash)
            builder.append(displayProperties)

            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact runtime class match, so a subclass instance is never equal to a plain
        // one.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyStatOverrideDefinition

        if (statHash != other.statHash) return false
        if (displayProperties != other.displayProperties) return false

        return true
    }

    /**
     * Exceptions from serialization are caught and logged under TAG, and the method then returns
     * an empty string.
     */
    override fun toString(): String {
        var json: String? = null
        try {
            json = BnetDestinyStatOverrideDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(BnetDestinyStatOverrideDefinition.TAG, "Failed to serialize ")
        }

        return json ?: ""
    }

    companion object {
        private const val TAG: String = "BnetDestinyStatOverride"

        private const val JSON_KEY_STATHASH: String = "statHash"
        private const val JSON_KEY_DISPLAYPROPERTIES: String = "displayProperties"

        /**
         * Adapts parseFromJson to ClassDeserializer, turning any exception into null.
         */
        private val DESERIALIZER = ClassDeserializer {
            var decodedValue: BnetDestinyStatOverrideDefinition? = null
            try {
                decodedValue = BnetDestinyStatOverrideDefinition.parseFromJson(it)
            } catch (e: Exception) {
            }
            decodedValue
        }

        /**
         * With writeStartAndEnd true it writes a standalone object, which is what the group
         * serializer asks for with each map value. With false it writes only the fields, into an
         * object the caller has opened and will close.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyStatOverrideDefinition, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            obj.statHash?.also {
                generator.writeFieldName(JSON_KEY_STATHASH)
                generator.writeNumber(it)
            }

            // The nested definition is written as its own object under the displayProperties key.
            obj.displayProperties?.also {
                generator.writeFieldName(JSON_KEY_DISPLAYPROPERTIES)
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyStatOverrideDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyStatOverrideDefinition? {
            // Input that is not an object is skipped in full and returns null, and the group
            // parser then drops that map entry.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var statHash: Long? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null

            // After each known or unknown value, skipChildren jumps past any nested object or
            // array not yet read, so an extra key such as "icon":{...} does not break the loop.
            // For scalars, and for the displayProperties object already consumed, it does nothing.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken()
                if (fieldName == JSON_KEY_STATHASH) {
                    statHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                } else if (fieldName == JSON_KEY_DISPLAYPROPERTIES) {
                    displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                }
                jp.skipChildren()
            }
            return BnetDestinyStatOverrideDefinition(statHash, displayProperties)
        }
    }
}
