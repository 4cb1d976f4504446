/*
 * Converts an option value definition between this Kotlin object and JSON, in the same streaming
 * style as the other fireteam finder contracts. The definition holds nested display properties, a
 * numeric value and a set of flags. Display properties are delegated to
 * BnetDestinyDisplayPropertiesDefinition's own parseFromJson and serializeToJson. The flag set
 * travels in JSON as a single integer, packed by enumSetValue and unpacked by fromInt. toString,
 * hashCode and equals work from these same three properties, and the hash is cached after its
 * first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetFireteamFinderOptionValueFlags
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Each property may be null; null means the key was absent from the JSON or held JSON null, and a
 * null property is omitted when writing.
 */
class BnetDestinyFireteamFinderOptionValueDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val value: Long?,
    val flags: EnumSet<BnetFireteamFinderOptionValueFlags>?
): BnetDataModel() {
    /**
     * Produces the JSON text of this object; a serialization failure is logged as a warning and
     * yields an empty string.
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
        // Computed on first use and kept in m_hashCode, so later calls skip the work.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(67, 17)

            builder.append(displayProperties)
            builder.append(value)
            // Each flag's value is appended in the set's iteration order; a null set appends
            // nothing, while an empty set also adds nothing but differs under equals.
            flags?.forEach { builder.append(it.value) }
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals this class because the runtime classes must match
        // exactly.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyFireteamFinderOptionValueDefinition
        if (displayProperties != other.displayProperties) return false
        if (value != other.value) return false
        if (flags != other.flags) return false

        return true
    }

    companion object {
        private const val TAG = "BnetDestinyFireteamFind"

        /**
         * Catches every exception from parseFromJson and reports it as null.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyFireteamFinderOptionValueDefinition> = ClassDeserializer<BnetDestinyFireteamFinderOptionValueDefinition> { parser ->
            try {
                BnetDestinyFireteamFinderOptionValueDefinition.parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closing the generator before reading the writer makes sure all buffered JSON has been
         * written out.
         */
        fun serializeToJson(obj: BnetDestinyFireteamFinderOptionValueDefinition): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyFireteamFinderOptionValueDefinition.serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return writer.toString()
        }

        /**
         * Passing writeStartAndEnd as false writes only the fields, for embedding in an object the
         * caller has already opened. The nested displayProperties are always written as a full
         * object of their own.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderOptionValueDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            if (obj.displayProperties != null) {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(
                    generator,
                    obj.displayProperties,
                    true
                )
            }
            if (obj.value != null) {
                generator.writeFieldName("value")
                generator.writeNumber(obj.value)
            }
            if (obj.flags != null) {
                generator.writeFieldName("flags")
                // The whole set becomes one number here, and parseFromJson turns it back into a
                // set through fromInt.
                generator.writeNumber(BnetFireteamFinderOptionValueFlags.enumSetValue(obj.flags))
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Create a BnetDestinyFireteamFinderOptionValueDefinition by parsing JSON
         * @param jp   The parser set to the START_OBJECT token
         * @return The parsed BnetDestinyFireteamFinderOptionValueDefinition
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderOptionValueDefinition? {
            // A value that is not an object is skipped in full and gives null, which leaves the
            // parser positioned after it.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var value: Long? = null
            var flags: EnumSet<BnetFireteamFinderOptionValueFlags>? = null
            // The loop runs until the object's END_OBJECT; a missing key leaves its property null,
            // and a duplicate key overwrites the earlier value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                var propertyName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (propertyName != null) {
                    when (propertyName) {
                        "displayProperties" -> {
                            displayProperties =
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // The parser sits on the nested START_OBJECT here, which is
                                    // the token that the nested parseFromJson expects.
                                    BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                                }
                        }
                        "value" -> {
                            value =
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // value is read as a Long, while flags below are read as an
                                    // Int before conversion.
                                    jp.longValue
                                }
                        }
                        "flags" -> {
                            flags =
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    BnetFireteamFinderOptionValueFlags.fromInt(jp.intValue)
                                }
                        }
                        else -> {}
                    }
                }
                // Skips the contents of any object or array value, such as under an unknown key,
                // so the next nextToken reaches the following field name; after a scalar value
                // this does nothing.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderOptionValueDefinition(
                displayProperties,
                value,
                flags
            )
        }
    }
}
