/*
 * Holds a community content submission with three optional strings (source URL, title and
 * description) and converts it to and from JSON with Jackson's streaming API. Serialization writes
 * each non-null field under its constant key. The surrounding braces are optional, so a caller can
 * write these fields inside an object it has already opened. Parsing walks the tokens of one
 * object, HTML-unescapes each known string value and builds a new instance, while the companion
 * deserializer turns any parse exception into null. Equality compares all three fields, and the
 * hash code is computed once and then kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contract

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

open class BnetCommunityContentSubmission(
    sourceUrl: String?,
    title: String?,
    description: String?
) : BnetDataModel() {
    val sourceUrl : String?
    val title : String?
    val description : String?

    /**
     * Prints out the POJO as a JSON object, helpful for debugging.
     *
     * @see com.valdelor.bungienet.platform.BnetDataModel.toString
     */
    override fun toString(): String {
        // Any serialization failure is logged and yields an empty string instead of propagating.
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetCommunityContentSub", "Failed to serialize ")
            ""
        }
    }

    init {
        this.sourceUrl = sourceUrl
        this.title = title
        this.description = description
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer; a null parser, via !!, or any exception
         * thrown while parsing becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetCommunityContentSubmission> {
            try {
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The generator is closed before the writer is read, so any buffered output is flushed
         * into the returned string.
         */
        fun serializeToJson(model: BnetCommunityContentSubmission): String {
            val sw = StringWriter()

            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, model, true)
            jg.close()
            return sw.toString()
        }

        /**
         * When token is false, only the name/value pairs are written and the caller must open and
         * close the object. Null fields are left out rather than written as JSON null, so a model
         * with only title "A" gives {"title":"A"}.
         */
        fun serializeToJson(jg: JsonGenerator, model: BnetCommunityContentSubmission, token: Boolean) {
            if (token) jg.writeStartObject()
            if (model.sourceUrl != null) {
                jg.writeFieldName(VALIDATED_SOURCEURL)
                jg.writeString(model.sourceUrl)
            }
            if (model.title != null) {
                jg.writeFieldName(VALIDATED_TITLE)
                jg.writeString(model.title)
            }
            if (model.description != null) {
                jg.writeFieldName(VALIDATED_DESCRIPTION)
                jg.writeString(model.description)
            }
            if (token) jg.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetCommunityContentSubmission? {
            val jt = jp.currentToken
            // The parser must sit on the object's opening brace; for any other token, such as an
            // array start, that value is skipped and null is returned.
            if (jt != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Loop until we run out
            var tempSourceUrl: String? = null
            var tempTitle: String? = null
            var tempDescription: String? = null

            var fieldName: String?
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                fieldName = jp.currentName
                // Moves from the field name to its value, which the when below reads.
                jp.nextToken()
                when (fieldName) {
                    // An explicit JSON null stays null; any other value is HTML-unescaped, so "a
                    // &amp; b" becomes "a & b".
                    VALIDATED_SOURCEURL -> tempSourceUrl = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    VALIDATED_TITLE -> tempTitle = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    VALIDATED_DESCRIPTION -> tempDescription = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                // Skips a nested object or array under any field, leaving the loop ready for the
                // next field name; on scalar values it does nothing.
                jp.skipChildren()
            }

            return BnetCommunityContentSubmission(
                sourceUrl = tempSourceUrl,
                title = tempTitle,
                description = tempDescription
            )
        }

        const val VALIDATED_SOURCEURL: String = "sourceUrl"
        const val VALIDATED_TITLE: String = "title"
        const val VALIDATED_DESCRIPTION: String = "description"
    }

    /**
     * Generates a hash code for this instance based on all its significant fields
     *
     * @return The hash code
     * @see com.valdelor.bungienet.platform.BnetDataModel.hashCode
     */
    override fun hashCode(): Int {
        // The fields are read-only after construction, so a hash computed on the first call stays
        // valid.
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(0x5f, 0x2f)
                .append(this.sourceUrl)
                .append(this.title)
                .append(this.description)
                    .build()
        }
        return m_hashCode!!
    }

    /**
     * Compares the POJO to another instance for equality. Returns true if they hold the
     * same data.
     *
     * @param [other] The other instance
     * @return true if equal, false if not
     * @see com.valdelor.bungienet.platform.BnetDataModel.equals
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so an instance of a subclass never equals a base
        // instance, even with identical fields.
        if (other == null || javaClass != other.javaClass) return false

        val that = other as BnetCommunityContentSubmission

        // Kotlin's != on nullable strings uses equals, and two null fields count as equal.
        if (this.sourceUrl != that.sourceUrl) { return false }
        if (this.title != that.title) { return false }
        if (this.description != that.description) { return false }
        return true
    }
}
