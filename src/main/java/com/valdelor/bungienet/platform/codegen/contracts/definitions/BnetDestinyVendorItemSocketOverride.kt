/*
 * Holds a vendor item socket override as three nullable numbers and converts it to and from JSON
 * with Jackson's streaming generator and parser. serializeToJson writes only the non-null numbers,
 * and parseFromJson reads them back while ignoring other keys. toString, equals and hashCode all
 * work over the same three properties, with the hash computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder

open class BnetDestinyVendorItemSocketOverride (
    val singleItemHash: kotlin.Long?,
    val randomizedOptionsCount: kotlin.Int?,
    val socketTypeHash: kotlin.Long?
) : BnetDataModel() {
    companion object {
        private val LOG_TAG = "BnetDestinyVendorItemSo"

        /**
         * Returns one JSON object as a string. Closing the generator first flushes its buffer into
         * the writer.
         */
        fun serializeToJson(obj: BnetDestinyVendorItemSocketOverride): kotlin.String {
            val std_sw = java.io.StringWriter()

            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(std_sw)

            serializeToJson(jsonGen, obj, true)

            jsonGen.close()
            return std_sw.toString()
        }

        /**
         * A null property produces no field at all, so an instance built from three nulls writes
         * {}. Pass outputStartEnd as false to append the fields inside an object the caller has
         * already started.
         */
        fun serializeToJson(generator: com.fasterxml.jackson.core.JsonGenerator, obj: BnetDestinyVendorItemSocketOverride, outputStartEnd: kotlin.Boolean) {
            if (outputStartEnd) {
                generator.writeStartObject()
            }
            if (null != obj.singleItemHash) {
                generator.writeFieldName("singleItemHash")
                generator.writeNumber(obj.singleItemHash)
            }

            if (null != obj.randomizedOptionsCount) {
                generator.writeFieldName("randomizedOptionsCount")
                generator.writeNumber(obj.randomizedOptionsCount)
            }

            if (null != obj.socketTypeHash) {
                generator.writeFieldName("socketTypeHash")
                generator.writeNumber(obj.socketTypeHash)
            }
            if (outputStartEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Must be called with the parser on START_OBJECT; otherwise the value is skipped and null
         * is returned. Keys that never appear leave their property null, and a non-numeric value
         * for a known key throws from longValue or intValue.
         */
        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyVendorItemSocketOverride? {
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // our fields
            var singleItemHash: kotlin.Long? = null
            var randomizedOptionsCount: kotlin.Int? = null
            var socketTypeHash: kotlin.Long? = null

            // Each iteration consumes one field name and steps to its value. The loop stops at
            // this object's END_OBJECT.
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken() // get to the value

                if (null == curName) {
                    jp.skipChildren()
                    continue
                }
                // randomizedOptionsCount is read as an Int, so a value above Int range, such as
                // 3000000000, throws rather than wrapping. Unmatched keys are left for
                // skipChildren.
                when (curName) {
                    "singleItemHash" -> singleItemHash = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                    "randomizedOptionsCount" -> randomizedOptionsCount = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.intValue
                    "socketTypeHash" -> socketTypeHash = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else jp.longValue
                }
                // When an unmatched key's value is an object or array, this moves past its whole
                // body, so nested content is never read as this object's fields.
                jp.skipChildren()
            }
            return BnetDestinyVendorItemSocketOverride(singleItemHash, randomizedOptionsCount, socketTypeHash)
        }


        /**
         * Any exception thrown while parsing yields null here instead of reaching the caller.
         */
        private val DESERIALIZER = object : ClassDeserializer<BnetDestinyVendorItemSocketOverride> {
            override fun deserializer(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyVendorItemSocketOverride? {
                return try {
                    parseFromJson(jp)
                } catch (ex: Exception) {
                    null
                }
            }
        }

    }
    /**
     * Returns an empty string, with a logged warning, if serialization throws.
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
     * The hash is computed lazily and cached. The properties are vals, so the cached value matches
     * them for the instance's lifetime. Both HashCodeBuilder seeds must be odd.
     */
    override fun hashCode(): kotlin.Int {
        if (null == m_hashCode) {
            val hash = org.apache.commons.lang3.builder.HashCodeBuilder(15, 45)
    
            hash.append(this.singleItemHash)
            hash.append(this.randomizedOptionsCount)
            hash.append(this.socketTypeHash)
    
            m_hashCode = hash.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) {
            return true
        }

        // Only an object of exactly the same runtime class can be equal, so subclass instances are
        // excluded, and a null argument also returns false here.
        if (this::class.java != other?.let { it::class.java }) {
            return false
        }

        val compared = other as BnetDestinyVendorItemSocketOverride

        if (this.singleItemHash != compared.singleItemHash) { return false }
        if (this.randomizedOptionsCount != compared.randomizedOptionsCount) { return false }
        if (this.socketTypeHash != compared.socketTypeHash) { return false }

        return true
    }
}
