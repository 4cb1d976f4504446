package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemTalentGridComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Component response holding a dictionary of components keyed by their hash identifier.
 */
open class BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent(
        val data: Map<Long, BnetDestinyItemTalentGridComponent>?,
        privacy: BnetComponentPrivacySetting?,
        disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {
    /**
     * Convert this instance into a Json document
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // Any serialization failure is only logged, so toString yields an empty string rather
            // than throwing.
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        if(m_hashCode == null) {
            // HashCodeBuilder requires both numbers to be odd and non-zero and throws otherwise;
            // 23 and 29 meet that.
            val hashCodeBuilder = HashCodeBuilder(23, 29)
            hashCodeBuilder.append(data)
            // The lambda is only created, never invoked, so privacy does not contribute to the hash
            privacy?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(disabled)

            // The hash is computed once from the field values at the first call and cached, so
            // later changes inside the map are not reflected.
            m_hashCode = hashCodeBuilder.build()

        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals an instance of this class.
        if (javaClass != other?.javaClass) return false


        other as BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent

        if(data != other.data) return false
        // Privacy is compared here although the hash leaves it out; equal objects still get equal
        // hashes.
        if(privacy != other.privacy) return false
        if(disabled != other.disabled) return false

        return true
    }

    companion object {
        // An object which can be used to de-serialize an instance of data from a Json stream.
        private val DESERIALIZER = ClassDeserializer { jsonParser ->
            try {
                BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent.Companion.parseFromJson(jsonParser)
            } catch (e: Exception) {
                // Any parse failure, including a non-numeric dictionary key, becomes a null result
                // instead of an exception.
                null
            }
        }

        /**
         * Convenience method which can be used to convert this object into a Json string
         * @param obj The instance being serialized
         * @return A string representation of this object in Json format
         * @throws IOException
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent): String {
            val w = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(w)
            serializeToJson(g!!, obj, true)
            // Closing the generator flushes its buffered output into the writer before the text is
            // read.
            g.close()
            return w.toString()
        }

        /**
         * Convenience method which can be used to serialize this object with a generator.
         * @param generator     The JsonGenerator to use for serialization.
         * @param obj           The object being serialized
         * @param writeObject   If true we'll treat this object as data we should write an object for
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent, writeObject: Boolean) {
            // With writeObject false, the fields go into an object the caller has already opened.
            if (writeObject) generator.writeStartObject()

            if (obj.data != null) {
                generator.writeFieldName("data")
                generator.writeStartObject()
                for ((key, value) in obj.data) {
                    // JSON field names must be strings, so each key is written as decimal text,
                    // e.g. 1234 becomes "1234"; the parser turns it back with toLong.
                    generator.writeFieldName(key.toString())
                    BnetDestinyItemTalentGridComponent.Companion.serializeToJson(generator, value, true)
                }
                generator.writeEndObject()
            }

            val privacy = obj.privacy
            if (privacy != null) {
                generator.writeFieldName("privacy")
                generator.writeNumber(privacy.value)
            }

            val disabled = obj.disabled
            if (disabled != null) {
                generator.writeFieldName("disabled")
                generator.writeBoolean(disabled)
            }

            if (writeObject) generator.writeEndObject()
        }

        /**
         * @param jp The Jackson parser we use to parse the contents of the object or an object which it's contained in
         * @return A BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent that was parsed from the stream
         * @throws IOException
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent? {
            // If the current element isn't an object, then we'll quit
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Skipping the whole value leaves the parser past it, so an enclosing parser can
                // go on with its next field.
                jp.skipChildren()
                return null
            }

            // Iterate through all the stuff in this object
            var data: Map<Long, BnetDestinyItemTalentGridComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                // Moves from the field name onto its value, which every branch below reads.
                jp.nextToken()

                when(fieldname) {
                    "data" -> {
                        // The map is created before the type check, so "data": null or a
                        // non-object value yields an empty map, not null.
                        data = mutableMapOf<Long, BnetDestinyItemTalentGridComponent>()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val tmpKey = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text else null
                                // A key that is not a decimal number throws NumberFormatException
                                // here.
                                val key = tmpKey?.toLong()
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemTalentGridComponent.Companion.parseFromJson(jp)
                                // Entries whose key or value is null, or whose value fails to
                                // parse, are dropped.
                                if (key != null) {
                                    if (value != null) {
                                        data[key] = value
                                    }
                                }
                            }
                        }
                    }
                    "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.Companion.fromInt(jp.intValue) else BnetComponentPrivacySetting.Companion.fromString(jp.text)
                    "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }

                // Skips the nested content of unknown fields; for values already read to their end
                // this does nothing.
                jp.skipChildren()
            }
            return BnetDictionaryComponentResponseUInt32DestinyItemTalentGridComponent(
                data,
                privacy,
                disabled
            )
        }
    }
}
