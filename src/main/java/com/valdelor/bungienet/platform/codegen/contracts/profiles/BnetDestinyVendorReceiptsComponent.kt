/*
 * Wraps an optional, mutable list of vendor receipts and converts it to and from JSON. Each
 * element is passed to BnetDestinyVendorReceipt's own serializeToJson and parseFromJson, so this
 * class only handles the surrounding array. hashCode is computed once and cached in m_hashCode.
 * toString returns the serialized JSON.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorReceipt
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Purchase receipts from the user that remain available to spend at a vendor.
 *
 * @property receipts The receipts the user has available.
 */
open class BnetDestinyVendorReceiptsComponent(
        var receipts: MutableList<BnetDestinyVendorReceipt>? = null) : BnetDataModel() {

    /**
     * Each receipt's own hashCode feeds the builder in list order. The result is cached after the
     * first call, so it reflects receipts as they were at that moment.
     */
    override fun hashCode(): Int {
        var hashCode: Int? = m_hashCode
        if (hashCode == null) {
            hashCode = HashCodeBuilder(93, 69)
                    .apply { if (this@BnetDestinyVendorReceiptsComponent.receipts != null) for (item in this@BnetDestinyVendorReceiptsComponent.receipts!!) append(item) }
                    .build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDestinyVendorReceiptsComponent

        // List equality is element by element and depends on order. A null list does not equal an
        // empty one, although both hash the same.
        if (receipts != other.receipts) return false

        return true
    }

    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // The exception is not logged. A failure makes toString return an empty string instead
            // of throwing.
            Logger.w("BnetDestinyVendorReceip", "Failed to serialize ")
        }

        return ""
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer, and any exception thrown while parsing
         * becomes a null result.
         */
        private val DESERIALIZER =
            ClassDeserializer {
                try {
                    return@ClassDeserializer parseFromJson(it)
                } catch (e: Exception) { }

                null
            }

        fun serializeToJson(obj:BnetDestinyVendorReceiptsComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes buffered output, so it must come before the writer is
            // read.
            generator.close()
            return writer.toString()
        }

        /**
         * Serialize the object to json
         * @param generator The json generator
         * @param obj The object
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorReceiptsComponent, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false, the caller must open and close the enclosing object
            // itself.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // Each receipt is written with writeStartAndEnd true, so it becomes its own object
            // inside the array. An empty list still writes "receipts":[], while a null list writes
            // no field.
            obj.receipts?.let { fld -> generator.writeFieldName("receipts"); generator.writeStartArray(); for (item2 in fld) { BnetDestinyVendorReceipt.serializeToJson(generator, item2, true) } ; generator.writeEndArray() }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Parse this object from json
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorReceiptsComponent? {
            // The parser must already be on this object's START_OBJECT. Otherwise the value is
            // skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var receipts: MutableList<BnetDestinyVendorReceipt>? = null
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "receipts" -> {
                                    // The list is created as soon as the field is seen, so
                                    // "receipts": null or a non-array value yields an empty list,
                                    // not null.
                                    receipts = ArrayList<BnetDestinyVendorReceipt>()
                                    if (jp.currentToken === JsonToken.START_ARRAY) {
                                        while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                            // Null entries are dropped, as is any entry whose
                                            // parse returns null. For example, [null, {...}] gives
                                            // at most one receipt.
                                            val item2 = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyVendorReceipt.parseFromJson(jp)
                                            if (item2 != null) receipts.add(item2)
                                        }
                                    }
                                }
                    }
                }

                // After a parsed array the parser sits on END_ARRAY and this does nothing. A
                // non-array value such as an object is skipped here.
                jp.skipChildren()
            }

            // A missing "receipts" field leaves the list null.
            return BnetDestinyVendorReceiptsComponent(receipts)
        }
    }
}
