/*
 * Holds one optional failure message and converts it to and from JSON with Jackson's streaming
 * API. Serializing writes the field only when it is non-null. Parsing reads it back with HTML
 * entities unescaped and leaves it null when the key is absent or JSON null. equals and hashCode
 * compare that single string, and the hash is computed on first use and then reused.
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
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetDestinyPlugRuleDefinition(
        val failureMessage: String?
) : BnetDataModel() {
    /**
     * Returns the JSON text, such as {"failureMessage":"x"}, or logs a warning and returns an
     * empty string when writing throws.
     */
    override fun toString(): String {
        return try {
            return serializeToJson(this) ?: ""
        } catch (ex: Exception) {
            Logger.w("BnetDestinyPlugRuleDefi", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Both seeds are odd, which HashCodeBuilder requires.
            m_hashCode = HashCodeBuilder(87, 83)
                    .append(failureMessage)
                    .build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDestinyPlugRuleDefinition

        if (failureMessage != that.failureMessage) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer { p ->
            try {
                parseFromJson(p)
            } catch (ignored: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyPlugRuleDefinition): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing flushes buffered output into the writer before its text is read.
            gen.close()
            return writer.toString()
        }

        /**
         * With enclosingObject false only the field is written, into an object the caller manages.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPlugRuleDefinition, enclosingObject: Boolean) {
            if (enclosingObject) { generator.writeStartObject() }
            val failureMessage = obj.failureMessage
            if (failureMessage != null) {
                generator.writeFieldName("failureMessage")
                generator.writeString(failureMessage)
            }
            if (enclosingObject) { generator.writeEndObject() }
        }

        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPlugRuleDefinition? {
            // The parser must be on START_OBJECT; unknown keys are read past and ignored.
            return if (jp.getCurrentToken() === JsonToken.START_OBJECT) {
                var failureMessage: String? = null
                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    val name = jp.getCurrentName()
                    jp.nextToken()
                    if ("failureMessage" == name) {
                        // The text is decoded, so "a &amp; b" becomes "a & b". A number or boolean
                        // value is kept as its text, so true becomes "true".
                        failureMessage = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    // Skips a nested object or array under an unknown key; on a scalar it does
                    // nothing.
                    jp.skipChildren()
                }
                BnetDestinyPlugRuleDefinition(failureMessage)
            } else {
                // A value that is not an object is consumed and reported as null.
                jp.skipChildren()
                null
            }
        }
    }
}
