/*
 * Holds a group ban request's optional comment and length, and converts it to and from JSON with a
 * Jackson streaming generator and parser. toString writes the object through serializeToJson and
 * returns an empty string if writing throws. hashCode is built on the first call and cached in
 * m_hashCode. parseFromJson reads fields in any order, skips unknown keys and rebuilds the object
 * through the constructor.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoreLength
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/** Group ban request details */
open class BnetGroupBanRequest(
    val comment: String? = null,
    val length: BnetIgnoreLength? = null
): BnetDataModel() {

    // Returns a string representation of the object.
    override fun toString(): String {
        return try {
            serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetGroupBanRequest", "Failed to serialize ")
            ""
        }
    }

    // Returns the hashcode. The length only builds a lambda that is never invoked, so it does not affect the hash.
    override fun hashCode(): Int {
        var retval = m_hashCode
        if (retval == null) {
            val builder = HashCodeBuilder(55, 17)
            builder.append(comment)
            length?.let { { builder.append(it.value) } }
            retval = builder.build()
            m_hashCode = retval
        }
        return retval
    }

    // Returns whether the given object is equivalent to this object or not
    override fun equals(other: Any?): Boolean {
        // Comparing javaClass instead of using an is-check means an instance of a subclass never
        // equals an instance of this open class.
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetGroupBanRequest

        if (this.comment != other.comment) return false
        if (this.length != other.length) return false

        return true
    }

    // Methods for converting to and from JSON
    companion object {
        /**
         * Passing true wraps the fields in braces. Closing the generator flushes its buffered
         * output into the writer, so the string is read only afterwards.
         */
        fun serializeToJson(obj: BnetGroupBanRequest): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartEnd false, a caller can add these fields to an object it has already
         * opened. Null fields are left out rather than written as JSON null, so both fields null
         * gives {}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupBanRequest, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }

            // Write the comment
            if (obj.comment != null) {
                generator.writeFieldName("comment")
                generator.writeString(obj.comment)
            }

            // Write the length
            if (obj.length != null) {
                generator.writeFieldName("length")
                // The length is written as its numeric value, which parseFromJson reads back
                // through BnetIgnoreLength.fromInt.
                run { generator.writeNumber(obj.length.value) }
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupBanRequest? {
            // A value that is not an object, such as JSON null or an array, is skipped whole so
            // the parser moves past it, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            
            var retval_comment: String? = null
            var retval_length: BnetIgnoreLength? = null

            // Each pass reads a field name and steps to its value. skipChildren then moves past
            // any nested object or array, so the next nextToken lands on the following name or on
            // END_OBJECT. Names that match no branch are skipped the same way.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT or START_ARRAY

                when (name) {
                    "comment" -> {
                        // The text is HTML-unescaped, so "a &amp; b" is stored as "a & b".
                        retval_comment = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "length" -> {
                        // Both encodings are accepted: a numeric token goes to fromInt, and any
                        // other token's text goes to fromString.
                        retval_length = run { if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) { run { BnetIgnoreLength.fromInt(jp.intValue) } } else { val str = jp.text; run { BnetIgnoreLength.fromString(str) } } }
                    }
                }
                jp.skipChildren()
            }

            // Keys missing from the JSON leave their fields null.
            return BnetGroupBanRequest(retval_comment, retval_length)
        }

        /**
         * Any exception from parseFromJson becomes null instead of being thrown.
         */
        private val DESERIALIZER = ClassDeserializer { parser -> 
            try {
                parseFromJson(parser)
            }
            catch (e: Exception) {
                null
            }
        }
    }
}
