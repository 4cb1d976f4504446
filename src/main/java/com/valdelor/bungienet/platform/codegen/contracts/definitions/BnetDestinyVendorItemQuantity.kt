/*
 * Adds JSON streaming serialization, parsing and value equality on top of BnetDestinyItemQuantity,
 * whose constructor receives all four properties unchanged. serializeToJson writes the non-null
 * properties, and parseFromJson reads them back field by field into a new instance. toString
 * prints that JSON, and hashCode caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity

open class BnetDestinyVendorItemQuantity (
    itemHash: kotlin.Long?,
    itemInstanceId: kotlin.String?,
    quantity: kotlin.Int?,
    hasConditionalVisibility: kotlin.Boolean?
) : BnetDestinyItemQuantity(itemHash, itemInstanceId, quantity, hasConditionalVisibility) {
    companion object {
        private val LOG_TAG = "BnetDestinyVendorItemQu"

        /**
         * Builds a standalone JSON object string. The generator is closed before the writer is
         * read so its buffered output is included.
         */
        fun serializeToJson(obj: BnetDestinyVendorItemQuantity): kotlin.String {
            val std_sw = java.io.StringWriter()

            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(std_sw)

            serializeToJson(jsonGen, obj, true)

            jsonGen.close()
            return std_sw.toString()
        }

        /**
         * Absent values are omitted, not written as null. With outputStartEnd false, only the
         * field pairs are emitted, into an object the caller has opened.
         */
        fun serializeToJson(generator: com.fasterxml.jackson.core.JsonGenerator, obj: BnetDestinyVendorItemQuantity, outputStartEnd: kotlin.Boolean) {
            if (outputStartEnd) {
                generator.writeStartObject()
            }
            if (null != obj.itemHash) {
                generator.writeFieldName("itemHash")
                generator.writeNumber(obj.itemHash)
            }

            if (null != obj.itemInstanceId) {
                generator.writeFieldName("itemInstanceId")
                generator.writeString(obj.itemInstanceId)
            }

            if (null != obj.quantity) {
                generator.writeFieldName("quantity")
                generator.writeNumber(obj.quantity)
            }

            if (null != obj.hasConditionalVisibility) {
                generator.writeFieldName("hasConditionalVisibility")
                generator.writeBoolean(obj.hasConditionalVisibility)
            }
            if (outputStartEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Returns null, after skipping the value, unless the parser is on START_OBJECT. A quantity
         * beyond Int range, such as 3000000000, makes intValue throw rather than truncate.
         */
        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyVendorItemQuantity? {
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // our fields
            var itemHash: kotlin.Long? = null
            var itemInstanceId: kotlin.String? = null
            var quantity: kotlin.Int? = null
            var hasConditionalVisibility: kotlin.Boolean? = null

            // Each pass takes one field name and steps to its value, ending at this object's
            // END_OBJECT.
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken() // get to the value

                if (null == curName) {
                    jp.skipChildren()
                    continue
                }
                // itemInstanceId is HTML-unescaped here, but serializeToJson writes it raw, so
                // parsing and then serializing turns "&lt;" into "<". Unknown keys fall through
                // unhandled.
                when (curName) {
                    "itemHash" -> itemHash = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                    "itemInstanceId" -> itemInstanceId = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else org.unbescape.html.HtmlEscape.unescapeHtml(jp.text)
                    "quantity" -> quantity = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.intValue
                    "hasConditionalVisibility" -> hasConditionalVisibility = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // Skips the body of any unrecognised nested object or array so the loop resumes at
                // the next field name. It does nothing after a scalar.
                jp.skipChildren()
            }
            return BnetDestinyVendorItemQuantity(itemHash, itemInstanceId, quantity, hasConditionalVisibility)
        }


        /**
         * Every exception from parseFromJson is turned into a null result.
         */
        private val DESERIALIZER = object : ClassDeserializer<BnetDestinyVendorItemQuantity> {
            override fun deserializer(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyVendorItemQuantity? {
                return try {
                    parseFromJson(jp)
                } catch (ex: Exception) {
                    null
                }
            }
        }

    }
    /**
     * Falls back to an empty string, after a logged warning, when serialization throws.
     */
    override fun toString(): kotlin.String {
        val serialized = try {
                serializeToJson(this)
            } catch (e: Exception) {
                com.valdelor.bungiemobile.base.log.Logger.w(LOG_TAG, "Failed to serialize ")
                null
            }
        return if (serialized != null) { serialized } else { "" }
    }

    /**
     * The hash is built once and cached in m_hashCode, and HashCodeBuilder requires both seeds to
     * be odd. Only the four quantity properties feed it, in the same order they are serialized.
     */
    override fun hashCode(): kotlin.Int {
        if (null == m_hashCode) {
            val hash = org.apache.commons.lang3.builder.HashCodeBuilder(71, 9)
    
            hash.append(this.itemHash)
            hash.append(this.itemInstanceId)
            hash.append(this.quantity)
            hash.append(this.hasConditionalVisibility)
    
            m_hashCode = hash.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }

        // Exact-class comparison means a plain BnetDestinyItemQuantity holding the same four
        // values is never equal to an instance of this type.
        if (this::class.java != other?.let { it::class.java }) {
            return false
        }

        val compared = other as BnetDestinyVendorItemQuantity

        if (this.itemHash != compared.itemHash) { return false }
        if (this.itemInstanceId != compared.itemInstanceId) { return false }
        if (this.quantity != compared.quantity) { return false }
        if (this.hasConditionalVisibility != compared.hasConditionalVisibility) { return false }

        return true
    }
}
