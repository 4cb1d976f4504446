/*
 * Converts milestone content, made of two text fields, a list of tip strings and a list of
 * item-category objects, to and from JSON with Jackson's streaming API. serializeToJson writes the
 * non-null fields and hands each category to
 * BnetDestinyMilestoneContentItemCategory.serializeToJson. parseFromJson reads from an opening
 * brace, HTML-unescapes every string and passes each category object to that class's
 * parseFromJson. toString reuses the string serializer; equals compares all four fields, and
 * hashCode folds in each list element and keeps the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

open class BnetDestinyMilestoneContent(
    val about: String? = null,
    val status: String? = null,
    val tips: List<String>? = null,
    val itemCategories: List<BnetDestinyMilestoneContentItemCategory>? = null
) : BnetDataModel() {
    companion object {
        /** JSON field names */
        private const val ABOUT_KEY = "about"
        private const val STATUS_KEY = "status"
        private const val TIPS_KEY = "tips"
        private const val ITEM_CATEGORIES_KEY = "itemCategories"

        /**
         * Deserialize an object of this type from a JSON parser.
         * The parser should have the current token set to the beginning of an object.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyMilestoneContent> = ClassDeserializer { jp ->
            var obj: BnetDestinyMilestoneContent? = null
            // IOException and JSONException are printed and yield null instead of propagating to
            // the caller.
            try {
                obj = parseFromJson(jp)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            obj
        }

        /**
         * Serialize the data model to a JSON string
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyMilestoneContent): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output, so the StringWriter holds the
            // complete text before it is read.
            generator.close()
            return stringWriter.toString()
        }

        /**
         * Write the fields of the data model to a JSON generator, optionally wrapped in an object
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyMilestoneContent, writeStartAndEnd: Boolean) {
            // False writes only the fields, for a caller that has already opened the enclosing
            // object.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            val about = obj.about
            // Null fields are left out rather than written as JSON null, and parsing leaves absent
            // fields null, so they survive a round trip.
            if (about != null) {
                generator.writeFieldName(ABOUT_KEY)
                generator.writeString(about)
            }
            val status = obj.status
            if (status != null) {
                generator.writeFieldName(STATUS_KEY)
                generator.writeString(status)
            }
            val tips = obj.tips
            if (tips != null) {
                generator.writeFieldName(TIPS_KEY)
                generator.writeStartArray()
                for (tipsEntry in tips) {
                    generator.writeString(tipsEntry)
                }
                generator.writeEndArray()
            }
            val itemCategories = obj.itemCategories
            if (itemCategories != null) {
                generator.writeFieldName(ITEM_CATEGORIES_KEY)
                generator.writeStartArray()
                for (itemCategoriesEntry in itemCategories) {
                    // Each category is written as its own braced object inside the array, matching
                    // the per-element parse in parseFromJson.
                    BnetDestinyMilestoneContentItemCategory.serializeToJson(generator, itemCategoriesEntry, true)
                }
                generator.writeEndArray()
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Deserialize an object of this type from a JSON parser.
         * The parser should have the current token set to the beginning of an object.
         */
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneContent? {
            var about: String? = null
            var status: String? = null
            var tips: MutableList<String>? = null
            var itemCategories: MutableList<BnetDestinyMilestoneContentItemCategory>? = null
            // Any other starting token gives null; skipChildren passes over an array or object and
            // does nothing for a scalar, keeping the caller's parser in step.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Each pass reads a field name, then nextToken moves onto its value for the when to
            // consume; a repeated key keeps the last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()

                when (propertyName) {
                    ABOUT_KEY -> {
                            // HTML entities are decoded on read, e.g. "Tips &amp; Tricks" becomes
                            // "Tips & Tricks". Serializing writes the decoded text, so the output
                            // can differ from the JSON that was read.
                            about = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null
                    }

                    STATUS_KEY -> {
                            status = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null
                    }

                    TIPS_KEY -> {
                        // The list is created before the value is checked, so "tips": null or a
                        // non-array value gives an empty list rather than null.
                        val tipsList = mutableListOf<String>()
                        tips = tipsList
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are skipped, and a number element becomes its
                                // text, e.g. 3 is stored as "3".
                                val value = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null

                                if (value != null) {
                                    tipsList.add(value)
                                }
                            }
                        }
                    }

                    ITEM_CATEGORIES_KEY -> {
                        val itemCategoriesList = mutableListOf<BnetDestinyMilestoneContentItemCategory>()
                        itemCategories = itemCategoriesList
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // The nested parser starts on the element's opening brace and
                                // stops on its closing brace, so the next nextToken reaches the
                                // following element; a non-object element gives null and is
                                // dropped.
                                val value = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyMilestoneContentItemCategory.parseFromJson(jp) else null
                                if (value != null) {
                                    itemCategoriesList.add(value)
                                }
                            }
                        }
                    }
                }

                // This is a no-op after scalars and after the tips and itemCategories loops, which
                // stop on their closing bracket; it skips the subtree of an unknown field's object
                // or array.
                jp.skipChildren()
            }

            return BnetDestinyMilestoneContent(about, status, tips, itemCategories)
        }
    }

    override fun toString(): String {
        var json: String? = null
        try {
            // On an IOException a warning is logged and the empty string is returned instead of
            // throwing.
            json = serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetDestinyMilestoneCon", "Failed to serialize ")
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        var hashCode = m_hashCode
        // Computed only on the first call and kept in m_hashCode; elements are appended one by
        // one, so a null list and an empty list add nothing and hash alike, while equals still
        // tells them apart.
        if (hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(41, 61)
            hashCodeBuilder.append(about)
            hashCodeBuilder.append(status)
            if (tips != null) {
                for (tipsEntry in tips) {
                    hashCodeBuilder.append(tipsEntry)
                }
            }
            if (itemCategories != null) {
                for (itemCategoriesEntry in itemCategories) {
                    hashCodeBuilder.append(itemCategoriesEntry)
                }
            }

            hashCode = hashCodeBuilder.build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // javaClass must match exactly, so an instance of a subclass never equals a plain instance
        // of this open class.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyMilestoneContent

        if (about != other.about) return false
        if (status != other.status) return false
        // List equality checks elements in order, so the same tips in another order are unequal.
        if (tips != other.tips) return false
        if (itemCategories != other.itemCategories) return false

        return true
    }
}
