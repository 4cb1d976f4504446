/*
 * Holds a dictionary of item instance components keyed by integer, together with the inherited
 * privacy and disabled values, and converts it to and from JSON with Jackson's streaming API.
 * Writing goes through the companion's serializeToJson, which writes each map key as a JSON field
 * name and hands each value to BnetDestinyItemInstanceComponent's serializer. Reading goes through
 * parseFromJson, which needs the parser positioned on the object's opening brace and then walks it
 * field by field. toString reuses the writer, equals compares all three fields, and hashCode is
 * computed once and cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemInstanceComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * A component that will return a dictionary of objects, keyed by a key that has a quick string representation.
 */
open class BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent(
    /**
     * The data returned by this component for each key.
     */
    val data: Map<Int, BnetDestinyItemInstanceComponent>?,
    /**
     * Compared with the other components on the parent response, how private is this component?
     */
    privacy: BnetComponentPrivacySetting?,
    /**
     * Was this component disabled?
     */
    disabled: Boolean?

) : BnetComponentResponse(privacy, disabled) {

    /**
     * The hash is built only on the first call and then served from m_hashCode, so it reflects the
     * field values seen at that moment.
     */
    override fun hashCode(): Int {
        if(m_hashCode == null) {
            val builder = HashCodeBuilder(31, 19)
            builder.append(data)
            // The lambda is only created, never invoked, so privacy does not contribute to the hash
            privacy?.let { { builder.append(it.value) } }
            builder.append(disabled)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) {
            return true
        }
        // Requires the exact same runtime class, so an instance of a subclass of this open class
        // never equals an instance of this class, even when the fields match.
        if(javaClass != other?.javaClass) {
            return false
        }

        // Fields are compared with ==, so two maps are equal when they hold equal entries,
        // whatever their implementation class.
        val rhs = other as BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent
        return if(data != rhs.data) {
            false
        }
        else if(privacy != rhs.privacy) {
            false
        }
        else if(disabled != rhs.disabled) {
            false
        }
        else {
            true
        }
    }


    /**
     * Returns the object's JSON text; if serialization throws, a warning is logged and an empty
     * string is returned instead.
     */
    override fun toString(): String {
        try {
            val serialized = serializeToJson(this)
            if(serialized != null) {
                return serialized
            }
        }
        catch(e: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }
        return ""
    }

    companion object {
        // JSON Serialization Functions

        /**
         * Serialize the given object and ones contained within into a string containing JSON.
         * @return String containing JSON.
         * @throws IOException
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            this.serializeToJson(g, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could return incomplete JSON.
            g.close()
            return writer.toString()
        }

        /**
         * JSON serialization of the given object's fields.
         * @param g JSON Generator to use to serialize the object.
         * @param obj Object to serialize.
         * @param start If true, object with start and end will be serialized.
         * @throws IOException
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent, start: Boolean) {
            // With start false only the field entries are written, so a caller can add these
            // fields to an object it has already opened and will close itself.
            if(start) {
                g.writeStartObject()
            }

            val data = obj.data
            // Null fields are left out entirely rather than written as JSON null, so with start
            // true an all-null object serializes as {}.
            if(data != null) {
                g.writeFieldName("data")

                g.writeStartObject()
                for((key, value) in data) {
                    // JSON field names must be strings, so an Int key such as 42 is written as the
                    // name "42", and parseFromJson turns it back with toInt.
                    g.writeFieldName(key.toString())
                    BnetDestinyItemInstanceComponent.serializeToJson(g, value, true)
                }
                g.writeEndObject()
            }

            val privacy = obj.privacy
            if(privacy != null) {
                g.writeFieldName("privacy")
                g.writeNumber(privacy.value)
            }

            val disabled = obj.disabled
            if(disabled != null) {
                g.writeFieldName("disabled")
                g.writeBoolean(disabled)
            }

            if(start) {
                g.writeEndObject()
            }
        }

        /**
         * Adapter for ClassDeserializer that turns any exception thrown while parsing into a null
         * result instead of letting it propagate.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent> { jp ->
            try {
                parseFromJson(jp)
            }
            catch(e: Exception) {
                null
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent? {
            // On any other token, skipChildren steps past a whole array when the parser sits on
            // its start, and null is returned.
            if(jp.currentToken != JsonToken.START_OBJECT) {
                // We expect this to be the start of the object we are de-serializing
                jp.skipChildren()
                return null
            }
            var data: MutableMap<Int, BnetDestinyItemInstanceComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // Each pass handles one field: read the name, advance to the value, then skipChildren,
            // which jumps past a nested object or array the when did not consume, such as an
            // unknown field, and does nothing for scalars.
            while(jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when(fieldName) {
                    "data" -> {
                        // The map is created before the token check, so "data": null or a
                        // non-object value yields an empty map; only an absent field leaves data
                        // null.
                        data = mutableMapOf()
                        if(jp.currentToken == JsonToken.START_OBJECT) {
                            while(jp.nextToken() != JsonToken.END_OBJECT) {
                                val mapKey = if(jp.currentToken == JsonToken.VALUE_NULL || jp.getText() == null) {
                                    null
                                }
                                else {
                                    // Keys come from field names, so "42" becomes 42; a name that
                                    // is not an integer throws NumberFormatException, which
                                    // escapes parseFromJson.
                                    jp.getText().toInt()
                                }

                                jp.nextToken()
                                val mapValue = if(jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                                    null
                                }
                                else {
                                    BnetDestinyItemInstanceComponent.parseFromJson(jp)
                                }
                                // Entries whose value is JSON null, or whose nested parse returned
                                // null, are dropped, so the map can hold fewer entries than the
                                // JSON.
                                if(mapKey != null && mapValue != null) {
                                    data.put(mapKey!!, mapValue!!)
                                }
                            }
                        }
                    }
                    "privacy" -> privacy = if(jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    }
                    else if(jp.currentToken.isNumeric) {
                        BnetComponentPrivacySetting.fromInt(jp.getIntValue())
                    }
                    else {
                        BnetComponentPrivacySetting.fromString(jp.getText())
                    }
                    "disabled" -> disabled = if(jp.currentToken == JsonToken.VALUE_NULL) {
                        null
                    }
                    else {
                        // getBooleanValue throws unless the token is true or false, so a quoted
                        // "true" fails the whole parse.
                        jp.getBooleanValue()
                    }
                }
                jp.skipChildren()
            }

            return BnetDictionaryComponentResponseInt32DestinyItemInstanceComponent(data, privacy, disabled)
        }
    }
}
