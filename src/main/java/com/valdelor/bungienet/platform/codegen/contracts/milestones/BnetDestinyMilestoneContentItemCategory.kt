/*
 * Holds a titled category with its list of item hashes and converts it to and from JSON using
 * Jackson's streaming API. serializeToJson writes only the non-null fields. parseFromJson reads
 * them back from a parser positioned on an object's opening token and ignores fields it does not
 * know. hashCode and equals both work from the two constructor values, and hashCode stores its
 * result in m_hashCode so later calls reuse it.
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
import java.util.ArrayList

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

open class BnetDestinyMilestoneContentItemCategory(
    val title: String? = null,
    /**
     * The unique identifiers for the specific items that are part of this category.
     */
    val itemHashes: List<Long>? = null) : BnetDataModel() {

    override fun toString(): String {
        try {
            // Yields the full JSON object text. On an IOException a warning is logged and an empty
            // string is returned instead.
            return serializeToJson(this)
        } catch (e: IOException) {
            Log.w("BnetDestinyMilestoneCon", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        val cachedHashCode = m_hashCode
        return if (cachedHashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(93, 19)

            hashCodeBuilder.append(title)
            // A null list and an empty list both add nothing here, so they hash alike even though
            // equals tells them apart.
            if (itemHashes != null) {
                for (obj in itemHashes!!) {
                    hashCodeBuilder.append(obj)
                }
            }
            val newHashCode = hashCodeBuilder.build()
            m_hashCode = newHashCode
            newHashCode
        } else {
            cachedHashCode
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a plain instance, even with identical fields.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDestinyMilestoneContentItemCategory
        if (title != that.title)
            return false
        return itemHashes == that.itemHashes
    }

    companion object {
        /**
         * Adapts parseFromJson to the ClassDeserializer interface: an IOException or JSONException
         * is printed and null is returned in place of a result.
         */
        private val DESERIALIZER = object : ClassDeserializer<BnetDestinyMilestoneContentItemCategory> {
            override fun deserializer(parser: JsonParser): BnetDestinyMilestoneContentItemCategory? {
                var ret: BnetDestinyMilestoneContentItemCategory? = null
                try {
                    ret = parseFromJson(parser)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return ret
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyMilestoneContentItemCategory): String {
            val writer = StringWriter()
            val json = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(json, obj, true)
            // Closing the generator flushes its buffered output into the writer, so the writer is
            // read only after this.
            json.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(json: JsonGenerator, obj: BnetDestinyMilestoneContentItemCategory, writeStartAndEnd: Boolean) {
            // Passing false writes just the fields, for a caller that has already opened the
            // enclosing object and will close it itself.
            if (writeStartAndEnd) {
                json.writeStartObject()
            }

            if (obj.title != null) {
                json.writeFieldName("title")
                json.writeString(obj.title)
            }

            if (obj.itemHashes != null) {
                json.writeFieldName("itemHashes")
                json.writeStartArray()
                for (sub in obj.itemHashes) {
                    json.writeNumber(sub)
                }
                json.writeEndArray()
            }

            if (writeStartAndEnd) {
                json.writeEndObject()
            }
        }
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneContentItemCategory? {
            // Requires the current token to be START_OBJECT. Any other value, JSON null included,
            // is skipped whole and yields null.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var title: String? = null
            var itemHashes: ArrayList<Long>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()
                // Entities in the title are decoded on read, but serialization writes the decoded
                // text as is, so "&amp;" reads back as "&".
                when (fieldName) {
                    "title" -> title = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    "itemHashes" -> {
                        // The list is created before the value is checked, so "itemHashes": null
                        // or a non-array value gives an empty list, not null. In [5, null, 7] the
                        // null is dropped, leaving [5, 7].
                        itemHashes = ArrayList()
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val listItem = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getLongValue()
                                if (listItem != null)
                                    itemHashes.add(listItem!!)
                            }
                        }
                    }
                }
                // Skips the value of an unmatched field when it is an object or array. After a
                // parsed array the parser already sits on END_ARRAY, and for scalars nothing is
                // skipped.
                jp.skipChildren()
            }

            return BnetDestinyMilestoneContentItemCategory(title, itemHashes)
        }
    }
}
