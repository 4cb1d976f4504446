package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorCategoriesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Component response holding a dictionary of components keyed by their hash identifier.
 */
open class BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent(
        val data: Map<Long, BnetDestinyVendorCategoriesComponent>?,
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
            // Serialization errors are logged and swallowed; callers get an empty string instead.
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        if(m_hashCode == null) {
            // HashCodeBuilder accepts only odd, non-zero numbers and throws otherwise; 9 and 3 are
            // both odd.
            val hashCodeBuilder = HashCodeBuilder(9, 3)
            hashCodeBuilder.append(data)
            // The lambda is only created, never invoked, so privacy does not contribute to the hash
            privacy?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(disabled)

            // Cached after the first call, so the hash reflects the fields as they were then, not
            // later changes inside the map.
            m_hashCode = hashCodeBuilder.build()

        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime class equality keeps instances of subclasses of this open class from ever
        // equaling instances of this class.
        if (javaClass != other?.javaClass) return false


        other as BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent

        if(data != other.data) return false
        // Equality checks privacy even though the hash skips it, which still keeps equal objects
        // hashing alike.
        if(privacy != other.privacy) return false
        if(disabled != other.disabled) return false

        return true
    }

    companion object {
        // An object which can be used to de-serialize an instance of data from a Json stream.
        private val DESERIALIZER = ClassDeserializer { jsonParser ->
            try {
                BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent.Companion.parseFromJson(jsonParser)
            } catch (e: Exception) {
                // Every exception from parsing, such as a bad dictionary key, is turned into null.
                null
            }
        }

        /**
         * Convenience method which can be used to convert this object into a Json string
         * @param obj The instance being serialized
         * @return A string representation of this object in Json format
         * @throws IOException
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent): String {
            val w = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(w)
            serializeToJson(g!!, obj, true)
            // Close flushes the generator into the StringWriter; reading the writer first could
            // miss output.
            g.close()
            return w.toString()
        }

        /**
         * Convenience method which can be used to serialize this object with a generator.
         * @param generator     The JsonGenerator to use for serialization.
         * @param obj           The object being serialized
         * @param writeObject   If true we'll treat this object as data we should write an object for
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent, writeObject: Boolean) {
            // When writeObject is false the caller owns the enclosing braces and these fields are
            // added to its open object.
            if (writeObject) generator.writeStartObject()

            if (obj.data != null) {
                generator.writeFieldName("data")
                generator.writeStartObject()
                for ((key, value) in obj.data) {
                    // Field names in JSON are text, so a key like 5678 is written as "5678" and
                    // read back with toLong.
                    generator.writeFieldName(key.toString())
                    BnetDestinyVendorCategoriesComponent.Companion.serializeToJson(generator, value, true)
                }
                generator.writeEndObject()
            }

            val privacy = obj.privacy
            if (privacy != null) {
                generator.writeFieldName("privacy")
                // Privacy is always written as a number, while the parser also accepts it as a
                // string.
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
         * @return A BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent that was parsed from the stream
         * @throws IOException
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent? {
            // If the current element isn't an object, then we'll quit
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Skipping the unexpected value keeps the stream positioned for whoever parses the
                // surrounding document.
                jp.skipChildren()
                return null
            }

            // Iterate through all the stuff in this object
            var data: Map<Long, BnetDestinyVendorCategoriesComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // Fields may arrive in any order; if one repeats, its last value wins.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()

                when(fieldname) {
                    "data" -> {
                        // Set before checking the token, so a null or non-object "data" produces
                        // an empty map rather than null.
                        data = mutableMapOf<Long, BnetDestinyVendorCategoriesComponent>()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val tmpKey = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text else null
                                // Non-numeric key text makes toLong throw, which ends the whole
                                // parse.
                                val key = tmpKey?.toLong()
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyVendorCategoriesComponent.Companion.parseFromJson(jp)
                                // A pair is kept only when both key and parsed value are non-null;
                                // others are silently left out.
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

                // Steps over arrays or objects of fields not handled above; scalar values and
                // finished objects are left as they are.
                jp.skipChildren()
            }
            return BnetDictionaryComponentResponseUInt32DestinyVendorCategoriesComponent(
                data,
                privacy,
                disabled
            )
        }
    }
}
