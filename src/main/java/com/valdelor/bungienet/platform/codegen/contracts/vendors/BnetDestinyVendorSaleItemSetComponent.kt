/*
 * Holds a map of sale items keyed by integer index and converts it to and from JSON with Jackson,
 * writing each integer key as an object field name. toString and DESERIALIZER both go through the
 * companion's serializeToJson and parseFromJson. parseFromJson expects the parser to be positioned
 * on the object's START_OBJECT token and consumes the parser up to that object's END_OBJECT.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

import android.util.Log
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.LinkedHashMap
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

/**
 * A set of sale items, represented as a dictionary with integer keys written as strings.
 */
open class BnetDestinyVendorSaleItemSetComponent (
    /**
     * The dictionary of index => sale item.
     * @nullable
     */
    val saleItems: Map<Int, BnetDestinyVendorSaleItemComponent>? = null
) : BnetDataModel() {
    /**
     * Produces the JSON text, or an empty string after logging a warning when serialization throws
     * IOException.
     */
    override fun toString(): String {
        var retStr: String? = null
        try {
            retStr = serializeToJson(this)
        } catch (ex: IOException) {
            Log.w(BnetDestinyVendorSaleItemSetComponent.LOG_TAG, "Failed to serialize ")
        }

        if (retStr != null) {
            return retStr
        }

        return ""
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and reused afterwards; 71 and 3 are the builder's
        // initial value and multiplier.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(71, 3)
                .append(saleItems)

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(compareObj: Any?): Boolean {
        if (this === compareObj) {
            return true
        }

        // Compares exact runtime classes, so a null argument or an instance of a subclass of this
        // open class is never equal.
        if (javaClass != compareObj?.javaClass) {
            return false
        }

        val other = compareObj as BnetDestinyVendorSaleItemSetComponent?
        if (this.saleItems != other!!.saleItems) {
            return false
        }

        return true
    }

    companion object {
        private val LOG_TAG = "BnetDestinyVendorSaleIt"

        /**
         * Prints the stack trace and yields null when parsing throws IOException or JSONException.
         */
        val DESERIALIZER = ClassDeserializer<BnetDestinyVendorSaleItemSetComponent> { jp ->
            try {
                BnetDestinyVendorSaleItemSetComponent.parseFromJson(jp)
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyVendorSaleItemSetComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetDestinyVendorSaleItemSetComponent.serializeToJson(generator, obj, true)

            // Closing the generator flushes its buffered output into the writer, so the writer is
            // read only afterwards.
            generator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorSaleItemSetComponent, writeStartAndEnd: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            run {
                val objCast = obj
                // A null map leaves out the "saleItems" field entirely instead of writing a JSON
                // null.
                if (objCast.saleItems != null) {
                    generator.writeFieldName("saleItems")
                    generator.writeStartObject()

                    for ((intValue, value) in objCast.saleItems) {
                        // Each key is written as its decimal string, for example index 3 becomes
                        // field "3", followed by the item as a complete nested object.
                        generator.writeFieldName(intValue.toString())
                        BnetDestinyVendorSaleItemComponent.serializeToJson(generator, value, true)
                    }

                    generator.writeEndObject()
                }
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorSaleItemSetComponent? {
            // When the parser is not at an object, skipChildren skips a nested array or object
            // value, and the method returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var saleItems: MutableMap<Int, BnetDestinyVendorSaleItemComponent>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val curTokenName = jp.currentName
                // Moves from the field name to its value, so the when branch sees the value token.
                jp.nextToken()
                when (curTokenName) {
                    "saleItems" -> {
                        // The map is created before the type check, so "saleItems": null or a
                        // non-object value yields an empty map rather than null.
                        saleItems = LinkedHashMap()
                        if (jp.currentToken != JsonToken.START_OBJECT) {
                            jp.skipChildren()
                            continue
                        }

                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            var saleItemsKey: Int? = null
                            if (jp.currentToken != JsonToken.VALUE_NULL) {
                                // The current token is the entry's field name; a key that is not
                                // an integer makes toInt throw NumberFormatException out of this
                                // method.
                                val saleItemsKeyStr: String? = jp.text
                                if (saleItemsKeyStr != null) {
                                    saleItemsKey = saleItemsKeyStr.toInt()
                                }
                            }

                            jp.nextToken()

                            var saleItemsVal: BnetDestinyVendorSaleItemComponent? = null
                            if (jp.currentToken != JsonToken.VALUE_NULL) {
                                saleItemsVal = BnetDestinyVendorSaleItemComponent.parseFromJson(jp)
                            }
                            // Entries whose value is JSON null are dropped, so {"5": null} adds
                            // nothing.
                            if (saleItemsKey != null && saleItemsVal != null) {
                                saleItems.put(saleItemsKey, saleItemsVal)
                            }
                        }
                    }

                    else -> jp.skipChildren()
                }
            }

            // If the input has no "saleItems" field, the map stays null.
            return BnetDestinyVendorSaleItemSetComponent(saleItems)
        }
    }
}
