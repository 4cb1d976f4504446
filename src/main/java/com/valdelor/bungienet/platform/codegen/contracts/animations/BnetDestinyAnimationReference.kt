/*
 * Holds three optional strings and converts them to and from JSON with Jackson's streaming
 * generator and parser. toString and the string serializer build a standalone object, while the
 * generator overload writes the fields into an object the caller opened. Parsing reads one
 * object's fields, HTML-unescapes the known ones and ignores the rest. Equality and the cached
 * hash use all three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.animations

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

class BnetDestinyAnimationReference(
    val animName: String?,
    val animIdentifier: String?,
    val path: String?
): BnetDataModel() {
    override fun toString(): String {
        // A serialization failure is logged and gives an empty string instead of throwing.
        return try { BnetDestinyAnimationReference.serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyAnimationRef", "Failed to serialize "); null } ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and kept in the inherited m_hashCode. The fields are read-only
        // strings, so the stored value stays valid.
        var hashCode = m_hashCode
        if (hashCode == null) {
            hashCode = HashCodeBuilder(5, 45).apply {
                append(animName)
                append(animIdentifier)
                append(path)
            }.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals this one. A
        // null other also fails here.
        if (this::class.java != other?.let{ it::class.java }) return false
        other as BnetDestinyAnimationReference
        if (animName != other.animName) return false
        if (animIdentifier != other.animIdentifier) return false
        if (path != other.path) return false

        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { tryDeserialize(it) }

        private fun tryDeserialize(jp: JsonParser): BnetDestinyAnimationReference? {
            return try { BnetDestinyAnimationReference.parseFromJson(jp) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetDestinyAnimationReference): String {
            StringWriter().use {
                val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(it)
                this.serializeToJson(jsonGenerator, obj, true)
                // Closing the generator flushes its buffered output into the writer before the
                // text is read.
                jsonGenerator.close()
                return it.toString()
            }
        }

        /**
         * With fIsStartOfObj false, only the field pairs are written, so the caller must already
         * have an object open and must close it.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyAnimationReference, fIsStartOfObj: Boolean) {
            if (fIsStartOfObj) {
                jsonGenerator.writeStartObject()
            }

            // Null fields are left out entirely rather than written as JSON null.
            obj.animName?.let { jsonGenerator.writeFieldName("animName"); jsonGenerator.writeString(it) }
            obj.animIdentifier?.let { jsonGenerator.writeFieldName("animIdentifier"); jsonGenerator.writeString(it) }
            obj.path?.let { jsonGenerator.writeFieldName("path"); jsonGenerator.writeString(it) }

            if (fIsStartOfObj) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(IOException::class)  fun parseFromJson(jp: JsonParser): BnetDestinyAnimationReference? {
            // The parser must be positioned on START_OBJECT. Any other value is skipped whole and
            // null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Properties for BnetDestinyAnimationReference
            var nResult_animName: String? = null
            var nResult_animIdentifier: String? = null
            var nResult_path: String? = null
            // Iterate over object fields:
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val currentName = jp.currentName
                jp.nextToken() // Skip to value

                // Strings are HTML-unescaped, so "a &amp; b" becomes "a & b". A null token leaves
                // the property null, and a repeated field keeps the last value.
                when (currentName) {
                    "animName" -> nResult_animName =  if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "animIdentifier" -> nResult_animIdentifier =  if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "path" -> nResult_path =  if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                // For an object or array value, this skips to its end so the next nextToken lands
                // on a field name. On a scalar it does nothing.
                jp.skipChildren() // Skip any nested value and continue parsing
            }
            return BnetDestinyAnimationReference(
                nResult_animName,
                nResult_animIdentifier,
                nResult_path
            )
        }
    }
}
