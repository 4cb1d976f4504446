/*
 * Holds a single optional display name and converts it to and from a JSON object with Jackson's
 * streaming API. serializeToJson writes the name only when it is non-null, and parseFromJson reads
 * it back and ignores any other fields. equals and the cached hashCode are both based on that one
 * value.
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
 * Requests a name edit.
 */
class BnetUserNameEditRequest(
    val displayName: String?
) : BnetDataModel() {

    /**
     * Returns the JSON text, or "" after logging a warning if serializing throws.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = BnetUserNameEditRequest.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        var m_hashCode = this.m_hashCode
        if (null == m_hashCode) {
            // The two odd constants seed and multiply the hash. The result is cached in the
            // inherited m_hashCode after the first call.
            val hashBuilder = HashCodeBuilder(23, 95)
            hashBuilder.append(this.displayName)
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

        // The earlier class check makes this cast succeed. Two requests are equal exactly when
        // their displayName values are equal, and two nulls count as equal.
        val otherObj = other as BnetUserNameEditRequest
        if (this.displayName != otherObj.displayName) {
            return false
        }
        return true
    }

    companion object {
        private val TAG = BnetUserNameEditRequest::class.java.simpleName

        fun serializeToJson(o: BnetUserNameEditRequest): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetUserNameEditRequest.serializeToJson(gen, o, true)
            gen.close()
            return writer.toString()
        }

        /**
         * A null displayName writes no field, so the whole object is {} when wrapped.
         */
        fun serializeToJson(jgen: JsonGenerator, o: BnetUserNameEditRequest, wrapInObject: Boolean) {
            if (wrapInObject) {
                jgen.writeStartObject()
            }
            o.let { obj ->
                obj.displayName?.let { value ->
                    jgen.writeFieldName("displayName")
                    jgen.writeString(value)
                }
            }
            if (wrapInObject) {
                jgen.writeEndObject()
            }
        }

        /**
         * Any parse exception, or a null parser rejected by !!, gives null instead of throwing.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetUserNameEditRequest.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Needs the parser on START_OBJECT; otherwise it skips the value and returns null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserNameEditRequest? {
            var ret: BnetUserNameEditRequest? = null
            var currentToken = jp.getCurrentToken()
            var fieldName: String?
            if (currentToken == JsonToken.START_OBJECT) {
                var displayName: String? = null
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    fieldName = jp.getCurrentName()
                    jp.nextToken()
                    // Only displayName is read; every other field is skipped by skipChildren.
                    // getText also accepts non-string scalars, so a JSON number 42 is stored as
                    // "42".
                    if (fieldName != null && fieldName == "displayName") {
                        currentToken = jp.getCurrentToken()
                        displayName = if (currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    }
                    jp.skipChildren()
                }
                // If displayName is absent or null in the JSON, the request is built with a null
                // name.
                ret = BnetUserNameEditRequest(displayName)
            } else {
                jp.skipChildren()
            }
            return ret
        }
    }

}
