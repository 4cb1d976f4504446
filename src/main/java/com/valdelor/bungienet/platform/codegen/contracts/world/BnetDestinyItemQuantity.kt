/*
 * Holds an item hash, instance id, quantity and conditional-visibility flag, each of which may be
 * null, and converts them to and from JSON with Jackson. serializeToJson writes only the non-null
 * fields, and parseFromJson rebuilds an instance from an object token. toString, hashCode and
 * equals are all driven by the same four fields. The private deserializer wraps parseFromJson and
 * turns any exception into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * A simple object representing an item hash and quantity.
 */
open class BnetDestinyItemQuantity(
        val itemHash: Long?,
        val itemInstanceId: String?,
        val quantity: Int?,
        val hasConditionalVisibility: Boolean?) : BnetDataModel() {
    /**
     * Returns the JSON text. If serialization throws, it logs a warning and falls back to an empty
     * string rather than null.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""
    }
    
    override fun hashCode(): Int {
        // Builds the hash from all four fields on the first call and caches it in m_hashCode.
        // Later calls return the cached value, which stays consistent because the fields are
        // read-only.
        val cachedHashCode = m_hashCode
        if (null == cachedHashCode) {
            val builder = HashCodeBuilder(9, 17)
            builder.append(itemHash)
            builder.append(itemInstanceId)
            builder.append(quantity)
            builder.append(hasConditionalVisibility)
            return builder.build().also { m_hashCode = it }
        }
        return cachedHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means a subclass instance never equals a plain
        // BnetDestinyItemQuantity, even when every field is identical.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyItemQuantity
        if (itemHash != other.itemHash) {
            return false
        }
        if (itemInstanceId != other.itemInstanceId) {
            return false
        }
        if (quantity != other.quantity) {
            return false
        }
        if (hasConditionalVisibility != other.hasConditionalVisibility) {
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "BnetDestinyItemQuantity"
        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Builds a standalone JSON object. With itemHash 5, quantity 2 and the other fields null,
         * the object holds only itemHash and quantity.
         */
        fun serializeToJson(obj: BnetDestinyItemQuantity): String {
            val sw = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return sw.toString()
        }

        /**
         * When start is false, it writes just the field pairs, so a caller can place them inside
         * an object it has already opened and will close itself.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyItemQuantity, start: Boolean) {
            if (start) jsonGenerator.writeStartObject()
            if (null != obj.itemHash) {
                jsonGenerator.writeFieldName("itemHash")
                jsonGenerator.writeNumber(obj.itemHash)
            }
            if (null != obj.itemInstanceId) {
                jsonGenerator.writeFieldName("itemInstanceId")
                jsonGenerator.writeString(obj.itemInstanceId)
            }
            if (null != obj.quantity) {
                jsonGenerator.writeFieldName("quantity")
                jsonGenerator.writeNumber(obj.quantity)
            }
            if (null != obj.hasConditionalVisibility) {
                jsonGenerator.writeFieldName("hasConditionalVisibility")
                jsonGenerator.writeBoolean(obj.hasConditionalVisibility)
            }
            if (start) jsonGenerator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemQuantity? {

            // The parser must be positioned on START_OBJECT. An array is skipped past, and any
            // other token, including JSON null, yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var itemHash: Long? = null
            var itemInstanceId: String? = null
            var quantity: Int? = null
            var hasConditionalVisibility: Boolean? = null

            // Each pass starts on a field name. currentName is read before advancing to the value,
            // and the loop stops at the matching END_OBJECT.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()

                if (name != null) {
                        // Unlisted field names are ignored, and a field missing from the JSON
                        // leaves its variable null. itemInstanceId is also HTML-unescaped, so
                        // "a&amp;b" becomes "a&b".
                        when (name) {
                            "itemHash" -> itemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                            "itemInstanceId" -> itemInstanceId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            "quantity" -> quantity = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                            "hasConditionalVisibility" -> hasConditionalVisibility = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                }

                // For a nested object or array value, this moves to its closing token so that the
                // next nextToken lands on the following field name. For scalar values it does
                // nothing.
                jp.skipChildren()
            }

            return BnetDestinyItemQuantity(itemHash, itemInstanceId, quantity, hasConditionalVisibility)
        }
    }
}
