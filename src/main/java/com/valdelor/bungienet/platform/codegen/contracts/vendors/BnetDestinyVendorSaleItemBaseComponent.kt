/*
 * Data model for one item a vendor sells, with hand-written JSON reading and writing through
 * Jackson's streaming API. parseFromJson walks the tokens of one object into temporary locals,
 * then builds an instance that never changes. The serializeToJson overloads write the same field
 * names back out. Fields that are null are left out of the output, and nested costs are handed to
 * BnetDestinyItemQuantity in both directions. equals, hashCode and toString build on these
 * members, and toString shows the JSON form.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

/**
 * Every property is nullable because any key may be missing from the JSON or set to null;
 * parseFromJson leaves such properties null.
 */
open class BnetDestinyVendorSaleItemBaseComponent(
        val vendorItemIndex: Int?,
        val itemHash: Long?,
        val overrideStyleItemHash: Long?,
        val quantity: Int?,
        val costs: List<BnetDestinyItemQuantity>?,
        val overrideNextRefreshDate: DateTime?,
        val apiPurchasable: Boolean?) : BnetDataModel()
{
    /**
     * The hash is computed on first call and kept in m_hashCode. This is sound because every
     * property is a val.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val h_builder: HashCodeBuilder = HashCodeBuilder(19, 95)
            .append(this.vendorItemIndex)
            .append(this.itemHash)
            .append(this.overrideStyleItemHash)
            .append(this.quantity)
            // Each cost is appended one by one. A null list and an empty list both add nothing, so
            // they hash alike, while equals still tells them apart.
            if (costs != null) {
                for (obj in this.costs) {
                    h_builder.append(obj)
                }
            }
            h_builder.append(this.overrideNextRefreshDate)
            h_builder.append(this.apiPurchasable)
            m_hashCode = h_builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means an instance of a subclass is never equal to a base
        // instance, even with identical properties.
        if (this.javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyVendorSaleItemBaseComponent
        if (this.vendorItemIndex != other.vendorItemIndex) { return false }
        if (this.itemHash != other.itemHash) { return false }
        if (this.overrideStyleItemHash != other.overrideStyleItemHash) { return false }
        if (this.quantity != other.quantity) { return false }
        // List equality compares costs element by element, in order, using
        // BnetDestinyItemQuantity.equals.
        if (costs != other.costs) { return false }
        if (this.overrideNextRefreshDate != other.overrideNextRefreshDate) { return false }
        if (this.apiPurchasable != other.apiPurchasable) { return false }
        return true
    }

    companion object {
        /**
         * Builds a complete standalone JSON object as a String. Closing the generator flushes
         * buffered output into the writer before it is read.
         */
        fun serializeToJson(obj: BnetDestinyVendorSaleItemBaseComponent): String {
            val writer = StringWriter()
            val h_jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(h_jsonGen, obj, true)

            h_jsonGen.close()
            return writer.toString()
        }

        /**
         * With writeStart false, only the field entries are written, so a caller can place them
         * inside an object it has already opened. Null properties produce no key at all rather
         * than a JSON null.
         */
        fun serializeToJson(h_jsonGen: JsonGenerator, obj: BnetDestinyVendorSaleItemBaseComponent, writeStart: Boolean) {
            if (writeStart) {
                h_jsonGen.writeStartObject()
            }
            if (obj.vendorItemIndex != null) {
                h_jsonGen.writeFieldName("vendorItemIndex")
                h_jsonGen.writeNumber(obj.vendorItemIndex)
            }
            if (obj.itemHash != null) {
                h_jsonGen.writeFieldName("itemHash")
                h_jsonGen.writeNumber(obj.itemHash)
            }
            if (obj.overrideStyleItemHash != null) {
                h_jsonGen.writeFieldName("overrideStyleItemHash")
                h_jsonGen.writeNumber(obj.overrideStyleItemHash)
            }
            if (obj.quantity != null) {
                h_jsonGen.writeFieldName("quantity")
                h_jsonGen.writeNumber(obj.quantity)
            }
            if (obj.costs != null) {
                h_jsonGen.writeFieldName("costs")
                h_jsonGen.writeStartArray()
                for (cost in obj.costs) {
                    // Each cost is passed writeStart true, so each one becomes its own object
                    // inside the array.
                    BnetDestinyItemQuantity.serializeToJson(h_jsonGen, cost, true)
                }
                h_jsonGen.writeEndArray()
            }
            if (obj.overrideNextRefreshDate != null) {
                h_jsonGen.writeFieldName("overrideNextRefreshDate")
                // The Joda DateTime string form is written, and parseFromJson reads it back
                // through the DateTime(String) constructor.
                h_jsonGen.writeString(obj.overrideNextRefreshDate.toString())
            }
            if (obj.apiPurchasable != null) {
                h_jsonGen.writeFieldName("apiPurchasable")
                h_jsonGen.writeBoolean(obj.apiPurchasable)
            }

            if (writeStart) {
                h_jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorSaleItemBaseComponent? {
            // The parser must already sit on START_OBJECT. Any other token, such as a literal
            // null, has its subtree skipped and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var retVal: BnetDestinyVendorSaleItemBaseComponent

            var vendorItemIndexTemp: Int? = null
            var itemHashTemp: Long? = null
            var overrideStyleItemHashTemp: Long? = null
            var quantityTemp: Int? = null
            var costsTemp: MutableList<BnetDestinyItemQuantity>? = null
            var overrideNextRefreshDateTemp: DateTime? = null
            var apiPurchasableTemp: Boolean? = null

            // Each pass reads a key, moves onto its value, and stores it if the key is known. The
            // skipChildren call after the when then passes over any object or array value left
            // unread, such as one under an unknown key. For scalar values it does nothing.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName: String? = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "vendorItemIndex" ->
                        vendorItemIndexTemp = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "itemHash" ->
                        itemHashTemp = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "overrideStyleItemHash" ->
                        overrideStyleItemHashTemp = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "quantity" ->
                        quantityTemp = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "costs" -> {
                        // Any costs key gives a non-null list, even when its value is null or not
                        // an array. In that case the list stays empty.
                        costsTemp = ArrayList<BnetDestinyItemQuantity>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries, and entries that BnetDestinyItemQuantity cannot
                                // parse into an object, are dropped. For example, [null, {...}]
                                // becomes a one-element list.
                                val objTemp = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemQuantity.parseFromJson(jp)
                                if (objTemp != null)
                                    costsTemp.add(objTemp)
                            }
                        }
                    }
                    "overrideNextRefreshDate" ->
                        overrideNextRefreshDateTemp = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "apiPurchasable" ->
                        apiPurchasableTemp = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    else -> {}
                }
                //Done parsing the member
                jp.skipChildren()
            }

            // Keys that never appeared stay null. For example, {"itemHash":123} gives itemHash 123
            // and every other property null.
            retVal = BnetDestinyVendorSaleItemBaseComponent(vendorItemIndexTemp, itemHashTemp, overrideStyleItemHashTemp, quantityTemp, costsTemp, overrideNextRefreshDateTemp, apiPurchasableTemp)

            return retVal
        }

        /**
         * Wraps parseFromJson so that any exception during parsing becomes a null result instead
         * of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp -> try {
            BnetDestinyVendorSaleItemBaseComponent.parseFromJson(jp)
        } catch (ex: Exception) {
            null
        }
        }
    }
    /**
     * On a serialization failure, a warning is logged and an empty string is returned, so toString
     * never throws from here.
     */
    override fun toString(): String {
        try {
            return BnetDestinyVendorSaleItemBaseComponent.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyVendorSaleIt", "Failed to serialize ")
        }

        return ""
    }
}
