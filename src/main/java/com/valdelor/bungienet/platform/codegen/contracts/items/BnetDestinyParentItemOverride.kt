/*
 * Holds an optional list of equip-requirement display strings and an optional icon string, and
 * converts them to and from JSON with Jackson's streaming API. Writing emits each non-null
 * property exactly as stored. Reading HTML-unescapes every string, so the values held in memory
 * are the decoded text. equals and hashCode cover both properties, and the hash is computed on
 * first use and then reused.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import java.util.ArrayList
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetDestinyParentItemOverride(
        val additionalEquipRequirementsDisplayStrings: List<String>?,
        val pipIcon: String?
) : BnetDataModel() {
    /**
     * Produces the same text as serializeToJson(this), or logs a warning and returns an empty
     * string when writing fails.
     */
    override fun toString(): String {
        return try {
            return serializeToJson(this) ?: ""
        } catch (ex: Exception) {
            Logger.w("BnetDestinyParentItemOv", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(99, 25)
                    .apply {
                        // Each entry is appended separately. A null list and an empty list
                        // therefore add nothing and hash the same, although equals tells them
                        // apart.
                        additionalEquipRequirementsDisplayStrings?.forEach {
                            append(it)
                        }
                    }
                    .append(pipIcon)
                    .build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDestinyParentItemOverride

        // List equality compares entries in order, so ["a","b"] and ["b","a"] are not equal.
        if (additionalEquipRequirementsDisplayStrings != that.additionalEquipRequirementsDisplayStrings) return false
        if (pipIcon != that.pipIcon) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                parseFromJson(p)
            } catch (ignored: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyParentItemOverride): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing flushes buffered output into the writer before its text is read.
            gen.close()
            return writer.toString()
        }

        /**
         * Omits null properties, but an empty list is still written as []. With enclosingObject
         * false only the fields are written, into an object the caller has opened and will close.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyParentItemOverride, enclosingObject: Boolean) {
            if (enclosingObject) { generator.writeStartObject() }
            val additionalEquipRequirementsDisplayStrings = obj.additionalEquipRequirementsDisplayStrings
            if (additionalEquipRequirementsDisplayStrings != null) {
                generator.writeFieldName("additionalEquipRequirementsDisplayStrings")
                generator.writeStartArray()
                // Entries are written as stored, with no HTML escaping, while parsing unescapes
                // them. A stored "&amp;" is written as "&amp;" and reads back as "&".
                for (av in additionalEquipRequirementsDisplayStrings) { generator.writeString(av) }
                generator.writeEndArray()
            }
            val pipIcon = obj.pipIcon
            if (pipIcon != null) {
                generator.writeFieldName("pipIcon")
                generator.writeString(pipIcon)
            }
            if (enclosingObject) { generator.writeEndObject() }
        }

        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyParentItemOverride? {
            return if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
                var additionalEquipRequirementsDisplayStrings: MutableList<String>? = null
                var pipIcon: String? = null
                // Walks the field-name tokens until the closing brace. Unknown keys are ignored,
                // and a repeated key keeps its last value because each occurrence replaces the
                // earlier one.
                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    val name = jp.getCurrentName()
                    jp.nextToken()
                    if ("additionalEquipRequirementsDisplayStrings" == name) {
                        // The list is created as soon as the key appears, so a JSON null or any
                        // non-array value yields an empty list rather than null.
                        additionalEquipRequirementsDisplayStrings = ArrayList()
                        if (jp.getCurrentToken() === JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // A number entry is kept as its text, so 3 becomes "3".
                                val av: String? = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                                // null entries are dropped
                                if (av != null) {
                                    additionalEquipRequirementsDisplayStrings.add(av)
                                }
                            }
                        }
                    } else if ("pipIcon" == name) {
                        // Decoded like the list entries, so "a&lt;b" becomes "a<b".
                        pipIcon = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    // After the array loop the parser is already on END_ARRAY, so this does
                    // nothing there. For unknown keys it skips nested objects and arrays.
                    jp.skipChildren()
                }
                BnetDestinyParentItemOverride(additionalEquipRequirementsDisplayStrings, pipIcon)
            } else {
                // A value that is not an object is consumed and reported as null.
                jp.skipChildren()
                null
            }
        }
    }
}
