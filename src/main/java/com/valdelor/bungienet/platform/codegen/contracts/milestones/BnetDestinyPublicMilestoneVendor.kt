/*
 * Holds two optional hash values and converts them to and from JSON with Jackson's streaming API.
 * serializeToJson writes only the non-null fields, either to a new string or into a caller's
 * generator. parseFromJson reads one object token by token into a new instance. toString reuses
 * the string serializer. equals and hashCode both use the same two fields, and the hash is stored
 * in m_hashCode after it is first computed.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

open class BnetDestinyPublicMilestoneVendor(
        val vendorHash: Long? = null,
        val previewItemHash: Long? = null
): BnetDataModel() {
    companion object {
        /**
         * Closing the generator flushes its output into the StringWriter before the text is read.
         * If both hashes are null, the result is {}.
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyPublicMilestoneVendor): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyPublicMilestoneVendor.serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        /**
         * With writeStartAndEndMarkers false, only the field pairs are written, for a caller that
         * has already opened the enclosing object.
         */
        @Throws(IOException::class)
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyPublicMilestoneVendor, writeStartAndEndMarkers: Boolean) {
            if (writeStartAndEndMarkers) { jg.writeStartObject() }
            obj.vendorHash?.let { current -> jg.writeFieldName("vendorHash"); jg.writeNumber(current) }
            obj.previewItemHash?.let { current -> jg.writeFieldName("previewItemHash"); jg.writeNumber(current) }
            if (writeStartAndEndMarkers) { jg.writeEndObject() }
        }

        private val DESERIALIZER: ClassDeserializer<BnetDestinyPublicMilestoneVendor> = BnetDestinyPublicMilestoneVendorDeserializer

        /**
         * Returns null when the current token is not START_OBJECT; otherwise reads until the
         * matching END_OBJECT. An explicit JSON null and a missing field both leave the value
         * null, and both are omitted when written again.
         */
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPublicMilestoneVendor? {
            val current = jp
            val value = if (current.currentToken != JsonToken.START_OBJECT) {
                current.skipChildren()
                null
            } else {
                var vendorHash: Long? = null
                var previewItemHash: Long? = null

                while (current.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = current.currentName
                    current.nextToken()

                    when (fieldName) {
                        "vendorHash" -> vendorHash = if (current.currentToken == JsonToken.VALUE_NULL) { null } else {
                            current.longValue
                        }
                        "previewItemHash" -> previewItemHash = if (current.currentToken == JsonToken.VALUE_NULL) { null } else {
                            current.longValue
                        }
                    }
                    // Skips the whole value of an unknown field that holds an object or array, so
                    // the next nextToken reaches a field name or END_OBJECT. Scalars need no
                    // skipping.
                    current.skipChildren()
                }

                BnetDestinyPublicMilestoneVendor(vendorHash, previewItemHash)
            }

            return value
        }

    }

    /**
     * Logs a warning and returns an empty string if serialization throws.
     */
    override fun toString(): String {
        var result: String
        try {
            result = BnetDestinyPublicMilestoneVendor.serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetDestinyPublicMilest", "Failed to serialize ")
            result = ""
        }
        return result
    }

    /**
     * After the first call the stored value is returned without reading vendorHash or
     * previewItemHash again.
     */
    override fun hashCode(): Int {
        return m_hashCode ?: {
            var hashCode = HashCodeBuilder(9, 31).apply {
                append(this@BnetDestinyPublicMilestoneVendor.vendorHash)
                append(this@BnetDestinyPublicMilestoneVendor.previewItemHash)
            }.build()
            m_hashCode = hashCode
            hashCode
        }()
    }

    /**
     * The exact same runtime class is required, so a subclass instance never equals a base
     * instance, even with the same field values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyPublicMilestoneVendor

        if (vendorHash != other.vendorHash) return false
        if (previewItemHash != other.previewItemHash) return false

        return true
    }

}
