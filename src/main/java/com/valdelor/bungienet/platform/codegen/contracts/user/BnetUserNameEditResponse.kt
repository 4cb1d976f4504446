/*
 * Holds an optional display name and an optional integer code and converts them to and from a JSON
 * object with Jackson's streaming API. serializeToJson leaves out whichever value is null.
 * parseFromJson reads both values and skips anything else, and DESERIALIZER turns any failure into
 * null. equals and the cached hashCode both use the two values.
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
 * The updated Name.
 */
class BnetUserNameEditResponse(
    val torrinoGlobalDisplayName: String?,
    val torrinoGlobalDisplayNameCode: Int?
) : BnetDataModel() {

    /**
     * Returns the JSON text, or "" after logging a warning if serializing throws.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = BnetUserNameEditResponse.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        var m_hashCode = this.m_hashCode
        if (null == m_hashCode) {
            // HashCodeBuilder needs both constants to be odd. The name is appended before the
            // code, and the result is cached in m_hashCode after the first call.
            val hashBuilder = HashCodeBuilder(71, 55)
            hashBuilder.append(this.torrinoGlobalDisplayName)
            hashBuilder.append(this.torrinoGlobalDisplayNameCode)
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

        // The cast cannot fail, because the classes were already compared. The boxed Int values
        // are compared by value, so two codes of 7 are equal.
        val otherObj = other as BnetUserNameEditResponse
        if (this.torrinoGlobalDisplayName != otherObj.torrinoGlobalDisplayName) {
            return false
        }
        if (this.torrinoGlobalDisplayNameCode != otherObj.torrinoGlobalDisplayNameCode) {
            return false
        }
        return true
    }

    companion object {
        /**
         * The tag is the class name cut to 23 characters.
         */
        private const val TAG = "BnetUserNameEditRespons"

        fun serializeToJson(o: BnetUserNameEditResponse): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetUserNameEditResponse.serializeToJson(gen, o, true)
            gen.close()
            return writer.toString()
        }

        /**
         * The code is written as a JSON number, not a string. Either value is left out when it is
         * null, so an object with only a code gives {"torrinoGlobalDisplayNameCode":5}.
         */
        fun serializeToJson(jgen: JsonGenerator, o: BnetUserNameEditResponse, wrapInObject: Boolean) {
            if (wrapInObject) {
                jgen.writeStartObject()
            }
            o.let { obj ->
                obj.torrinoGlobalDisplayName?.let { value ->
                    jgen.writeFieldName("torrinoGlobalDisplayName")
                    jgen.writeString(value)
                }

                obj.torrinoGlobalDisplayNameCode?.let { value ->
                    jgen.writeFieldName("torrinoGlobalDisplayNameCode")
                    jgen.writeNumber(value)
                }
            }
            if (wrapInObject) {
                jgen.writeEndObject()
            }
        }

        /**
         * Turns any exception from parseFromJson into a null result.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetUserNameEditResponse.parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Starts from START_OBJECT; any other current token is skipped and gives null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserNameEditResponse? {
            var ret: BnetUserNameEditResponse? = null
            var currentToken = jp.getCurrentToken()
            var fieldName: String?
            if (currentToken == JsonToken.START_OBJECT) {
                var torrinoGlobalDisplayName: String? = null
                var torrinoGlobalDisplayNameCode: Int? = null
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    fieldName = jp.getCurrentName()
                    jp.nextToken()
                    // A null field name matches neither branch and falls through to skipChildren.
                    if (fieldName == "torrinoGlobalDisplayName") {
                        currentToken = jp.getCurrentToken()
                        torrinoGlobalDisplayName = if (currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    } else if (fieldName == "torrinoGlobalDisplayNameCode") {
                        currentToken = jp.getCurrentToken()
                        // getIntValue throws on a string such as "5" or on a number outside the
                        // Int range. The exception leaves parseFromJson, and DESERIALIZER turns it
                        // into null.
                        torrinoGlobalDisplayNameCode = if (currentToken == JsonToken.VALUE_NULL) null else jp.getIntValue()
                    }
                    // Skips the nested contents of unknown object or array values. After a scalar
                    // it does nothing, because the parser is already past it.
                    jp.skipChildren()
                }
                ret = BnetUserNameEditResponse(torrinoGlobalDisplayName, torrinoGlobalDisplayNameCode)
            } else {
                jp.skipChildren()
            }
            return ret
        }
    }

}
