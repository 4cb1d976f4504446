/*
 * Holds an optional application message and converts it to and from JSON with Jackson's streaming
 * API. serializeToJson writes the message only when it is non-null, and parseFromJson rebuilds an
 * instance from an object's tokens. A null message therefore serializes as {} and reads back as
 * null. toString, hashCode and equals build on these methods or on the single field, and
 * DESERIALIZER wraps parseFromJson in a ClassDeserializer.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

class BnetGroupApplicationRequest(message: String? = null) : BnetDataModel() {
    /**
     * Builds an instance from the mutable counterpart by copying its message.
     */
    constructor(mutable: BnetGroupApplicationRequestMutable) : this(
        mutable.message
    )


    var message: String? = message

    //region Object Overrides
    // ===========================================================================
    // Object Overrides
    // ===========================================================================
    /**
     * Serializes the object to JSON
     */
    override fun toString(): String {
        // Any serialization exception is logged and replaced by an empty string, so toString does
        // not throw.
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * Returns the hash code for the object.
     */
    override fun hashCode(): Int {
        // After the first call the hash lives in the inherited m_hashCode and is returned without
        // being recomputed.
        m_hashCode?.let {
            return it
        }
        // Both constructor numbers are odd, as HashCodeBuilder requires. With a null message,
        // append multiplies the total by 21, so the hash is 29 * 21 = 609.
        val hashCodeBuilder = HashCodeBuilder(29, 21)
        hashCodeBuilder.append(message)
        m_hashCode = hashCodeBuilder.build()

        return m_hashCode!!
    }

    /**
     * Tests whether or not the object is equal to the passed obj.
     * This would do a deep compare.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires the exact same runtime class, so a subclass instance never matches; a null
        // other also fails here because other?.javaClass is null.
        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetGroupApplicationRequest

        if (message != rhs.message) {
            return false
        }

        return true
    }
    //endregion Object Overrides

    companion object {
        private const val LOG_TAG = "BnetGroupApplicationReq"

        /**
         * Same string as the JSON key written by serializeToJson and matched by parseFromJson.
         */
        const val VALIDATED_MESSAGE = "message"

        //region Object Serialization / Deserialization
        fun serializeToJson(obj: BnetGroupApplicationRequest): String {
            val sw = StringWriter()
            val g: JsonGenerator? = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            // The generator buffers its output, and closing it flushes everything into the
            // StringWriter, which is why close must come before sw.toString().
            serializeToJson(g!!, obj, true)
            g.close()
            return sw.toString()
        }

        /**
         * With useObjectBoilerPlate false only the field pair is written, so a caller can place it
         * inside an object it has already started.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupApplicationRequest, useObjectBoilerPlate: Boolean) {
            if (useObjectBoilerPlate) {
                generator.writeStartObject()
            }

            obj.message?.let { message ->
                generator.writeFieldName("message")
                generator.writeString(message)
            }

            if (useObjectBoilerPlate) {
                generator.writeEndObject()
            }
        }


        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupApplicationRequest? {
            // The parser must already sit on START_OBJECT. Any other token is skipped, together
            // with its children if it opens an array, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var message: String? = null

            // Each pass moves to a field name and then to its value. A repeated "message" key
            // overwrites the earlier value, so the last one wins.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName == "message") {
                    // Text is HTML-unescaped when read but written back unchanged, so "&amp;"
                    // comes back as "&".
                    message = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }

                // skipChildren only moves when the value opens an object or array, so an unknown
                // nested value is passed over whole and the loop resumes after it.
                jp.skipChildren()
            }

            return BnetGroupApplicationRequest(message)
        }
        //endregion Object Serialization / Deserialization

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Any exception from parsing, including a null parser failing the !! check inside
                // the try, becomes a null result.
                return@ClassDeserializer BnetGroupApplicationRequest.parseFromJson(jp!!)
            } catch (ex: Exception) {
                return@ClassDeserializer null
            }
        }
    }
}
