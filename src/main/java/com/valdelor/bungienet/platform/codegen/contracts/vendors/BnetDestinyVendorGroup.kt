/*
 * Represents a vendor group as an optional group hash plus an optional list of vendor hashes. It
 * has the same JSON round trip, cached hash and field-by-field equality as the vendor component.
 * Vendor hashes are typed as Number but are written and hashed as long values, and parsing
 * produces Long elements.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyVendorGroup(
     val vendorGroupHash: Long?,
     val vendorHashes: List<Number>?
) : BnetDataModel() {

    override fun toString(): String {
        var writer: String? = null
        try {
            writer = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyVendorGroup", "Failed to serialize ")
        }

        return writer ?: ""
    }

    override fun hashCode(): Int {
        // Each list element is appended as a long, so element order affects the hash. A null list
        // and an empty list produce the same hash, because neither adds anything after the group
        // hash.
        m_hashCode = m_hashCode ?: run {
            val hashCodeBuilder = HashCodeBuilder(57, 31)
                .append(vendorGroupHash)
            if (vendorHashes != null) {
                for (vendorHashesValue in vendorHashes!!) {
                    hashCodeBuilder.append(vendorHashesValue!!.toLong())
                }
            }
            hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val from = other as BnetDestinyVendorGroup?
        if (vendorGroupHash != from!!.vendorGroupHash) return false
        if (vendorHashes != from.vendorHashes) return false
        return true
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorGroup> { jp ->
            try {
                parseFromJson(jp)
            } catch (unused: Exception) {
                null
            }

        }

        fun serializeToJson(obj: BnetDestinyVendorGroup): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jg, obj, true)

            jg.close()
            return writer.toString()
        }

        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyVendorGroup, isStartEndObject: Boolean) {
            if (isStartEndObject) {
                jg.writeStartObject()
            }
            obj.vendorGroupHash?.let {
                jg.writeFieldName("vendorGroupHash")
                jg.writeNumber(it)
            }
            // A list that is present is written as a JSON array even when empty, so an empty list
            // and an absent one stay distinct after a round trip.
            obj.vendorHashes?.let { list ->
                jg.writeFieldName("vendorHashes")
                jg.writeStartArray()
                for (entry in list) {
                    jg.writeNumber(entry!!.toLong())
                }
                jg.writeEndArray()
            }
            if (isStartEndObject) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorGroup? {
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var vendorGroupHash: Long? = null
            var vendorHashes: MutableList<Number>? = null
            // A repeated field replaces its earlier value; for vendorHashes, a fresh list is
            // started.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                var __fieldName__: String? = jp.getCurrentName()

                jp.nextToken()

                if ("vendorGroupHash" == __fieldName__) {
                    vendorGroupHash = if ((jp.getCurrentToken() === JsonToken.VALUE_NULL)) null else jp.getLongValue()
                } else if ("vendorHashes" == __fieldName__) {
                    // The list is created as soon as the field appears. A field whose value is not
                    // an array, or is null, therefore gives an empty list rather than null.
                    vendorHashes = ArrayList()
                    if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                        while (jp.nextToken() !== JsonToken.END_ARRAY) {
                            var value: Long? = if ((jp.getCurrentToken() === JsonToken.VALUE_NULL)) null else jp.getLongValue()

                            // Null array entries are dropped, so [1, null, 2] reads as [1, 2].
                            value?.let {
                                vendorHashes.add(it!!)
                            }
                        }
                    }
                }
                // Skips unrecognised object or array values, as well as any object value given for
                // vendorHashes. After an array has been read to its end, this has no effect.
                jp.skipChildren()
            }
            return BnetDestinyVendorGroup(
                vendorGroupHash,
                vendorHashes)
        }
    }
}
