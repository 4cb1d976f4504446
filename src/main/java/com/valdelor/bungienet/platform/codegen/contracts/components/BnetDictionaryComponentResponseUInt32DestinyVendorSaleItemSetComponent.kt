/*
 * Holds a component response whose data maps Long keys to vendor sale item sets, plus a privacy
 * setting, and converts it to and from JSON with Jackson's streaming API. Serialization writes
 * data as a nested object keyed by each key's text, hands each value to the item-set serializer,
 * and writes privacy as its number. Parsing walks the object field by field into a new instance.
 * toString reuses serialization, and DESERIALIZER wraps parsing so that failures yield null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import android.util.Log

import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorSaleItemSetComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

open class BnetDictionaryComponentResponseUInt32DestinyVendorSaleItemSetComponent(
     val data: Map<Long, BnetDestinyVendorSaleItemSetComponent>? = null,
     privacy: BnetComponentPrivacySetting? = null
) : BnetComponentResponse(privacy, null) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDictionaryComponentResponseUInt32DestinyVendorSaleItemSetComponent

        return when {
            // Unequal maps, or one null and one not, make the objects unequal; otherwise the
            // privacy settings decide.
            if (data != null) data != other.data else other.data != null -> false
            else -> privacy == other.privacy
        }
    }

    /**
     * Computed once from data alone and cached in m_hashCode; leaving privacy out stays consistent
     * with equals, since equal objects have equal data.
     */
    override fun hashCode(): Int = m_hashCode
            ?: HashCodeBuilder(57, 81)
                .append(data)
                .build().also { m_hashCode = it }

    /**
     * A serialization failure is logged and gives an empty string instead of an exception.
     */
    override fun toString(): String = try {
        serializeToJson(this)
    } catch (ex: IOException) {
        Log.w("BnetDictionaryComponent", "Failed to serialize ")
        null
    } ?: ""

    companion object {
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDictionaryComponentResponseUInt32DestinyVendorSaleItemSetComponent): String =
                StringWriter().also { sw -> JsonFactoryHolder.APP_FACTORY.createGenerator(sw).let { g -> serializeToJson(g, obj, true); g.close() } }.toString()

        @Throws(IOException::class)
        fun serializeToJson(g: JsonGenerator, obj: BnetDictionaryComponentResponseUInt32DestinyVendorSaleItemSetComponent, writeStartAndEnd: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened.
            if (writeStartAndEnd) {
                g.writeStartObject()
            }
            obj.data?.let { data ->
                g.writeFieldName("data")
                g.writeStartObject()
                for ((key, value) in data) {
                    // JSON object keys must be strings, so each Long key is written as its decimal
                    // text.
                    g.writeFieldName(key.toString())
                    BnetDestinyVendorSaleItemSetComponent.serializeToJson(g, value, true)
                }
                g.writeEndObject()
            }
            obj.privacy?.let { privacy ->
                g.writeFieldName("privacy")
                g.writeNumber(privacy.value)
            }

            if (writeStartAndEnd) {
                g.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDictionaryComponentResponseUInt32DestinyVendorSaleItemSetComponent? {
            var data: MutableMap<Long, BnetDestinyVendorSaleItemSetComponent>? = null
            var privacy: BnetComponentPrivacySetting? = null

            // The parser must already sit on START_OBJECT; any other token is skipped with its
            // children and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value, so each branch below starts on the value
                // token.
                jp.nextToken()

                when (fieldName) {
                    "data" -> {
                        // A data field always yields a map, left empty when the value is null or
                        // not an object.
                        data = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()

                                jp.nextToken()
                                val value: BnetDestinyVendorSaleItemSetComponent? = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyVendorSaleItemSetComponent.parseFromJson(jp)

                                // Entries missing a key or a value are dropped instead of being
                                // stored.
                                if (key != null && value != null) {
                                    data[key] = value
                                }
                            }
                        }
                    }
                    "privacy" -> {
                        privacy = when {
                            jp.currentToken == JsonToken.VALUE_NULL -> null
                            // Privacy may arrive as a number or as text, and both forms map to the
                            // enum.
                            jp.currentToken.isNumeric -> BnetComponentPrivacySetting.fromInt(jp.intValue)
                            else -> BnetComponentPrivacySetting.fromString(jp.text)
                        }
                    }
                }
                // Skips the rest of an unrecognized object or array so the loop resumes at the
                // next field name; on scalars and on values already consumed it does nothing.
                jp.skipChildren()
            }
            return BnetDictionaryComponentResponseUInt32DestinyVendorSaleItemSetComponent(data, privacy)
        }

        /**
         * Parse errors are printed and become null, so this deserializer never throws IOException
         * or JSONException.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDictionaryComponentResponseUInt32DestinyVendorSaleItemSetComponent> { p ->
            try {
                parseFromJson(p)
            } catch (ex: IOException) {
                ex.printStackTrace()
                null
            } catch (ex: JSONException) {
                ex.printStackTrace()
                null
            }
        }
    }
}
