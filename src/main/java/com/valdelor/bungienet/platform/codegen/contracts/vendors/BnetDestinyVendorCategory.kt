/*
 * Converts one vendor category, a display index plus a list of item indexes, to and from JSON with
 * Jackson's streaming API, and gives it value equality and a cached hash. Item indexes are held as
 * Number but are always read with intValue and written with toInt. The generator-based serializer
 * and the parser are also called by BnetDestinyVendorCategoriesComponent for each element of its
 * categories array.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter
import java.util.ArrayList

open class BnetDestinyVendorCategory(
        val displayCategoryIndex: Int?,
        val itemIndexes: List<Number>?) : BnetDataModel() {

    override fun toString(): String {
        val s = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyVendorCatego", "Failed to serialize ")
            null
        }
        return s ?: ""
    }

    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            val builder = HashCodeBuilder(73, 31)
            // A null displayCategoryIndex is appended too. Each item index is added as an int in
            // list order, and the result is cached in m_hashCode.
            builder.append(displayCategoryIndex)
            if (itemIndexes != null) {
                itemIndexes.forEach { builder.append(it.toInt()) }
            }
            result = builder
                    .toHashCode()
            m_hashCode = result
        }

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyVendorCategory

        if (displayCategoryIndex != other.displayCategoryIndex) return false
        // Parsed lists hold Integer elements, so two parsed categories with the same indexes in
        // the same order compare equal.
        if (itemIndexes != other.itemIndexes) return false
        return true
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorCategory> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyVendorCategory): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEndObject true the category is written as a complete object; the
         * categories component calls it that way for each array element.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyVendorCategory, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jsonGenerator.writeStartObject()
            }

            // A null property is omitted. Index 2 with items [4, 7] writes
            // {"displayCategoryIndex":2,"itemIndexes":[4,7]}, and a null list writes no
            // itemIndexes field.
            if (obj.displayCategoryIndex != null) {
                jsonGenerator.writeFieldName("displayCategoryIndex")
                jsonGenerator.writeNumber(obj.displayCategoryIndex)
            }
            if (obj.itemIndexes != null) {
                jsonGenerator.writeFieldName("itemIndexes")
                jsonGenerator.writeStartArray()
                obj.itemIndexes.forEach { jsonGenerator.writeNumber(it.toInt()) }
                jsonGenerator.writeEndArray()
            }

            if (writeStartAndEndObject) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorCategory? {
            // A non-object token is skipped and gives null, which the categories parser then drops
            // from its list.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var displayCategoryIndex: Int? = null
            var itemIndexes: MutableList<Number>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                when (fieldname) {
                    "displayCategoryIndex" -> displayCategoryIndex = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "itemIndexes" -> {
                        // The list is created before the token check, so "itemIndexes": null
                        // yields an empty list while an absent field leaves the list null.
                        itemIndexes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // JSON null entries are dropped, so [1, null, 2] becomes [1, 2].
                                val obj = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                                if (obj != null) {
                                    itemIndexes.add(obj)
                                }
                            }
                        }
                    }
                }
                // This leaves the parser on the value's last token, so the next nextToken reads
                // the following field name.
                jp.skipChildren()
            }

            return BnetDestinyVendorCategory(displayCategoryIndex, itemIndexes)
        }
    }
}
