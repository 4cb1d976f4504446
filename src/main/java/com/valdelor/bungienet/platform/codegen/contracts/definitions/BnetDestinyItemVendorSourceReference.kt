/*
 * Carries one vendor reference for an item source, an optional vendor hash and an optional list of
 * sale indexes, and converts it to and from JSON with Jackson's streaming API. parseFromJson reads
 * an object token by token into locals and builds the instance at the end. The serializeToJson
 * overloads write the non-null fields back in a fixed order, and toString reuses them.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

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

/**
 * A reference to a vendor, and the indexes of the vendor's sales that you'll receive if you
 * get this item from this vendor.
 */
open class BnetDestinyItemVendorSourceReference(
        // The hash that can be used to look up the vendor definition for this item source.
        val vendorHash: Long?,
        // The indexes of the vendor's sales that you'll receive if you get this item from this vendor.
        val vendorItemIndexes: MutableList<Int>?,
): BnetDataModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so a subclass instance never equals one of this class.
        // Past this check other is non-null, which the !! below relies on.
        if (javaClass != other?.javaClass) {
            return false
        }
        val o = other as BnetDestinyItemVendorSourceReference?
        if ((vendorHash != o!!.vendorHash)) {
            return false
        }
        if ((vendorItemIndexes != o.vendorItemIndexes)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val hbc = HashCodeBuilder(13, 45)
            hbc.append(vendorHash)
            // The hash is built once and then cached. Elements go in in list order, matching
            // equals. A null list and an empty list hash alike but are not equal.
            if (vendorItemIndexes != null) {
                for(element in vendorItemIndexes) {
                    hbc.append(element)
                }
            }

            m_hashCode = hbc.build()
            return m_hashCode!!
        }
        return m_hashCode!!
    }

    /**
     * Logs a warning and returns an empty string if serialization throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemVendorSo", "Failed to serialize ")
            ""
        }
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyItemVendorSourceReference): String {
            val ow = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(ow)!!
            serializeToJson(generator, obj, true)
            // Closing flushes the generator's buffered output into the StringWriter before it is
            // read.
            generator.close()
            return ow.toString()
        }

        /**
         * With writeStartEnd false, only the field entries are written, for a caller that has
         * already opened the object. Null fields are omitted, not written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemVendorSourceReference, writeStartEnd: Boolean) {

            if (writeStartEnd) {
                generator.writeStartObject()
            }

            var m_vendorHash = obj.vendorHash
            if (m_vendorHash != null) {
                generator.writeFieldName("vendorHash")
                generator.writeNumber(m_vendorHash)
            }
            var m_vendorItemIndexes = obj.vendorItemIndexes
            if (m_vendorItemIndexes != null) {
                generator.writeFieldName("vendorItemIndexes")
                generator.writeStartArray()
                for(value in m_vendorItemIndexes) {
                    generator.writeNumber(value)
                }
                generator.writeEndArray()
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser on START_OBJECT; any other token has its subtree skipped and yields
         * null. Unknown keys are ignored, and a repeated key keeps its last value.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemVendorSourceReference? {
            val start: BnetDestinyItemVendorSourceReference? = null

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return start
            }

            // Variables
            var vendorHash: Long? = null
            var vendorItemIndexes: MutableList<Int>? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken()
                when(curName) {
                    "vendorHash" -> vendorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "vendorItemIndexes" -> {
                        // A present key always gives a list. A null or non-array value gives an
                        // empty one, and [3, null, 5] gives [3, 5]. Only a missing key leaves
                        // null.
                        vendorItemIndexes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val parsedInt: Int? = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                                if (parsedInt != null) {
                                    vendorItemIndexes.add(parsedInt)
                                }
                            }
                        }
                    }

                }

                // Skips nested content under unrecognized keys. It does nothing on scalars or on
                // the END_ARRAY left by the list branch.
                jp.skipChildren()
            }

            return BnetDestinyItemVendorSourceReference(
                vendorHash,
                vendorItemIndexes
            )
        }
    }
}
