/*
 * Holds an optional name and float factor as an immutable pair and moves it to and from JSON with
 * Jackson streaming. Writing emits only the non-null properties, and reading walks an object field
 * by field, HTML-unescaping the name, so an absent or null property comes back as null. Equality
 * and the cached hash use the same two properties, and toString reuses the JSON writer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.config

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetImagePyramidEntry(name: String?, factor: Float?) : BnetDataModel() {
    val name: String? = name

    val factor: Float? = factor

    override fun toString(): String {
        // Returns the JSON form, so name "x" with factor 2.0 gives {"name":"x","factor":2.0}; a
        // writer failure is logged as a warning and yields an empty string instead of an
        // exception.
        try {
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetImagePyramidEntry", "Failed to serialize ")
            return ""
        }
    }

    // Computed once and cached in m_hashCode
    override fun hashCode(): Int {
        var hash = m_hashCode
        if (hash == null) {
            // Caching is sound because both properties are read-only; name is appended before
            // factor, and that order fixes the resulting value.
            val builder = HashCodeBuilder(27, 25)
            builder.append(name)
            builder.append(factor)
            hash = builder.build()
            m_hashCode = hash
        }
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance with identical properties; a null other also fails here.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetImagePyramidEntry
        if (this.name != that.name) {
            return false
        }
        if (this.factor != that.factor) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Turns any exception from parseFromJson, such as a non-numeric factor, into a null
         * result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetImagePyramidEntry> = ClassDeserializer { jp: JsonParser ->
            try {
                return@ClassDeserializer parseFromJson(jp)
            } catch (ex: Exception) {
                return@ClassDeserializer null
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetImagePyramidEntry): String {
            val writer = StringWriter()
            // Closing the generator flushes its buffered output into the writer before the string
            // is read.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetImagePyramidEntry, wrapStartEnd: Boolean) {
            // Passing false writes only the field pairs, so a caller can embed them in an object
            // it has already opened.
            if (wrapStartEnd) {
                generator.writeStartObject()
            }
            // Null properties are left out entirely rather than written as JSON null.
            if (obj.name != null) {
                generator.writeFieldName("name")
                generator.writeString(obj.name)
            }
            if (obj.factor != null) {
                generator.writeFieldName("factor")
                generator.writeNumber(obj.factor)
            }
            if (wrapStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetImagePyramidEntry? {
            // The parser must already sit on the object's start token; for any other value its
            // nested content is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var name: String? = null
            var factor: Float? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                // Moves from the field-name token onto that field's value.
                jp.nextToken()
                if ("name" == fieldname) {
                    // Entities are unescaped on read but not re-escaped on write, so "a &amp; b"
                    // parses to "a & b" and serializes as "a & b".
                    name = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        HtmlEscape.unescapeHtml(jp.text)
                } else if ("factor" == fieldname) {
                    factor = if (jp.currentToken == JsonToken.VALUE_NULL)
                        null
                    else
                        jp.floatValue
                }

                // On an object or array value this skips to its matching end, so the next loop
                // pass starts at the next field name; on a scalar it does nothing.
                jp.skipChildren()
            }

            // A missing field stays null, and a field repeated in the input keeps its last value.
            return BnetImagePyramidEntry(name, factor)
        }
    }
}
