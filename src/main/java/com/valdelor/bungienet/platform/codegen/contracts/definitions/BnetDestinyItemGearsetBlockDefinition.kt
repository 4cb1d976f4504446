/*
 * Holds a gear set block, made of an optional maximum count and an optional list of item hashes,
 * and converts it to and from JSON with Jackson's streaming parser and generator. serializeToJson
 * writes the fields, parseFromJson rebuilds an instance from a parser positioned on an object, and
 * toString returns that JSON. equals compares both fields. hashCode folds each list element into
 * one builder and stores the result in m_hashCode.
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

/** A gear set block: a tracking maximum and the list of items belonging to it. */
class BnetDestinyItemGearsetBlockDefinition(
        /** If there is a specific maximum value for the count of items selected in this block, define it here, regardless of whether it matches the number of items in the list. */
        val trackingValueMax: kotlin.Int?,
        /** The list of item hashes in this Gear Set. */
        val itemList: kotlin.collections.List<kotlin.Long>?) : BnetDataModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemGearsetBlockDefinition
        if (trackingValueMax != other.trackingValueMax) return false
        // Lists compare element by element in order, so the same hashes in a different order are
        // not equal.
        if (itemList != other.itemList) return false
        return true
    }
    override fun hashCode(): Int {
        val inHash = m_hashCode
        if (inHash == null) {
            // The builder starts at 21 and multiplies by 9 for each value. trackingValueMax 2 with
            // itemList [5] gives 21*9+2 = 191, then 191*9+5 = 1724.
            val builder = HashCodeBuilder(21, 9)
            builder.append(trackingValueMax)
            // A null list and an empty list both append nothing and hash the same, though equals
            // treats them as different.
            if (itemList != null) {
                for(item in itemList) { builder.append(item) }
            }
            val hash = builder.build()
            m_hashCode = hash
            return hash
        }
        return inHash
    }
    override fun toString(): String {
        // A serialization failure is logged and yields an empty string instead of an exception.
        return try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyItemGearsetB", "Failed to serialize "); null } ?: ""
    }
    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemGearsetBlockDefinition> { jsonParser -> try { BnetDestinyItemGearsetBlockDefinition.parseFromJson(jsonParser) } catch (e: Exception) { null } }
        fun serializeToJson(obj: BnetDestinyItemGearsetBlockDefinition): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            // Closing flushes the generator's buffered text into the writer before it is read.
            g.close()
            return writer.toString()
        }
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyItemGearsetBlockDefinition, start: Boolean) {
            if (start) jsonGenerator.writeStartObject()
            obj.trackingValueMax?.let { value -> jsonGenerator.writeFieldName("trackingValueMax"); jsonGenerator.writeNumber(value)  }
            // The array is written one element at a time, so an empty list produces [] while a
            // null list leaves the field out.
            obj.itemList?.let { value -> jsonGenerator.writeFieldName("itemList"); jsonGenerator.writeStartArray(); for(v in value) { jsonGenerator.writeNumber(v) }
            jsonGenerator.writeEndArray() }
            if (start) jsonGenerator.writeEndObject()
        }
        @Throws(IOException::class)
        fun parseFromJson(parser: JsonParser): BnetDestinyItemGearsetBlockDefinition? {
            // The parser must be on the object's opening token. Any other value is skipped,
            // including a whole nested array, and null is returned.
            if (parser.currentToken != JsonToken.START_OBJECT) {
                parser.skipChildren()
                return null
            }

            var trackingValueMax: Int? = null
            // An ArrayList is used so that elements can be appended while the array is read.
            var itemList: ArrayList<Long>? = null
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                parser.nextToken()
                // When itemList is present, the result is a list even if the value is JSON null or
                // not an array, and in that case the list stays empty.
                when (fieldName) {
                    "trackingValueMax" -> trackingValueMax = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.intValue
                    "itemList" -> { itemList = ArrayList<Long>(); if (parser.currentToken == JsonToken.START_ARRAY) { while (parser.nextToken() != JsonToken.END_ARRAY) {
                    // Each element is read as a long and null entries are dropped, so [1, null, 2]
                    // becomes [1, 2].
                    val inlineArrayItem = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.longValue
                    // null entries are skipped
                    if (inlineArrayItem != null) { itemList.add(inlineArrayItem) } } } }
                }
                // After the itemList branch the parser sits on END_ARRAY, where this does nothing.
                // For an unknown field holding an object or array, it skips the whole value.
                parser.skipChildren()
            }
            // Fields absent from the JSON stay null.
            return BnetDestinyItemGearsetBlockDefinition(trackingValueMax, itemList)
        }
    }
}
