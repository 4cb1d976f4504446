/*
 * Models one derived item, made of its hash, name, detail text, description, icon path and vendor
 * index, and converts it to and from JSON with the Jackson streaming API. parseFromJson collects
 * each known field into a local and builds the object at the closing brace, decoding HTML entities
 * in every string field. serializeToJson writes only the non-null fields, in a fixed order. The
 * category class calls both methods for each element of its items array, and this class's hashCode
 * feeds the category's hash.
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

class BnetDestinyDerivedItemDefinition(
    val itemHash: Long?,
    val itemName: String?,
    val itemDetail: String?,
    val itemDescription: String?,
    val iconPath: String?,
    val vendorItemIndex: Int?
) : BnetDataModel() {

    /**
     * The hash is computed on the first call and reused afterwards. All the fields are read-only,
     * so the stored value stays correct.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = genHashCode()
        }
        return m_hashCode!!
    }

    private fun genHashCode(): Int {
        // Each append multiplies the running total by 57 and adds the field's hashCode, or 0 for
        // null. Reordering the appends would therefore change every hash.
        val builder = HashCodeBuilder(9, 57)
        builder.append(this.itemHash)
        builder.append(this.itemName)
        builder.append(this.itemDetail)
        builder.append(this.itemDescription)
        builder.append(this.iconPath)
        builder.append(this.vendorItemIndex)
        return builder.build()
    }

    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyDerivedItemD", "Failed to serialize ")
        }

        return ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class must match exactly, so subclasses never compare equal.
        if (this.javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyDerivedItemDefinition
        if (this.itemHash != other.itemHash) {
            return false
        }
        if (this.itemName != other.itemName) {
            return false
        }
        if (this.itemDetail != other.itemDetail) {
            return false
        }
        if (this.itemDescription != other.itemDescription) {
            return false
        }
        if (this.iconPath != other.iconPath) {
            return false
        }
        if (this.vendorItemIndex != other.vendorItemIndex) {
            return false
        }
        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyDerivedItemDefinition): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return writer.toString()
        }

        /**
         * Null fields are omitted. When writeStartAndEndObject is false, only the fields are
         * written, so the caller supplies the enclosing braces.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyDerivedItemDefinition, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) { jsonGen.writeStartObject() }
            if (obj.itemHash != null) {
                jsonGen.writeFieldName("itemHash")
                // Written as a JSON number, which matches the longValue read in parseFromJson.
                jsonGen.writeNumber(obj.itemHash)
            }
            if (obj.itemName != null) {
                jsonGen.writeFieldName("itemName")
                jsonGen.writeString(obj.itemName)
            }
            if (obj.itemDetail != null) {
                jsonGen.writeFieldName("itemDetail")
                jsonGen.writeString(obj.itemDetail)
            }
            if (obj.itemDescription != null) {
                jsonGen.writeFieldName("itemDescription")
                jsonGen.writeString(obj.itemDescription)
            }
            if (obj.iconPath != null) {
                jsonGen.writeFieldName("iconPath")
                jsonGen.writeString(obj.iconPath)
            }
            if (obj.vendorItemIndex != null) {
                jsonGen.writeFieldName("vendorItemIndex")
                jsonGen.writeNumber(obj.vendorItemIndex)
            }
            if (writeStartAndEndObject) { jsonGen.writeEndObject() }
        }

        /**
         * If the parser is not on START_OBJECT, the value is skipped and null is returned.
         * Otherwise an object is built even when no field matched, with every property null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyDerivedItemDefinition? {

            var obj: BnetDestinyDerivedItemDefinition? = null
            if (jp.currentToken == JsonToken.START_OBJECT) {

                var itemHash: Long? = null
                var itemName: String? = null
                var itemDetail: String? = null
                var itemDescription: String? = null
                var iconPath: String? = null
                var vendorItemIndex: Int? = null

                // Each pass reads one field name, and the next call moves onto its value. The loop
                // stops at this object's END_OBJECT.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val currentName = jp.currentName
                    jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                    if (currentName == "itemHash") {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            itemHash = null
                        } else {
                            // A non-numeric token, such as a quoted string, makes Jackson throw
                            // here, and the exception leaves parseFromJson.
                            itemHash = jp.longValue
                        }

                    }

                    else if (currentName == "itemName") {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            itemName = null
                        } else {
                            // Entities are decoded here, so "&lt;b&gt;" becomes "<b>".
                            // serializeToJson writes the decoded text as is.
                            itemName = HtmlEscape.unescapeHtml(jp.text)
                        }

                    }

                    else if (currentName == "itemDetail") {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            itemDetail = null
                        } else {
                            // Decoded the same way as itemName.
                            itemDetail = HtmlEscape.unescapeHtml(jp.text)
                        }

                    }

                    else if (currentName == "itemDescription") {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            itemDescription = null
                        } else {
                            itemDescription = HtmlEscape.unescapeHtml(jp.text)
                        }

                    }

                    else if (currentName == "iconPath") {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            iconPath = null
                        } else {
                            // The icon path gets the same entity decoding as the text fields, so
                            // "&amp;" in a path becomes "&".
                            iconPath = HtmlEscape.unescapeHtml(jp.text)
                        }

                    }

                    else if (currentName == "vendorItemIndex") {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            vendorItemIndex = null
                        } else {
                            // Jackson throws if the number does not fit in an Int, for example
                            // 3000000000.
                            vendorItemIndex = jp.intValue
                        }

                    }

                    // Skips a nested object or array under an unknown key. After a scalar value it
                    // does nothing.
                    jp.skipChildren()
                }
                obj = BnetDestinyDerivedItemDefinition(itemHash, itemName, itemDetail, itemDescription, iconPath,
                        vendorItemIndex)
            } else {
                // Consumes the whole non-object value, including an array, so the caller's parser
                // stays in step.
                jp.skipChildren()
            }
            return obj
        }

        /**
         * Turns any exception from parsing into a null result, including a null parser failing the
         * !! check.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyDerivedItemDefinition> {
            try {
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
