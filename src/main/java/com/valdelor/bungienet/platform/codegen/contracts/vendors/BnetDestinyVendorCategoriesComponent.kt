/*
 * Converts a vendor's list of categories to and from JSON with Jackson's streaming API, and gives
 * the wrapper value equality and a cached hash. Each element is handed to
 * BnetDestinyVendorCategory's serializer and parser. Parsing expects the parser on the wrapper's
 * START_OBJECT and walks fields until END_OBJECT. toString returns the serialized JSON, or an
 * empty string on failure.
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

open class BnetDestinyVendorCategoriesComponent(
        val categories: List<BnetDestinyVendorCategory>?) : BnetDataModel() {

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
            // Categories are appended in order, so the same categories in another order usually
            // hash differently. The result is cached in m_hashCode after the first call.
            val builder = HashCodeBuilder(85, 57)
            if (categories != null) {
                categories.forEach { builder.append(it) }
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
        other as BnetDestinyVendorCategoriesComponent

        // List equality compares categories element by element in order, using
        // BnetDestinyVendorCategory.equals.
        return !(categories != other.categories)
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorCategoriesComponent> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyVendorCategoriesComponent): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEndObject false, the categories field is written into an object the
         * caller already opened.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyVendorCategoriesComponent, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jsonGenerator.writeStartObject()
            }

            if (obj.categories != null) {
                jsonGenerator.writeFieldName("categories")
                jsonGenerator.writeStartArray()
                // Each element is written as its own complete object, so a list of two gives an
                // array of two objects.
                obj.categories.forEach { BnetDestinyVendorCategory.serializeToJson(jsonGenerator, it, true) }
                jsonGenerator.writeEndArray()
            }

            if (writeStartAndEndObject) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorCategoriesComponent? {
            // A non-object value is skipped whole and produces null rather than an empty
            // component.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var categories: MutableList<BnetDestinyVendorCategory>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                when (fieldname) {
                    "categories" -> {
                        // The list is created before the token is checked. So "categories": null,
                        // or any non-array value, yields an empty list, while an absent field
                        // leaves categories null.
                        categories = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements and elements the category parser rejects are
                                // dropped, so [{...}, null, 3] keeps only the first.
                                val obj = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyVendorCategory.parseFromJson(jp)
                                if (obj != null) {
                                    categories.add(obj)
                                }
                            }
                        }
                    }
                }
                // After an array the parser sits on END_ARRAY and this does nothing. It matters
                // for unknown fields that hold nested structures.
                jp.skipChildren()
            }

            return BnetDestinyVendorCategoriesComponent(categories)
        }
    }
}
