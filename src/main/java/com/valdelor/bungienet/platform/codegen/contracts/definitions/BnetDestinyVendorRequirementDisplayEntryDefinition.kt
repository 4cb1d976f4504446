/*
 * Holds four optional display strings and converts them to and from JSON with Jackson's streaming
 * API. serializeToJson writes only the non-null fields, parseFromJson rebuilds an instance from
 * the object the parser is positioned on, and toString returns the serialized text. equals and
 * hashCode both use the same four fields, and the hash is computed once and then cached in the
 * inherited m_hashCode. The private DESERIALIZER wraps parseFromJson and turns any thrown
 * exception into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyVendorRequirementDisplayEntryDefinition(
        val icon: String?,
        val name: String?,
        val source: String?,
        val type: String?
) : BnetDataModel() {

    // region Serialization handling


    override fun toString(): String {
        var ret: String
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            // A failed write yields the empty string, which a successful write never does, since
            // it always emits at least "{}".
            Logger.w("BnetDestinyVendorRequir", "Failed to serialize ")
            ret = ""
        }

        return ret
    }

    override fun hashCode(): Int {
        // The hash is computed only on the first call and reused afterwards, which stays correct
        // because all four fields are read-only vals.
        var ret = m_hashCode
        if (ret == null) {
            ret = HashCodeBuilder(0x23, 0x43)
                .append(icon)
                .append(name)
                .append(source)
                .append(type)
                .build()
            m_hashCode = ret
        }

        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means a subclass instance never equals a base-class instance
        // with the same fields, and a null other also fails here.
        if (javaClass != other?.javaClass) {
            return false
        }

        val clazz = other as BnetDestinyVendorRequirementDisplayEntryDefinition

        if (icon != clazz.icon) {
            return false
        }
        if (name != clazz.name) {
            return false
        }
        if (source != clazz.source) {
            return false
        }
        if (type != clazz.type) {
            return false
        }
        return true
    }

    // endregion

    companion object {

        private val DESERIALIZER: ClassDeserializer<BnetDestinyVendorRequirementDisplayEntryDefinition> = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }

        }

        fun serializeToJson(obj: BnetDestinyVendorRequirementDisplayEntryDefinition): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            // wrap is true here, so the output is a complete object; close flushes the generator
            // into the StringWriter before it is read.
            serializeToJson(generator, obj, true)
            generator.close()
            return stringWriter.toString()
        }

        /**
         * With wrap false only the name/value pairs are written, so the caller must already have
         * opened an object and must close it. Null fields are omitted, e.g. name "X" with the rest
         * null gives {"name":"X"}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyVendorRequirementDisplayEntryDefinition, wrap: Boolean) {
            if (wrap) {
                generator.writeStartObject()
            }

            if (obj.icon != null) {
                generator.writeFieldName("icon")
                generator.writeString(obj.icon)
            }
            if (obj.name != null) {
                generator.writeFieldName("name")
                generator.writeString(obj.name)
            }
            if (obj.source != null) {
                generator.writeFieldName("source")
                generator.writeString(obj.source)
            }
            if (obj.type != null) {
                generator.writeFieldName("type")
                generator.writeString(obj.type)
            }

            if (wrap) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyVendorRequirementDisplayEntryDefinition? {
            // The parser must already sit on START_OBJECT; for any other value, skipChildren steps
            // over it if it is an array or object, and the method returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var icon: String? = null
            var name: String? = null
            var source: String? = null
            var type: String? = null

            // Each pass reads a field name, advances to its value and stores it if the name is
            // known. skipChildren then passes over any nested object or array, so unknown fields
            // never derail the loop.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName ?: ""
                jp.nextToken()
                // String values are HTML-unescaped, so "A &amp; B" is stored as "A & B"; a JSON
                // null sets the field to null, and an absent field stays null.
                when (fieldName) {
                    "icon" -> icon = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "name" -> name = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "source" -> source = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "type" -> type = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                jp.skipChildren()
            }

            return BnetDestinyVendorRequirementDisplayEntryDefinition(
                    icon = icon,
                    name = name,
                    source = source,
                    type = type

            )
        }
    }

}
