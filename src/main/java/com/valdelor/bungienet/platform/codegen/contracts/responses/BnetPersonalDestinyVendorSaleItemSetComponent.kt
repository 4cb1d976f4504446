/*
 * Converts a personal vendor sale-item set, a map from integer keys to sale-item components held
 * by the base class, to and from Jackson JSON. serializeToJson writes the map as a JSON object
 * whose keys are the integers' decimal text, and parseFromJson reads those names back with toInt,
 * delegating each value to BnetDestinyVendorSaleItemComponent. toString returns that JSON, and
 * hashCode and equals use only saleItems, with the hash stored in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorSaleItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.vendors.BnetDestinyVendorSaleItemSetComponentDestinyVendorSaleItemComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetPersonalDestinyVendorSaleItemSetComponent : BnetDestinyVendorSaleItemSetComponentDestinyVendorSaleItemComponent {

    constructor(
        saleItems: MutableMap<Int, BnetDestinyVendorSaleItemComponent>?
    ) : super(saleItems)

    /**
     * Returns the JSON form of the object, or an empty string after logging a warning if
     * serialization throws.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
            return ""
        }

    }

    // m_hashCode caches the computed hash and is declared in the base class
    override fun hashCode(): Int {
        // The hash is computed once from saleItems and reused afterwards, even if the map is later
        // modified.
        var hashcode = m_hashCode
        if (hashcode == null) {
            val builder = HashCodeBuilder(49, 73)
            builder.append(saleItems)

            hashcode = builder.build()
            m_hashCode = hashcode
        }
        return hashcode
    }

    override fun equals(__other: Any?): Boolean {
        if (this === __other) {
            return true
        }
        // Requiring the exact same runtime class keeps a subclass instance from ever equalling an
        // instance of this class.
        if (javaClass != __other?.javaClass) {
            return false
        }

        val __that = __other as BnetPersonalDestinyVendorSaleItemSetComponent
        if (saleItems != __that.saleItems) {
            return false
        }

        return true
    }

    companion object {
        private const val LOG_TAG = "BnetPersonalDestinyVend"

        private val DESERIALIZER = ClassDeserializer { jp -> try {parseFromJson(jp) } catch (ex: Exception) { null; } }

        fun serializeToJson(__obj: BnetPersonalDestinyVendorSaleItemSetComponent): String {
            val __jsonWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(__jsonWriter)
            serializeToJson(jg, __obj, true)
            jg.close()
            return __jsonWriter.toString()
        }

        /**
         * With __includeStartAndEnd false only the saleItems field is written, so a caller can
         * place it inside an object it has opened itself.
         */
        fun serializeToJson(__jgen: JsonGenerator, __obj: BnetPersonalDestinyVendorSaleItemSetComponent, __includeStartAndEnd: Boolean) {
            if (__includeStartAndEnd) {
                __jgen.writeStartObject()
            }
            val saleItems = __obj.saleItems
            if (saleItems != null) {
                __jgen.writeFieldName("saleItems")
                __jgen.writeStartObject()
                for ((key, value) in saleItems) {
                    val __saleItems_key = key
                    val __saleItems_value = value

                    // JSON names must be strings, so an integer key such as 42 is written as the
                    // name "42".
                    __jgen.writeFieldName(__saleItems_key.toString())
                    BnetDestinyVendorSaleItemComponent.serializeToJson(__jgen, __saleItems_value, true)
                }
                __jgen.writeEndObject()
            }

            if (__includeStartAndEnd) {
                __jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(__jp: JsonParser): BnetPersonalDestinyVendorSaleItemSetComponent? {
            // The parser must already be positioned on START_OBJECT; otherwise the value is
            // skipped and null is returned.
            if (__jp.currentToken != JsonToken.START_OBJECT) {
                __jp.skipChildren()
                return null
            }

            var saleItems: MutableMap<Int, BnetDestinyVendorSaleItemComponent>? = null

            while (__jp.nextToken() != JsonToken.END_OBJECT) {
                val __currentName = __jp.currentName
                __jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if ("saleItems".equals(__currentName)) {
                    // Created before the token check, so a null or non-object saleItems value
                    // yields an empty map rather than null.
                    saleItems = mutableMapOf()
                    if (__jp.currentToken == JsonToken.START_OBJECT) {
                        while (__jp.nextToken() != JsonToken.END_OBJECT) {
                            // toInt parses the name as decimal, so "007" becomes 7 and is written
                            // back as "7"; a non-numeric name throws NumberFormatException, which
                            // is not an IOException and escapes this method.
                            val __saleItems_key = if (__jp.currentToken == JsonToken.VALUE_NULL) null else __jp.text?.toInt()
                            __jp.nextToken()
                            val __saleItems_value = if (__jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyVendorSaleItemComponent.parseFromJson(__jp)

                            // Entries whose value is null or does not parse are left out of the
                            // map.
                            if (__saleItems_key != null && __saleItems_value != null) {
                                saleItems[__saleItems_key] = __saleItems_value
                            }
                        }
                    }
                }

                // Skips the full value of any field other than saleItems so the loop resumes on
                // the next field name.
                __jp.skipChildren()
            }

            // If saleItems never appeared in the JSON, the component is built with a null map.
            return BnetPersonalDestinyVendorSaleItemSetComponent(saleItems)
        }
    }
}
