/*
 * Holds one category of derived items, made of a description and a list of item definitions, and
 * converts it to and from JSON with the Jackson streaming API. parseFromJson reads an object token
 * by token and hands each array element to BnetDestinyDerivedItemDefinition.parseFromJson.
 * serializeToJson writes the non-null fields and passes each item to that class's serializer.
 * hashCode and equals both walk the description and the items.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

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
import org.unbescape.html.HtmlEscape

class BnetDestinyDerivedItemCategoryDefinition(
    val categoryDescription: String?,
    val items: List<BnetDestinyDerivedItemDefinition>?
) : BnetDataModel() {

    /**
     * The hash is computed on the first call and kept in m_hashCode, so later calls do not walk
     * the item list again.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = genHashCode()
        }
        return m_hashCode!!
    }

    private fun genHashCode(): Int {
        // The start value is 51 and the multiplier is 9. Appending null only multiplies by 9, so a
        // category with no description and no items hashes to 51*9 = 459.
        val builder = HashCodeBuilder(0x33, 9)
        builder.append(this.categoryDescription)
        // Each item adds its own hashCode. A null list and an empty list both add nothing, so they
        // hash alike even though equals tells them apart.
        this.items?.forEach {
            builder.append(it)
        }
        return builder.build()
    }

    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyDerivedItemC", "Failed to serialize ")
        }

        return ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class must match exactly, so an instance of a subclass never equals an instance of
        // this class.
        if (this.javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyDerivedItemCategoryDefinition
        if (this.categoryDescription != other.categoryDescription) {
            return false
        }
        if (this.items != other.items) {
            return false
        }
        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyDerivedItemCategoryDefinition): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, obj, true)
            // Closing the generator flushes its buffered output into the writer, so it must happen
            // before the writer's text is read.
            jsonGen.close()
            return writer.toString()
        }

        /**
         * When writeStartAndEndObject is false, only the fields are written, so a caller can add
         * them to an object it has already opened.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyDerivedItemCategoryDefinition, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) { jsonGen.writeStartObject() }
            // A null field is left out entirely rather than written as JSON null.
            if (obj.categoryDescription != null) {
                jsonGen.writeFieldName("categoryDescription")
                jsonGen.writeString(obj.categoryDescription)
            }
            // An empty list is still written, as []; only a null list is omitted.
            if (obj.items != null) {
                jsonGen.writeFieldName("items")
                jsonGen.writeStartArray()
                obj.items.forEach {
                    BnetDestinyDerivedItemDefinition.serializeToJson(jsonGen, it, true)
                }
                jsonGen.writeEndArray()
            }
            if (writeStartAndEndObject) { jsonGen.writeEndObject() }
        }

        /**
         * Expects the parser to sit on the value to read. Any token other than START_OBJECT is
         * skipped whole and null is returned. Missing fields stay null, and for a repeated key the
         * last value wins.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyDerivedItemCategoryDefinition? {

            var obj: BnetDestinyDerivedItemCategoryDefinition? = null
            if (jp.currentToken == JsonToken.START_OBJECT) {

                var categoryDescription: String? = null
                var items: MutableList<BnetDestinyDerivedItemDefinition>? = null

                // Each pass starts on a field name. The loop ends on this object's END_OBJECT and
                // leaves the parser there for the caller.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val currentName = jp.currentName
                    jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                    if (currentName == "categoryDescription") {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            categoryDescription = null
                        } else {
                            // Entities are decoded on read but written back raw, so "&amp;" read
                            // in is written out as "&".
                            categoryDescription = HtmlEscape.unescapeHtml(jp.text)
                        }

                    }

                    else if (currentName == "items") {
                        // The list is created before the token is checked, so "items": null or any
                        // non-array value yields an empty list, not null, and is written back as
                        // [].
                        items = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val item: BnetDestinyDerivedItemDefinition?
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    item = null
                                } else {
                                    item = BnetDestinyDerivedItemDefinition.parseFromJson(jp)
                                }

                                // Null elements are dropped. Elements that are not objects are
                                // dropped too, because the item parser returns null for them.
                                if (item != null) {
                                    items!!.add(item)
                                }
                            }
                        }
                    }

                    // Skips a nested object or array under a key not handled above. It does
                    // nothing after a scalar, or after items, where END_ARRAY is the current
                    // token.
                    jp.skipChildren()
                }
                obj = BnetDestinyDerivedItemCategoryDefinition(categoryDescription, items)
            } else {
                jp.skipChildren()
            }
            return obj
        }

        /**
         * Wraps parseFromJson so that any exception gives null instead of propagating. This
         * includes a null parser failing the !! check.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyDerivedItemCategoryDefinition> {
            try {
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
