/*
 * Reads and writes the JSON form of a component response whose data maps numeric keys to
 * BnetPersonalDestinyVendorSaleItemSetComponent values, along with the inherited privacy and
 * disabled settings. The companion's generator-based serializeToJson emits the fields, and the
 * string overload wraps it in a full object. parseFromJson reads a field-by-field token stream and
 * builds a new instance. Each map value is written and read by
 * BnetPersonalDestinyVendorSaleItemSetComponent's own companion methods. toString prints the
 * serialized JSON, and equals and hashCode look at the same fields, with the hash stored in
 * m_hashCode once computed.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetPersonalDestinyVendorSaleItemSetComponent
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
open class BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent(
    /**
     * The dictionary of data returned by this component.
     */
    val data: Map<Long, BnetPersonalDestinyVendorSaleItemSetComponent>?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?) : BnetComponentResponse(privacy, disabled) {

    companion object {
        /**
         * Wraps parseFromJson as a ClassDeserializer so that any exception during parsing yields
         * null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent> { p -> try { parseFromJson(p) } catch (e: Exception) { null } }

        /**
         * Creates a generator over a StringWriter from APP_FACTORY and writes the object with its
         * enclosing braces. The generator is closed first so buffered output reaches the writer
         * before its text is returned.
         */
        fun serializeToJson(obj: BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            g.close()
            return writer.toString()
        }

        /**
         * A null field produces no output at all, not a JSON null. With fStartEnd false, the
         * caller owns the surrounding braces, which lets these fields be written into an object it
         * has already started.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent, fStartEnd: Boolean) {
            if (fStartEnd) {
                g.writeStartObject()
            }

            if (obj.data != null) {
                g.writeFieldName("data")
                g.writeStartObject()
                for ((key, value) in obj.data) {
                    // Each Long key is written as its decimal string, because JSON field names are
                    // strings. For example, key 1005 becomes "1005".
                    g.writeFieldName(key.toString())
                    BnetPersonalDestinyVendorSaleItemSetComponent.serializeToJson(g, value, true)
                }
                g.writeEndObject()
            }

            if (obj.privacy != null) {
                g.writeFieldName("privacy")
                // The privacy setting goes out as its numeric value, matching the fromInt path
                // used when reading.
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
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: MutableMap<Long, BnetPersonalDestinyVendorSaleItemSetComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // The loop is positioned on a field name here, and the following nextToken moves
                // onto its value.
                val key = jp.currentName
                jp.nextToken()
                when (key) {
                    "data" -> {
                        // Once data appears, the result holds a map even if that value is null or
                        // not an object, in which case the map stays empty. A later data field
                        // overwrites an earlier one. Insertion order follows the JSON.
                        data = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                var dictKey = if (jp.currentToken != JsonToken.VALUE_NULL) jp.text else null
                                // The field name is converted back to a Long, for example "1005"
                                // becomes 1005L.
                                val parsedKey = dictKey?.toLong()
                                jp.nextToken()
                                val parsedValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPersonalDestinyVendorSaleItemSetComponent.parseFromJson(jp)
                                // Only entries with both a key and a parsed value are kept, and
                                // when a key repeats, put leaves the last value.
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

                // When an unhandled field holds an object or array, this skips its contents so the
                // next loop pass starts on the next field name. For scalar values and for the
                // closing token left by the data loop, it has no effect.
                jp.skipChildren()
            }

            return BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent(data, privacy, disabled)
        }
    }


    /**
     * Produces the object's JSON. When serialization fails, a warning is logged and the initial
     * empty string is returned.
     */
    override fun toString(): String {
        var s: String? = ""
        try {
            s = BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDictionaryComponent", "Failed to serialize ")
        }

        return s!!
    }

    override fun hashCode(): Int {
        // The first call builds the hash from data and disabled and stores it in m_hashCode, and
        // later calls return the stored value.
        var m_hashCode = this.m_hashCode
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(57, 59)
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

        // Objects of different runtime classes are never equal, even when one class extends the
        // other.
        if (javaClass != other?.javaClass)
            return false

        other as BnetDictionaryComponentResponseUInt32PersonalDestinyVendorSaleItemSetComponent
        // The maps are compared by their entries, so the order in which entries were parsed does
        // not affect equality.
        if (this.data != other.data)
            return false
        if (this.privacy != other.privacy)
            return false
        if (this.disabled != other.disabled)
            return false

        return true
    }
}
