/*
 * Converts a component response, whose data maps Long keys to item perks components, to and from
 * JSON using the Jackson streaming API. serializeToJson writes data as a nested object keyed by
 * each key's decimal text, followed by privacy as a number and then disabled. parseFromJson reads
 * that shape back one field at a time and passes each map value to BnetDestinyItemPerksComponent's
 * parser. equals, hashCode and toString rely on the same three fields, and the hash is stored in
 * the base class's m_hashCode once it has been computed.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPerksComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A null field is omitted from the JSON; privacy and disabled live in BnetComponentResponse, and
 * the methods below read them from there.
 */
class BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent(
    val data: Map<Long, BnetDestinyItemPerksComponent>?,

    privacy: BnetComponentPrivacySetting?,

    disabled: Boolean?

) : BnetComponentResponse(privacy, disabled) {

    /**
     * Gives the JSON text of the object, or an empty string after logging a warning if
     * serialization throws.
     */
    override fun toString(): String {
        var serialized: String? = null
        try {
            serialized = BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent.serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }

        return serialized ?: ""
    }

    /**
     * The result is stored in m_hashCode on the first call and returned directly on every later
     * call.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Both seeds are odd, as HashCodeBuilder requires.
            val builder = HashCodeBuilder(25, 9)
            builder.append(data)
            // The lambda is only created, never invoked, so privacy does not contribute to the hash
            privacy?.let { { builder.append(it.value) } }
            builder.append(disabled)

            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A class mismatch, including a subclass, makes objects unequal even when their fields
        // match.
        if (javaClass != other?.javaClass) return false

        other as BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent

        // Maps compare by content, so two maps holding the same keys and components are equal
        // whatever their insertion order.
        if (data != other.data) {
            return false
        }
        if (privacy != other.privacy) {
            return false
        }
        if (disabled != other.disabled) {
            return false
        }

        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so that any exception, for example from a key that is not a number,
         * gives null.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent> = ClassDeserializer { jp ->
            try { parseFromJson(jp!!) } catch (e: Exception) { null }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            // The generator buffers its output, so closing it flushes the text into the writer
            // before it is read.
            jsonGenerator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent, includeStartEndObject: Boolean) {
            // With false, only the fields are written, for a caller that has already opened the
            // surrounding object.
            if (includeStartEndObject) {
                jsonGenerator.writeStartObject()
            }

            if (obj.data != null) {
                jsonGenerator.writeFieldName("data")
                jsonGenerator.writeStartObject()
                for(entry in obj.data) {
                    val k1 = entry.key
                    val v1 = entry.value
                    // Keys are written as strings, for example 1234 as "1234", because JSON field
                    // names must be strings.
                    jsonGenerator.writeFieldName(k1.toString())
                    BnetDestinyItemPerksComponent.serializeToJson(jsonGenerator, v1, true)
                }
                jsonGenerator.writeEndObject()
            }
            if (obj.privacy != null) {
                jsonGenerator.writeFieldName("privacy")
                // The numeric value written here is read back through fromInt.
                jsonGenerator.writeNumber(obj.privacy!!.value)
            }
            if (obj.disabled != null) {
                jsonGenerator.writeFieldName("disabled")
                jsonGenerator.writeBoolean(obj.disabled)
            }

            if (includeStartEndObject) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent? {
            // A non-object value such as null or an array is skipped together with its children,
            // and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }

            var data: MutableMap<Long, BnetDestinyItemPerksComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentName = jp.currentName
                jp.nextToken() // move past field nameToken and onto value

                when(currentName) {
                    "data" -> {
                        // Since the map exists before the token check, a null or non-object data
                        // value leaves an empty map rather than null.
                        data = LinkedHashMap<Long, BnetDestinyItemPerksComponent>()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text
                                // "15" parses to 15; a name that is not a number throws
                                // NumberFormatException, which leaves this method.
                                val value = key?.toLong()
                                jp.nextToken() // move past field nameToken and onto value

                                val component = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemPerksComponent.parseFromJson(jp)
                                // An entry is dropped when its value is null or fails to parse, so
                                // fewer entries can come back than were in the JSON.
                                if (value != null && component != null) {
                                    data[value] = component
                                }
                            }
                        }
                    }

                    "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric)
                        BnetComponentPrivacySetting.fromInt(jp.intValue)
                    else
                        BnetComponentPrivacySetting.fromString(jp.text))

                    "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // Skips an unread nested value, such as one belonging to an unknown field, so the
                // loop resumes on the next field name or on the END_OBJECT that closes this
                // object.
                jp.skipChildren()
            }

            // Any field that is missing from the JSON stays null, and serialization leaves it out
            // again.
            return BnetDictionaryComponentResponseUInt32DestinyItemPerksComponent(
                data,
                privacy,
                disabled
           )
        }
    }
}
