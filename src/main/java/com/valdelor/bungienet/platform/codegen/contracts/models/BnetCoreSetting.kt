/*
 * Models a nested settings node whose optional text fields, flag and child list are converted to
 * and from a JSON object with Jackson streaming. serializeToJson writes only the non-null
 * properties and recurses into each child. parseFromJson walks the tokens of one object,
 * HTML-unescapes strings and builds children recursively, so an absent key and a JSON null both
 * come back as null. toString goes through the serializer, equals compares every property, and
 * hashCode is computed once and then kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.models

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

class BnetCoreSetting(
    val identifier: String?,
    val isDefault: Boolean?,
    val displayName: String?,
    val summary: String?,
    val imagePath: String?,
    val childSettings: List<BnetCoreSetting>?
) : BnetDataModel() {

    /**
     * Returns the JSON text; if serialization throws an Exception, a warning is logged and the
     * result is an empty string instead of a propagated error.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetCoreSetting", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The first call builds the hash and stores it in m_hashCode, and later calls return the
     * stored value without recomputing it.
     */
    override fun hashCode(): Int {
        return m_hashCode ?: run {
            var builder = HashCodeBuilder(23, 45)
            builder = builder.append(identifier)
            builder = builder.append(isDefault)
            builder = builder.append(displayName)
            builder = builder.append(summary)
            builder = builder.append(imagePath)
            // Children are appended one by one, so a null list and an empty list add nothing and
            // hash alike, while equals still tells them apart.
            if (childSettings != null) {
                for (item in childSettings) {
                    builder = builder.append(item)
                }
            }
            builder.build().also { m_hashCode = it }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass is never equal to a
        // BnetCoreSetting.
        if (javaClass != other?.javaClass) return false

        val that = other as BnetCoreSetting

        if (identifier != that.identifier) return false
        if (isDefault != that.isDefault) return false
        if (displayName != that.displayName) return false
        if (summary != that.summary) return false
        if (imagePath != that.imagePath) return false
        // List equality compares the children pairwise in order, recursing through their own
        // equals.
        if (childSettings != that.childSettings) return false

        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetCoreSetting> {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetCoreSetting): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            // Closing flushes the generator's buffered output into the writer; reading the writer
            // before this could return partial JSON.
            g.close()
            return writer.toString()
        }

        /**
         * Passing writeStartAndEnd as false writes only the fields, for a caller that has already
         * opened the enclosing object and will close it itself.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetCoreSetting, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                g.writeStartObject()
            }

            // Each null property is omitted rather than written as JSON null, e.g. a setting with
            // only identifier "x" yields {"identifier":"x"}.
            obj.identifier?.let {
                g.writeFieldName("identifier")
                g.writeString(it)
            }
            obj.isDefault?.let {
                g.writeFieldName("isDefault")
                g.writeBoolean(it)
            }
            obj.displayName?.let {
                g.writeFieldName("displayName")
                g.writeString(it)
            }
            obj.summary?.let {
                g.writeFieldName("summary")
                g.writeString(it)
            }
            obj.imagePath?.let {
                g.writeFieldName("imagePath")
                g.writeString(it)
            }
            // Each child is written as a complete object, so nesting in the output mirrors the
            // childSettings tree.
            obj.childSettings?.let {
                g.writeFieldName("childSettings")
                g.writeStartArray()
                for (x in it) {
                    serializeToJson(g, x, true)
                }
                g.writeEndArray()
            }

            if (writeStartAndEnd) {
                g.writeEndObject()
            }
        }

        /**
         * Expects the parser to be on the object's START_OBJECT and leaves it on the matching
         * END_OBJECT; any other starting token is skipped together with its children and yields
         * null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetCoreSetting? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var kIdentifier: String? = null
            var kIsDefault: Boolean? = null
            var kDisplayName: String? = null
            var kSummary: String? = null
            var kImagePath: String? = null
            var kChildSettings: MutableList<BnetCoreSetting>? = null

            // Each pass starts on a FIELD_NAME, and nextToken then moves onto its value before the
            // field is dispatched.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // String values are HTML-unescaped, so "a &amp; b" is stored as "a & b".
                // booleanValue throws on a non-boolean token.
                if (fieldName != null) {
                    when (fieldName) {
                        "identifier" -> kIdentifier = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "isDefault" -> kIsDefault = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "displayName" -> kDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "summary" -> kSummary = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "imagePath" -> kImagePath = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "childSettings" -> {
                            // The list is created even when the value is not an array, so
                            // "childSettings": null parses to an empty list, not null.
                            kChildSettings = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Elements are parsed recursively, and null elements and
                                    // non-object elements, which parseFromJson returns as null,
                                    // are dropped, so [null, 5, {}] yields a single child with all
                                    // properties null.
                                    val x = if (jp.currentToken == JsonToken.VALUE_NULL) null else parseFromJson(jp)
                                    x?.let { kChildSettings.add(it) }
                                }
                            }
                        }
                    }
                }
                // Skips the contents of an object or array value that was not consumed, such as
                // one under an unknown field; after a scalar or a fully read childSettings array
                // there is nothing to skip.
                jp.skipChildren()
            }

            return BnetCoreSetting(
                kIdentifier,
                kIsDefault,
                kDisplayName,
                kSummary,
                kImagePath,
                kChildSettings)
        }
    }
}
