/*
 * Models a user's answer to a permission request, a selection plus correlationId and nonce
 * strings, and converts it to and from JSON with Jackson's streaming API. parseFromJson collects
 * known fields into locals and builds the instance, skipping unknown fields along with their
 * nested content. serializeToJson writes back only the non-null fields, with the selection as its
 * number. equals compares all three fields, hashCode caches a hash of the two strings in
 * m_hashCode, and toString returns the JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.advanced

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

/**
 * A null field means the key was absent or JSON null when parsed, and such a field is left out
 * when serialized.
 */
open class BnetAwaUserResponse constructor(
    val selection: BnetAwaUserSelection?,
    val correlationId: String?,
    val nonce: String?
) : BnetDataModel() {

    companion object {
        /**
         * Must be called with the parser on START_OBJECT; otherwise it skips that value's children
         * and returns null. On success the parser ends on the object's END_OBJECT, ready for the
         * caller's next token.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetAwaUserResponse? {
            @Suppress("NAME_SHADOWING")
            var selection: BnetAwaUserSelection? = null
            @Suppress("NAME_SHADOWING")
            var correlationId: String? = null
            @Suppress("NAME_SHADOWING")
            var nonce: String? = null

            if (jp.currentToken !== JsonToken.START_OBJECT) {
                // Not an object, so skip it and return null
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Advances from the field name to its value, so both the null check and the reads
                // below see the value token.
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "selection" -> {
                            selection = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // A number goes through BnetAwaUserSelection.fromInt and text
                                // through fromString; what either returns for unmatched input is
                                // decided in BnetAwaUserSelection.
                                if (jp.currentToken.isNumeric) {
                                    BnetAwaUserSelection.fromInt(jp.intValue)
                                } else {
                                    val value = jp.text
                                    BnetAwaUserSelection.fromString(value)
                                }
                            }

                        }
                        "correlationId" -> {
                            correlationId = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // HTML entities are decoded on read, e.g. "x&lt;y" becomes "x<y",
                                // and serializeToJson later writes the decoded text without
                                // re-encoding it.
                                HtmlEscape.unescapeHtml(jp.text)
                            }

                        }
                        "nonce" -> {
                            nonce = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else {
                                HtmlEscape.unescapeHtml(jp.text)
                            }

                        }
                        else -> {
                            // Unrecognized field, skip it
                        }
                    }
                }
                // Unrecognized or processed field but children still not parsed, skip it
                jp.skipChildren()
            }
            return BnetAwaUserResponse(
                selection,
                correlationId,
                nonce
            )
        }

        /**
         * Adapts parseFromJson to ClassDeserializer and turns any exception, including the
         * parser's IOException, into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetAwaUserResponse> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Closes the generator before reading the writer so that all buffered JSON has reached sw.
         */
        fun serializeToJson(obj: BnetAwaUserResponse): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        /**
         * With writeObjectWrapper false only the field entries are written, letting a caller place
         * them inside an object it has opened itself.
         */
        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetAwaUserResponse,
            writeObjectWrapper: Boolean
        ) {
            // Begin outer object wrapper
            if (writeObjectWrapper) {
                generator.writeStartObject()
            } //Be sure to check for null values

            if (obj.selection != null) {
                generator.writeFieldName("selection")
                generator.writeNumber(obj.selection.value)
            }

            if (obj.correlationId != null) {
                generator.writeFieldName("correlationId")
                generator.writeString(obj.correlationId)
            }

            if (obj.nonce != null) {
                generator.writeFieldName("nonce")
                generator.writeString(obj.nonce)
            }

            // End outer object wrapper
            if (writeObjectWrapper) {
                generator.writeEndObject()
            }
        }
    }

    /**
     * Computed on the first call and stored in m_hashCode, which stays valid because the fields
     * are read-only.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val hcb = HashCodeBuilder(59, 93)
            // The lambda is only created, never invoked, so the selection does not affect the hash
            selection?.let { { hcb.append(it.value) } }

            hcb.append(correlationId)

            hcb.append(nonce)
            m_hashCode = hcb.build()
        }
        return m_hashCode!!
    }

    override fun equals(o: Any?): Boolean {

        if (this === o) {
            return true
        }

        // Requires the exact same runtime class, so instances of different classes in this open
        // hierarchy are never equal.
        if (o != null && javaClass == o.javaClass) {
            val that = o as BnetAwaUserResponse
            // The selection is compared by identity, which is enough for enum constants; the
            // strings are compared by content with ==.
            if (this.selection == null && that.selection != null || this.selection != null && this.selection !== that.selection) {
                return false
            }
            if (this.correlationId == null && that.correlationId != null || this.correlationId != null && this.correlationId != that.correlationId) {
                return false
            }
            return !(this.nonce == null && that.nonce != null || this.nonce != null && this.nonce != that.nonce)
        } else {
            return false
        }
    }

    /**
     * Returns e.g. {"correlationId":"c","nonce":"n"} when selection is null; on a serialization
     * error it logs a warning and returns an empty string.
     */
    override fun toString(): String {
        try {
            return BnetAwaUserResponse.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetAwaUserResponse", "Failed to serialize ")
        }

        return ""
    }
}
