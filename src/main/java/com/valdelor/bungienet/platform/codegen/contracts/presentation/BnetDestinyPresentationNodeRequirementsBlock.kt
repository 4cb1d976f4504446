/*
 * Models the requirements block of a presentation node, which holds a single optional
 * entitlement-unavailable message, and converts it to and from JSON through Jackson's streaming
 * API. Parsing reads one object and HTML-unescapes the message text, while serialization writes
 * the stored string unchanged. toString, equals and the cached hash all derive from that one
 * field.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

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

@Suppress("EqualsOrHashCode")
open class BnetDestinyPresentationNodeRequirementsBlock(
    val entitlementUnavailableMessage: String?
) : BnetDataModel() {

    companion object {
        /**
         * Parse errors become null here rather than exceptions.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyPresentationNodeRequirementsBlock> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @SuppressWarnings("PMD.NcssMethodCount")
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyPresentationNodeRequirementsBlock, writeStartAndEnd: Boolean) {
            // When writeStartAndEnd is false, the caller owns the braces of the enclosing object.
            if (writeStartAndEnd) { jgen.writeStartObject() }
            // The string is written exactly as stored and is not HTML-escaped again. A message
            // read as "&amp;" is stored as "&" and written back as "&".
            if (obj.entitlementUnavailableMessage != null) {
                jgen.writeFieldName("entitlementUnavailableMessage")
                jgen.writeString(obj.entitlementUnavailableMessage)
            }
            if (writeStartAndEnd) { jgen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPresentationNodeRequirementsBlock? {
            // Anything other than an object is skipped whole and gives null, not an empty block.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var entitlementUnavailableMessage: String? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or { or [
                // The text is unescaped, so "Requires &lt;pack&gt;" is stored as "Requires
                // <pack>". A number token is taken in its text form, and any other key is ignored.
                when (fieldName) {
                    "entitlementUnavailableMessage" -> entitlementUnavailableMessage = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }

                // Keeps the loop on field names by skipping any nested value under this key or an
                // unknown key.
                jp.skipChildren()
            }

            return BnetDestinyPresentationNodeRequirementsBlock(entitlementUnavailableMessage)
        }

        fun serializeToJson(obj: BnetDestinyPresentationNodeRequirementsBlock): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            // The generator must be closed before the writer is read, so that buffered output is
            // flushed.
            jgen.close()
            return writer.toString()
        }
    }

    override fun toString() : String {
        val serializedObj = try { serializeToJson(this) } catch (e: Exception) {
            Logger.w("BnetDestinyPresentation", "Failed to serialize ")
            null
        }
        return serializedObj ?: ""
    }

    override fun hashCode(): Int {
        // Computed once and cached in m_hashCode. A null message gives 29*9 = 261.
        var hashCodeTemp = m_hashCode
        if (hashCodeTemp == null) {
            hashCodeTemp = HashCodeBuilder(29, 9)
                .append(this.entitlementUnavailableMessage)
                .build()
            m_hashCode = hashCodeTemp
        }
        return hashCodeTemp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        if (this.entitlementUnavailableMessage != (other as BnetDestinyPresentationNodeRequirementsBlock).entitlementUnavailableMessage) return false
        return true
    }
}
