/*
 * Converts a two-field acknowledgement record to and from JSON with a streaming Jackson generator
 * and parser, and gives it value-based equality and a hash kept once computed. toString goes
 * through serializeToJson with a generator backed by a StringWriter. parseFromJson reads from a
 * parser that the caller has already placed on an object's opening brace. Null fields are left out
 * on write and come back as null on read, so {"needsAck":true} round-trips to needsAck true and
 * ackId null.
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
 * User Ack State model
 */
open class BnetAckState
(
    val needsAck: Boolean?,
    val ackId: String?
) : BnetDataModel()
{
    /**
     * String representation of the BnetAckState as JSON, or empty if serialization fails
     */
    override fun toString(): String
    {
        val serialized = try {
            serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetAckState", "Failed to serialize ")
            null
        }
        return serialized ?: ""
    }

    /**
     * Create a hash code representing the BnetAckState

     * @return The hash code
     */
    override fun hashCode(): Int
    {
        // The hash is stored in m_hashCode after the first call and reused; both fields are
        // read-only vals, so the stored value stays valid.
        var hashCode = m_hashCode

        if (hashCode == null)
        {
            hashCode = HashCodeBuilder(41, 71)
                    .append(needsAck)
                    .append(ackId)
                    .build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    /**
     * Determine if two BnetAckState objects are equivalent

     * @param obj The object to compare
     * @return Whether the objects are equivalent
     */
    override fun equals(obj: Any?): Boolean
    {
        if (this === obj)
        {
            return true
        }

        // Comparing runtime classes means an instance of a subclass is never equal to a plain
        // BnetAckState, even when the fields match.
        if (javaClass != obj?.javaClass)
        {
            return false
        }

        val other = obj as BnetAckState

        if (needsAck != other.needsAck)
        {
            return false
        }

        if (ackId != other.ackId)
        {
            return false
        }

        return true
    }

    companion object
    {
        // Wraps parseFromJson so any exception becomes a null result instead of propagating.
        private val DESERIALIZER = ClassDeserializer<BnetAckState> { jp ->
            try {
                parseFromJson(jp)
            }
            catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetAckState): String
        {
            val writer = StringWriter()

            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            jgen.close()

            return writer.toString()
        }

        // With writeStartAndEndObject false only the field pairs are written, so the caller must
        // already have opened an object and must close it afterwards.
        fun serializeToJson(generator: JsonGenerator, obj: BnetAckState, writeStartAndEndObject: Boolean)
        {
            if (writeStartAndEndObject)
            {
                generator.writeStartObject()
            }

            obj.needsAck?.let {
                generator.writeFieldName("needsAck")
                generator.writeBoolean(it)
            }
            obj.ackId?.let {
                generator.writeFieldName("ackId")
                generator.writeString(it)
            }

            if (writeStartAndEndObject)
            {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetAckState?
        {
            // Any other token, for example a string or an array, is skipped whole and yields null
            // rather than an object with no fields.
            if (jp.currentToken !== JsonToken.START_OBJECT)
            {
                jp.skipChildren()
                return null
            }

            var needsAck: Boolean? = null
            var ackId: String? = null

            while (true) {
                // Each pass starts on a field name; END_OBJECT ends the loop and leaves the parser
                // on the closing brace.
                if (jp.nextToken() === JsonToken.END_OBJECT) {
                    break
                }

                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName)
                {
                    "needsAck" -> {
                        needsAck = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "ackId" -> {
                        // Text is HTML-unescaped when read but written back unchanged, so "&amp;"
                        // read in comes out as "&".
                        ackId = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                    else -> {
                    }
                }

                // After a scalar value this does nothing; after an unknown field holding an object
                // or array it moves past the whole nested value, so {"x":{"y":1},"ackId":"a"}
                // still reaches ackId.
                jp.skipChildren()
            }

            return BnetAckState(needsAck, ackId)
        }
    }
}
