/*
 * Models an item's preview block, made of a screen style, vendor and artifact hashes, action text
 * and a list of derived item categories, and converts it to and from JSON with Jackson's streaming
 * API. parseFromJson walks the object field by field, decodes HTML entities in both strings and
 * hands each array element to BnetDestinyDerivedItemCategoryDefinition.parseFromJson.
 * serializeToJson mirrors this: it writes only non-null fields and delegates each list item the
 * same way. toString renders that JSON, and hashCode is built once from all fields and cached in
 * the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyDerivedItemCategoryDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * Represents a "preview" of an item.
 */
open class BnetDestinyItemPreviewBlockDefinition(
    /**
     * The "screen style" to display with.
     */
    val screenStyle: String?,
    /**
     * The hash of the Vendor containing the preview items.
     */
    val previewVendorHash: Long?,
    val artifactHash: Long?,
    /**
     * The action string to show the user with this preview.
     */
    val previewActionString: String?,
    val derivedItemCategories: List<BnetDestinyDerivedItemCategoryDefinition>?
) : BnetDataModel() {

    /**
     * Returns the cached hash if one is stored; otherwise it computes the hash from all five
     * fields and stores it.
     */
    override fun hashCode(): Int {
        val oldHashCode = m_hashCode
        if (oldHashCode == null) {
            val hashCode = HashCodeBuilder(93, 11)
            hashCode.append(screenStyle)
            hashCode.append(previewVendorHash)
            hashCode.append(artifactHash)
            hashCode.append(previewActionString)
            // Elements are appended in order. A null list and an empty list therefore both
            // contribute nothing and hash alike, while equals still tells them apart.
            derivedItemCategories?.forEach { hashCode.append(it) }
            val newHashCode = hashCode.build()
            m_hashCode = newHashCode
            return newHashCode!!
        }
        return oldHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance.
        if (javaClass != other?.javaClass) return false
        val other = other as BnetDestinyItemPreviewBlockDefinition
        if (screenStyle != other.screenStyle) return false
        if (previewVendorHash != other.previewVendorHash) return false
        if (artifactHash != other.artifactHash) return false
        if (previewActionString != other.previewActionString) return false
        // List equality checks the size and then each element in order, using the element type's
        // equals.
        if (derivedItemCategories != other.derivedItemCategories) return false
        return true
    }

    override fun toString(): String {
        // If serialization fails, a warning is logged and an empty string is returned in place of
        // the JSON.
        return (try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemPreviewB", "Failed to serialize ")
            null
        }) ?: ""
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyItemPreviewBlockDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            // Closing flushes the generator's buffer into the writer, which is needed before its
            // text is read.
            generator.close()
            return writer.toString()
        }

        /**
         * Null fields are omitted rather than written as JSON null. With includeObject false only
         * the field entries are written into an object the caller has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemPreviewBlockDefinition, includeObject: Boolean) {
            if (includeObject) {
                generator.writeStartObject()
            }
            obj.screenStyle?.let { value ->
                generator.writeFieldName("screenStyle")
                generator.writeString(value)
            }
            obj.previewVendorHash?.let { value ->
                generator.writeFieldName("previewVendorHash")
                generator.writeNumber(value)
            }
            obj.artifactHash?.let { value ->
                generator.writeFieldName("artifactHash")
                generator.writeNumber(value)
            }
            obj.previewActionString?.let { value ->
                generator.writeFieldName("previewActionString")
                generator.writeString(value)
            }
            // A null list is omitted, but an empty list is written as [], so an empty list
            // survives a round trip.
            obj.derivedItemCategories?.let { value ->
                generator.writeFieldName("derivedItemCategories")
                generator.writeStartArray()
                for (item in value) {
                    // Each element is written as a complete object because includeObject is true.
                    BnetDestinyDerivedItemCategoryDefinition.serializeToJson(generator, item, true)
                }
                generator.writeEndArray()
            }
            if (includeObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemPreviewBlockDefinition? {
            // The parser must start on START_OBJECT. Otherwise the value and its children are
            // skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var screenStyle: String? = null
            var previewVendorHash: Long? = null
            var artifactHash: Long? = null
            var previewActionString: String? = null
            var derivedItemCategories: ArrayList<BnetDestinyDerivedItemCategoryDefinition>? = null

            // Each pass reads a field name, moves to its value and stores it if the name is known;
            // absent fields stay null and unknown ones are ignored.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "screenStyle" -> {
                            // HTML entities are decoded on read, for example "&amp;" becomes "&".
                            // The decoded text is what gets serialized.
                            screenStyle = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "previewVendorHash" -> {
                            previewVendorHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "artifactHash" -> {
                            artifactHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "previewActionString" -> {
                            // Decoded the same way as screenStyle, so entity text such as "&lt;"
                            // is kept as "<".
                            previewActionString = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                        }
                        "derivedItemCategories" -> {
                            // The list is created as soon as the field appears, so a null or
                            // non-array value gives an empty list rather than null. For example,
                            // "derivedItemCategories": null parses to an empty list and serializes
                            // back as [].
                            derivedItemCategories = ArrayList<BnetDestinyDerivedItemCategoryDefinition>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null elements, and elements whose parse returns null such as
                                    // a bare number, are dropped, so [null, {...}] yields a single
                                    // entry.
                                    val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDerivedItemCategoryDefinition.parseFromJson(jp)
                                    item?.let { derivedItemCategories.add(it) }
                                }
                            }
                        }
                    }
                }
                // After a parsed array the parser is on END_ARRAY, and after a scalar it is on the
                // value, so this only skips object or array values that were not consumed above.
                jp.skipChildren()
            }

            return BnetDestinyItemPreviewBlockDefinition(
                screenStyle,
                previewVendorHash,
                artifactHash,
                previewActionString,
                derivedItemCategories
            )
        }

        /**
         * Turns any exception thrown while parsing, including one from a null parser, into a null
         * result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemPreviewBlockDefinition> { jsonParser ->
            try {
                parseFromJson(jsonParser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
