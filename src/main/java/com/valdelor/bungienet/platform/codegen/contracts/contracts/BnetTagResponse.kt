/*
 * Holds a tag's text and its ignore status, and converts them to and from JSON with Jackson's
 * streaming API. The nested status is handed to BnetIgnoreResponse's own serializeToJson and
 * parseFromJson. DESERIALIZER turns any parse exception into null. toString, hashCode and equals
 * work from the same two fields, and the hash is cached after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoreResponse
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetTagResponse(val tagText: String?, val ignoreStatus: BnetIgnoreResponse?) : BnetDataModel() {

    companion object {

        /**
         * Parse errors of any kind, including a failure inside the nested status, yield null
         * rather than a partial response.
         */
        val DESERIALIZER: ClassDeserializer<BnetTagResponse> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetTagResponse): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetTagResponse.serializeToJson(gen!!, obj, true)
            gen.close()
            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetTagResponse, wrapObject: Boolean) {
            if (wrapObject) generator.writeStartObject()

            run {
                val value = obj.tagText
                if (value != null) {
                    generator.writeFieldName("tagText")
                    generator.writeString(value)
                }
            }

            run {
                val value = obj.ignoreStatus
                if (value != null) {
                    generator.writeFieldName("ignoreStatus")
                    BnetIgnoreResponse.serializeToJson(generator, value, true)
                }
            }
            if (wrapObject) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetTagResponse? {
            // Non-object input is skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var tagText: String? = null
            var ignoreStatus: BnetIgnoreResponse? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val key = jp.currentName
                jp.nextToken()

                when (key) {
                    "tagText" -> {
                        // The text is HTML-unescaped on read but is not escaped again when
                        // serialized, so a round trip turns "&amp;" into "&" in the output.
                        tagText = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    "ignoreStatus" -> {
                        // The nested parse leaves the parser on the status object's END_OBJECT, so
                        // the skipChildren that follows does nothing. A non-object status value
                        // comes back as null from that parser.
                        ignoreStatus = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetIgnoreResponse.parseFromJson(jp)
                    }
                }
                // Skips the whole value of an unknown key when that value is an object or array.
                jp.skipChildren()
            }
            return BnetTagResponse(tagText, ignoreStatus)
        }
    }

    override fun toString(): String {
        var ret: String? = null
        try {
            ret = BnetTagResponse.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetTagResponse", "Failed to serialize ")
        }

        // Returns an empty string if serialization throws, after logging a warning.
        return if (ret != null) ret else ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The result is stored in the inherited m_hashCode on the first call and reused
            // afterwards.
            val hashCodeBuilder = HashCodeBuilder(89, 43)
            hashCodeBuilder.append(tagText)
            hashCodeBuilder.append(ignoreStatus)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null)
            return false
        // Exact class match, so subclass instances are never equal to this class.
        if (javaClass != other.javaClass)
            return false
        val o = other as BnetTagResponse?
        if (this.tagText !== o!!.tagText && (this.tagText == null || this.tagText != o.tagText)) {
            return false
        }
        if (this.ignoreStatus !== o.ignoreStatus && (this.ignoreStatus == null || this.ignoreStatus != o.ignoreStatus)) {
            return false
        }
        return true
    }
}
