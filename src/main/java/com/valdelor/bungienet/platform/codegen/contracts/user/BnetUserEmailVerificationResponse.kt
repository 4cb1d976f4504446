/*
 * Converts an email verification result, made of a status code, a title and a message, to and from
 * JSON with the streaming Jackson API. It also gives the object value equality and a hash that is
 * computed once. toString and the one-argument serializeToJson both go through the generator-based
 * serializeToJson. parseFromJson reads those same three names back and HTML-unescapes the text
 * fields. DESERIALIZER adapts parseFromJson to ClassDeserializer and returns null when parsing
 * throws.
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
 * All three fields are nullable vals. A field missing from the JSON arrives as null.
 */
open class BnetUserEmailVerificationResponse(
        val EmailValidationStatusCode: Int?,
        val Title: String?,
        val Message: String?
        ) : BnetDataModel()
{
    // /////////////////////////////////////////////////////////////////////////////////////////////
    // equals/toString/hashcode
    // /////////////////////////////////////////////////////////////////////////////////////////////

    override fun toString(): String
    {
        return try
        {
            // If serialization throws, a warning is logged and an empty string is returned instead
            // of propagating the exception.
            serializeToJson(this)
        }
        catch (e: Exception)
        {
            Logger.w(TAG, "Failed to serialize ")
            ""
        }

    }

    override fun hashCode(): Int
    {
        // m_hashCode, inherited from BnetDataModel, holds the hash after the first computation.
        // Later calls skip the builder.
        var hashCode = m_hashCode
        if (hashCode == null)
        {
            // For example, with status code 1 and both texts null: 33*23+1 is 760, then 760*23 is
            // 17480 for the null Title, then 17480*23 is 402040 for the null Message.
            val builder = HashCodeBuilder(33, 23)
            builder.append(EmailValidationStatusCode)
            builder.append(Title)
            builder.append(Message)
            hashCode = builder.build()
            m_hashCode = hashCode
        }

        return hashCode!!
    }

    override fun equals(obj: Any?): Boolean
    {
        if (this === obj)
            return true
        // Exact class comparison rejects null and subclass instances alike. This makes the
        // non-null assertions on other below hold.
        if (javaClass != obj?.javaClass)
            return false
        val other = obj as BnetUserEmailVerificationResponse?
        if(EmailValidationStatusCode != other!!.EmailValidationStatusCode) {
            return false
        }
        if(Title != other!!.Title) {
            return false
        }
        if(Message != other!!.Message) {
            return false
        }
        return true
    }

    companion object {

        // /////////////////////////////////////////////////////////////////////////////////////////////
        // json serialization
        // /////////////////////////////////////////////////////////////////////////////////////////////

        fun serializeToJson(`object`: BnetUserEmailVerificationResponse): String
        {
            val writer = StringWriter()

            // The generator buffers its output, so close must run before writer.toString, or the
            // text may be incomplete.
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, `object`, true)
            generator.close()

            return writer.toString()
        }

        /**
         * Passing false for writeStartEnd writes only the field pairs, for embedding inside an
         * object the caller has already started.
         */
        fun serializeToJson(generator: JsonGenerator, `object`: BnetUserEmailVerificationResponse, writeStartEnd: Boolean)
        {
            if (writeStartEnd)
            {
                generator.writeStartObject()
            }
            val EmailValidationStatusCode = `object`.EmailValidationStatusCode
            // Null fields are omitted rather than written as JSON null. The parser treats a
            // missing field and a null field the same way.
            if(EmailValidationStatusCode != null)
            {
                generator.writeFieldName("EmailValidationStatusCode")
                generator.writeNumber(EmailValidationStatusCode!!)
            }
            val Title = `object`.Title
            if(Title != null)
            {
                generator.writeFieldName("Title")
                generator.writeString(Title)
            }
            val Message = `object`.Message
            if(Message != null)
            {
                generator.writeFieldName("Message")
                generator.writeString(Message)
            }
            if (writeStartEnd)
            {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserEmailVerificationResponse?
        {
            // A non-object token, such as a string or an array, is skipped with all its children,
            // and null is returned instead of an object.
            if (jp.currentToken != JsonToken.START_OBJECT)
            {
                // handle bad arguments
                jp.skipChildren()
                return null
            }

            var EmailValidationStatusCode: Int? = null
            var Title: String? = null
            var Message: String? = null

            // The loop reads name and value pairs until the matching END_OBJECT. skipChildren at
            // the end of each pass steps over nested values of unknown fields.
            while (jp.nextToken() !== JsonToken.END_OBJECT)
            {
                val name = jp.currentName

                // Advance past the name
                jp.nextToken()
                when (name)
                {
                    "EmailValidationStatusCode" -> {
                        // A numeric status is read with getIntValue. A non-numeric token throws
                        // here, and DESERIALIZER converts that to null.
                        EmailValidationStatusCode = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.getIntValue()
                    }
                    "Title" -> {
                        // Entity-encoded text is decoded, for example "&lt;b&gt;" becomes "<b>".
                        Title = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    }
                    "Message" -> {
                        Message = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.getText())
                    }
                }

                // Advance past the value
                jp.skipChildren()
            }

            // Fields that never appeared stay null, and a repeated key keeps its last value.
            return BnetUserEmailVerificationResponse(EmailValidationStatusCode, Title, Message)
        }

        // /////////////////////////////////////////////////////////////////////////////////////////////
        // json deserialization
        // /////////////////////////////////////////////////////////////////////////////////////////////
        private const val TAG = "BnetUserEmailVerificati"

        // Class deserializer
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                // Every exception is swallowed into null, so callers receive no error detail.
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

    }
}
