/*
 * Wraps a single display string for an activity unlock and converts it to and from JSON. Parsing
 * decodes HTML entities with unbescape's HtmlEscape before the value is stored, and serializing
 * writes the stored text directly. toString, equals and hashCode all work from that one decoded
 * value, with the hash cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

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

open class BnetDestinyActivityUnlockStringDefinition(
    val displayString: kotlin.String?) : BnetDataModel() {

    /**
     * Logs a warning and returns an empty string if serialization throws.
     */
    override fun toString(): String {
        val output = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityUnlo", "Failed to serialize ")
            null
        }
        return output ?: ""
    }

    override fun hashCode(): Int {
        val value = m_hashCode
        return if (value == null) {
            // With displayString null the result is 59 × 3 = 177; otherwise the string's own
            // hashCode is added to that product.
            HashCodeBuilder(59, 3)
                .apply { append(displayString) }
                .build()
                .apply { m_hashCode = this }
        } else value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // A subclass instance is never equal to an instance of this class, because the runtime
        // classes are compared.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDestinyActivityUnlockStringDefinition
        // Strings compare by content, so instances read from "&amp;" and from "&" are equal after
        // decoding.
        if (displayString != that.displayString) {
            return false
        }
        return true
    }

    companion object {

        // Parse failures yield null instead of propagating
        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivityUnlockStringDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing flushes the generator into the writer; the text is read only afterwards.
            generator.close()

            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityUnlockStringDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                generator.writeStartObject()
            }
            // A null displayString leaves the key out, giving {}; JSON special characters such as
            // quotes are still escaped by the generator.
            if (obj.displayString != null) {
                generator.writeFieldName("displayString")
                // Written as is, without escaping again. A value read as "&amp;" serializes as
                // "&", so a round trip does not restore the escaped form.
                generator.writeString(obj.displayString)
            }
            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityUnlockStringDefinition? {
            // Any token other than an opening brace is skipped along with its children, and null
            // is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var displayString: kotlin.String? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // HTML entities in the value are decoded, so "&amp;" becomes "&".
                when (fieldName) {
                    "displayString" -> displayString = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                // Steps past the whole value of an ignored key that holds an object or array, so
                // the loop resumes at the next key.
                jp.skipChildren()
            }

            return BnetDestinyActivityUnlockStringDefinition(
                displayString)
        }
    }
}
