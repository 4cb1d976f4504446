/*
 * Converts the settings of a fireteam finder option control between this Kotlin object and JSON by
 * way of Jackson's streaming API. The companion's parseFromJson builds an instance from a parser
 * placed on an object, and serializeToJson writes one back. toString reuses serializeToJson.
 * hashCode and equals compare the three nullable properties, and hashCode caches its result in
 * m_hashCode. The private DESERIALIZER wraps parseFromJson so that a parse error becomes null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionControlType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A property that is absent from the JSON, or given as JSON null, stays null here and is left out
 * again when the object is serialized.
 */
class BnetDestinyFireteamFinderOptionSettingsControl(
    val type: BnetFireteamFinderOptionControlType?,
    val minSelectedItems: Int?,
    val maxSelectedItems: Int?
): BnetDataModel() {
    /**
     * Returns the object's JSON form; if serialization throws, logs a warning and returns an empty
     * string rather than propagating the error.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The hash is built once and stored in m_hashCode; later calls return the stored value,
        // which stays valid because every property is a val.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(73, 37)

            // The inner lambda is only created, never invoked, so type does not contribute to the hash
            type?.let { { builder.append(it.value) } }
            builder.append(minSelectedItems)
            builder.append(maxSelectedItems)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is check means an instance of a subclass is
        // never equal to an instance of this class.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyFireteamFinderOptionSettingsControl
        if (type != other.type) return false
        if (minSelectedItems != other.minSelectedItems) return false
        if (maxSelectedItems != other.maxSelectedItems) return false

        return true
    }

    companion object {
        private const val TAG = "BnetDestinyFireteamFind"

        /**
         * Any exception from parseFromJson, including an IOException from the parser, is turned
         * into a null result here.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyFireteamFinderOptionSettingsControl> = ClassDeserializer<BnetDestinyFireteamFinderOptionSettingsControl> { parser ->
            try {
                BnetDestinyFireteamFinderOptionSettingsControl.parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Writes one complete JSON object into an in-memory writer; closing the generator flushes
         * its buffered output before the string is read.
         */
        fun serializeToJson(obj: BnetDestinyFireteamFinderOptionSettingsControl): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyFireteamFinderOptionSettingsControl.serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false only the fields are written, so a caller can put them into
         * an object it has already opened. Example: type null, min 1, max 3 gives
         * {"minSelectedItems":1,"maxSelectedItems":3}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderOptionSettingsControl, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            if (obj.type != null) {
                generator.writeFieldName("type")
                // The type is written as its numeric value, which parseFromJson reads back through
                // fromInt.
                generator.writeNumber(obj.type.value)
            }
            if (obj.minSelectedItems != null) {
                generator.writeFieldName("minSelectedItems")
                generator.writeNumber(obj.minSelectedItems)
            }
            if (obj.maxSelectedItems != null) {
                generator.writeFieldName("maxSelectedItems")
                generator.writeNumber(obj.maxSelectedItems)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Create a BnetDestinyFireteamFinderOptionSettingsControl by parsing JSON
         * @param jp   The parser set to the START_OBJECT token
         * @return The parsed BnetDestinyFireteamFinderOptionSettingsControl
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderOptionSettingsControl? {
            // Any other starting token (a scalar, an array or null) makes the method skip that
            // whole value and return null, so the parser is left past it.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var type: BnetFireteamFinderOptionControlType? = null
            var minSelectedItems: Int? = null
            var maxSelectedItems: Int? = null
            // Each pass reads one field name, steps to its value and stores it; fields missing
            // from the JSON stay null, and a repeated key keeps its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                var propertyName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (propertyName != null) {
                    when (propertyName) {
                        "type" -> {
                            type =
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else if (jp.currentToken.isNumeric) {
                                    BnetFireteamFinderOptionControlType.fromInt(jp.intValue)
                                } else {
                                    val text = jp.text
                                    BnetFireteamFinderOptionControlType.fromString(text)
                                }
                        }
                        "minSelectedItems" -> {
                            minSelectedItems =
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // A value here that is not a number makes Jackson throw, and
                                    // the exception leaves parseFromJson.
                                    jp.intValue
                                }
                        }
                        "maxSelectedItems" -> {
                            maxSelectedItems =
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.intValue
                                }
                        }
                        else -> {}
                    }
                }
                // For an object or array value this moves to its closing token, so the next
                // nextToken lands on the following field name; for a scalar value it does nothing.
                // Unknown keys depend on this step.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderOptionSettingsControl(
                type,
                minSelectedItems,
                maxSelectedItems
            )
        }
    }
}
