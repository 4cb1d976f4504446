/*
 * Converts a personal vendor sale item set component response between JSON and objects. It holds a
 * map from numeric key to BnetDestinyVendorComponent plus the privacy and disabled values it
 * passes to BnetComponentResponse. Writing goes through the companion's serializeToJson, which
 * hands each map value to BnetDestinyVendorComponent's own serializer. Reading goes through
 * parseFromJson, which walks the parser token by token and delegates each map value the same way.
 * toString reuses the string serializer, and equals and hashCode work on the same fields, with the
 * hash cached in the inherited m_hashCode after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * All components are wrapped in a ComponentResponse. Besides innate component data, this includes
 * some information that is standard across all components.
 */
open class BnetDictionaryComponentResponseUInt32DestinyVendorComponent(
    /**
     * The dictionary of data returned by this component.
     */
    val data: Map<Long, BnetDestinyVendorComponent>?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?) : BnetComponentResponse(privacy, disabled) {

    companion object {
        /**
         * Adapts parseFromJson to a ClassDeserializer, turning any exception thrown while parsing
         * into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseUInt32DestinyVendorComponent> { p -> try { parseFromJson(p) } catch (e: Exception) { null } }

        /**
         * Builds a complete JSON object as a string. Closing the generator before reading the
         * writer flushes its buffered output, so without close the text could come back cut short.
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseUInt32DestinyVendorComponent): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            g.close()
            return writer.toString()
        }

        /**
         * Writes only non-null fields, so a null map, privacy or disabled is left out rather than
         * written as JSON null. Pass fStartEnd false to add these fields to an object the caller
         * has already opened and will close itself.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDictionaryComponentResponseUInt32DestinyVendorComponent, fStartEnd: Boolean) {
            if (fStartEnd) {
                g.writeStartObject()
            }

            if (obj.data != null) {
                g.writeFieldName("data")
                g.writeStartObject()
                for ((key, value) in obj.data) {
                    // JSON object keys must be strings, so each Long key is written in decimal,
                    // for example 42 becomes "42", and parseFromJson turns it back with toLong.
                    g.writeFieldName(key.toString())
                    BnetDestinyVendorComponent.serializeToJson(g, value, true)
                }
                g.writeEndObject()
            }

            if (obj.privacy != null) {
                g.writeFieldName("privacy")
                // Privacy is written as its numeric value, which parseFromJson reads back through
                // fromInt.
                g.writeNumber(obj.privacy!!.value)
            }

            if (obj.disabled != null) {
                g.writeFieldName("disabled")
                g.writeBoolean(obj.disabled)
            }

            if (fStartEnd) {
                g.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32DestinyVendorComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: MutableMap<Long, BnetDestinyVendorComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Each iteration starts on a field name, and advancing once puts the parser on
                // that field's value for the branches below.
                val key = jp.currentName
                jp.nextToken()
                when (key) {
                    "data" -> {
                        // A present data field always yields a map, which is empty when its value
                        // is not an object (for example JSON null). A second data field replaces
                        // the first. LinkedHashMap keeps entries in JSON order.
                        data = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                var dictKey = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text else null
                                // Keys arrive as field names and are parsed as Long, so "7" gives
                                // 7L.
                                val parsedKey = dictKey?.toLong()
                                jp.nextToken()
                                val parsedValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyVendorComponent.parseFromJson(jp)
                                // Entries with a null value, or one the nested parser returns as
                                // null, are dropped, and a repeated key keeps the later value.
                                if (parsedKey != null && parsedValue != null) {
                                    data.put(parsedKey, parsedValue)
                                }
                            }
                        }
                    }
                    "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) { val v = jp.intValue; BnetComponentPrivacySetting.fromInt(v) } else { BnetComponentPrivacySetting.fromString(jp.text) }
                    "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    else -> {
                    }
                }

                // After an unrecognized field whose value is an object or array, this moves past
                // that value so the next iteration lands on a field name. On scalars and closing
                // tokens it does nothing.
                jp.skipChildren()
            }

            return BnetDictionaryComponentResponseUInt32DestinyVendorComponent(data, privacy, disabled)
        }
    }


    /**
     * Returns the JSON text. If serialization throws, a warning is logged and the empty string is
     * returned.
     */
    override fun toString(): String {
        var s: String? = ""
        try {
            s = BnetDictionaryComponentResponseUInt32DestinyVendorComponent.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }

        return s!!
    }

    override fun hashCode(): Int {
        // The hash is computed once from data and disabled and then reused from m_hashCode on
        // later calls.
        var m_hashCode = this.m_hashCode
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(33, 13)
            hashCodeBuilder.append(this.data)
            // The privacy lambda is built but never invoked, so privacy does not affect the hash.
            this.privacy?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(this.disabled)
            m_hashCode = hashCodeBuilder.build()
            this.m_hashCode = m_hashCode
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // Requires the exact same runtime class, so an instance of a subclass of this open class
        // never equals a base instance.
        if (javaClass != other?.javaClass)
            return false

        other as BnetDictionaryComponentResponseUInt32DestinyVendorComponent
        // Map equality compares entries regardless of order, so maps parsed from differently
        // ordered JSON still match.
        if (this.data != other.data)
            return false
        if (this.privacy != other.privacy)
            return false
        if (this.disabled != other.disabled)
            return false

        return true
    }
}
