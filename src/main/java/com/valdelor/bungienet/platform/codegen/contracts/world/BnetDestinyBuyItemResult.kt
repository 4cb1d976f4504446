/*
 * Holds the result of a buy: a set of status flags plus the added and removed item lists, which
 * are passed up to BnetInventoryChangedResponse. The companion writes instances as JSON through a
 * Jackson JsonGenerator and reads them back with a streaming JsonParser, delegating each item to
 * BnetDestinyItemComponent. The status set travels as a single integer bitmask and is converted by
 * BnetVendorItemStatus. hashCode is computed once and cached in m_hashCode, while equals compares
 * the three values directly.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.valdelor.bungienet.platform.codegen.contracts.responses.BnetInventoryChangedResponse
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Only status is stored here; the two lists go to the superclass constructor and are read back
 * below as addedInventoryItems and removedInventoryItems.
 */
class BnetDestinyBuyItemResult(
    val status: EnumSet<BnetVendorItemStatus>?,
    addedInventoryItems: MutableList<BnetDestinyItemComponent>?,
    removedInventoryItems: MutableList<BnetDestinyItemComponent>?)
    : BnetInventoryChangedResponse(addedInventoryItems, removedInventoryItems) {

    /**
     * Renders the object as JSON; if serialization throws, a warning is logged and an empty string
     * is returned, so the result is never null.
     */
    override fun toString(): String {
        var result: String?
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyBuyItemResul", "Failed to serialize ")
            result = null
        }

        return result ?: ""
    }

    /**
     * The hash is built on the first call and then reused, so changing status or either list
     * afterwards does not change it. Each status flag contributes its int value, and each list
     * contributes its elements in order. A null collection adds nothing, so null and empty
     * collections hash the same.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(53, 33)
            if (status != null) {
                for (field in status) {
                    builder.append(field.value)
                }
            }
            if (addedInventoryItems != null) {
                for (field in addedInventoryItems) {
                    builder.append(field)
                }
            }
            if (removedInventoryItems != null) {
                for (field in removedInventoryItems) {
                    builder.append(field)
                }
            }

            m_hashCode = builder.build()
        }
        return m_hashCode!!;
    }

    /**
     * Requires the exact same runtime class, then compares status and both lists with their own
     * equals, where a null value equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyBuyItemResult

        if (status != other.status) {
            return false
        }
        if (addedInventoryItems != other.addedInventoryItems) {
            return false
        }
        if (removedInventoryItems != other.removedInventoryItems) {
            return false
        }

        return true
    }

    companion object {
        /**
         * Public entry point that wraps parseFromJson; any exception becomes null.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyBuyItemResult?> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(value: BnetDestinyBuyItemResult): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jgen, value, true)

            jgen.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, value: BnetDestinyBuyItemResult, includeStartEndObject: Boolean) {

            if (includeStartEndObject) {
                jgen.writeStartObject()
            }

            if (value.status != null) {
                jgen.writeFieldName("status")
                // The flag set is written as one number, the OR of its members' values.
                jgen.writeNumber(BnetVendorItemStatus.enumSetValue(value.status))
            }
            if (value.addedInventoryItems != null) {
                jgen.writeFieldName("addedInventoryItems")
                jgen.writeStartArray()
                for (field in value.addedInventoryItems) {
                    // Each item is written as a full object of its own, so the array holds one
                    // object per list element.
                    BnetDestinyItemComponent.serializeToJson(jgen, field, true)
                }
                jgen.writeEndArray()
            }
            if (value.removedInventoryItems != null) {
                jgen.writeFieldName("removedInventoryItems")
                jgen.writeStartArray()
                for (field in value.removedInventoryItems) {
                    BnetDestinyItemComponent.serializeToJson(jgen, field, true)
                }
                jgen.writeEndArray()
            }

            if (includeStartEndObject) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyBuyItemResult? {
            val retVal: BnetDestinyBuyItemResult? = null

            var _status: EnumSet<BnetVendorItemStatus>? = null
            var _addedInventoryItems: MutableList<BnetDestinyItemComponent>? = null
            var _removedInventoryItems: MutableList<BnetDestinyItemComponent>? = null

            var curToken = jp.currentToken

            // Make sure we are starting with a START_OBJECT
            if (curToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return retVal
            }

            // Each pass reads a field name, then advances onto that field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {

                val fieldName = jp.currentName
                curToken = jp.nextToken()

                when (fieldName) {
                    "status" -> {
                        // A JSON null leaves status null; otherwise the integer is expanded into a
                        // flag set by fromInt.
                        _status = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetVendorItemStatus.fromInt(jp.intValue)
                    }

                    "addedInventoryItems" -> {
                        // The list is created before the token is checked, so a null or non-array
                        // value gives an empty list, not null. Null elements, and elements whose
                        // parse returns null, are dropped.
                        _addedInventoryItems = ArrayList()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val _tmp_addedInventoryItems: BnetDestinyItemComponent?
                                _tmp_addedInventoryItems = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyItemComponent.parseFromJson(jp)
                                if (_tmp_addedInventoryItems != null) {
                                    _addedInventoryItems!!.add(_tmp_addedInventoryItems)
                                }
                            }
                        }
                    }

                    "removedInventoryItems" -> {
                        _removedInventoryItems = ArrayList()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val _tmp_removedInventoryItems: BnetDestinyItemComponent?
                                _tmp_removedInventoryItems = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyItemComponent.parseFromJson(jp)
                                if (_tmp_removedInventoryItems != null) {
                                    _removedInventoryItems!!.add(_tmp_removedInventoryItems)
                                }
                            }
                        }
                    }

                    else -> {
                    }
                }

                // For an unrecognised object or array value, this skips to the matching end token
                // so that the next pass starts at a field name. For scalars, and for arrays
                // already consumed to END_ARRAY, it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyBuyItemResult(_status, _addedInventoryItems, _removedInventoryItems)
        }
    }
}
