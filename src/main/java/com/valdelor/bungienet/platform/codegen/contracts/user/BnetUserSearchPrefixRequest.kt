/*
 * Holds an optional display-name prefix and converts it to and from a JSON object with Jackson's
 * streaming API. serializeToJson writes the prefix only when it is non-null, and parseFromJson
 * reads it back and skips every other field. equals and the cached hashCode both depend only on
 * the prefix.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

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
 * JSON representation of a request to search users.
 */
class BnetUserSearchPrefixRequest(
    /**
     * The display name prefix for which to search.
     */
    val displayNamePrefix: String?
) : BnetDataModel() {

    /**
     * Returns the JSON text, or "" after logging a warning if serializing throws.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = BnetUserSearchPrefixRequest.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        var m_hashCode = this.m_hashCode
        if (null == m_hashCode) {
            // Both constants are odd, as HashCodeBuilder requires. The result is stored in the
            // inherited m_hashCode and reused on later calls.
            val hashBuilder = HashCodeBuilder(57, 25)
            hashBuilder.append(this.displayNamePrefix)
            m_hashCode = hashBuilder.build()
            this.m_hashCode = m_hashCode
        }
        return m_hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        }

        // The cast cannot fail after the class check. Requests are equal exactly when their
        // prefixes are equal, and two nulls count as equal.
        val otherObj = other as BnetUserSearchPrefixRequest
        if (this.displayNamePrefix != otherObj.displayNamePrefix) {
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "BnetUserSearchPrefixReq"

        fun serializeToJson(o: BnetUserSearchPrefixRequest): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetUserSearchPrefixRequest.serializeToJson(gen, o, true)
            gen.close()
            return writer.toString()
        }

        /**
         * When wrapInObject is false, the field goes into an object the caller opened. A null
         * prefix writes nothing, so the wrapped form is {}.
         */
        fun serializeToJson(jgen: JsonGenerator, o: BnetUserSearchPrefixRequest, wrapInObject: Boolean) {
            if (wrapInObject) {
                jgen.writeStartObject()
            }
            o.let { obj ->
                obj.displayNamePrefix?.let { value ->
                    jgen.writeFieldName("displayNamePrefix")
                    jgen.writeString(value)
                }
            }
            if (wrapInObject) {
                jgen.writeEndObject()
            }
        }

        /**
         * Any exception from parsing, including a null parser rejected by !!, becomes a null
         * result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetUserSearchPrefixRequest.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Requires the parser to be on START_OBJECT; for any other token it skips that value and
         * returns null. On success the parser is left on the matching END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserSearchPrefixRequest? {
            var ret: BnetUserSearchPrefixRequest? = null
            var currentToken = jp.getCurrentToken()
            var fieldName: String?
            if (currentToken == JsonToken.START_OBJECT) {
                var displayNamePrefix: String? = null
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    fieldName = jp.getCurrentName()
                    jp.nextToken()
                    // Field names are matched exactly and are case-sensitive, so
                    // "DisplayNamePrefix" is ignored. If the key repeats, the last value wins.
                    if (fieldName == "displayNamePrefix") {
                        currentToken = jp.getCurrentToken()
                        // HTML-unescaped, so "a&lt;b" becomes "a<b". A JSON null leaves the prefix
                        // null.
                        displayNamePrefix = if (currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    }
                    // Skips the contents of an unknown object or array value. After a scalar it
                    // does nothing.
                    jp.skipChildren()
                }
                // If the field was missing, the request is built with a null prefix.
                ret = BnetUserSearchPrefixRequest(displayNamePrefix)
            } else {
                jp.skipChildren()
            }
            return ret
        }
    }

}
