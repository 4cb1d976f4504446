/*
 * Pairs an activity with an optional message text and moves it to and from JSON through Jackson's
 * streaming API. serializeToJson writes only the non-null fields and hands the activity to
 * BnetActivity's serializer. parseFromJson reads one object field by field into temporaries,
 * unescaping HTML entities in the message, and builds the instance at the end. toString returns
 * that JSON, hashCode stores its first result in m_hashCode, and equals compares both properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetActivity
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetActivityMessage(
        val activity: BnetActivity?,
        val message: String?
        ) : BnetDataModel() {
    /**
     * A serialization failure is logged and gives an empty string instead of an exception.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetActivityMessage", "Failed to serialize ")
            return ""
        }

    }

    /**
     * Computed on the first call and kept in m_hashCode for later calls.
     */
    override fun hashCode(): Int {
        var localHashcode = this.m_hashCode
        if (localHashcode == null) {
            localHashcode = HashCodeBuilder(87, 95)
                    .append(activity)
                    .append(message)
                    .build()

            this.m_hashCode = localHashcode
        }
        return localHashcode.toInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison, so a subclass instance never equals a plain BnetActivityMessage.
        if (javaClass != other?.javaClass) return false

        val _other = other as BnetActivityMessage
        if (activity != _other.activity) return false
        if (message != _other.message) return false
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Closing the generator flushes its buffer into the StringWriter before the text is read.
         */
        fun serializeToJson(obj: BnetActivityMessage): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        /**
         * With writeStartAndEnd false, the fields are added to an object the caller already
         * opened. Null properties are omitted rather than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetActivityMessage, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            obj.activity?.let {
                generator.writeFieldName("activity")
                BnetActivity.serializeToJson(generator, it, true)
            }
            obj.message?.let {
                generator.writeFieldName("message")
                // Written as is, while parsing unescapes HTML, so text that still holds an entity
                // after parsing reads back changed, e.g. "&lt;" becomes "<".
                generator.writeString(it)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetActivityMessage? {
            // The parser must be on START_OBJECT; any other value is skipped with its children,
            // and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Temporary storage for properties that have been parsed from json but not set yet.
            var activity_tmp: BnetActivity? = null
            var message_tmp: String? = null

            // Each pass reads a field name and steps onto its value; unrecognised fields fall
            // through the when.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val t_fieldName = jp.currentName
                jp.nextToken()

                when (t_fieldName) {
                    "activity" -> activity_tmp = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetActivity.parseFromJson(jp)
                    "message" -> message_tmp = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }
                // This is a no-op on scalars and on the closing token of a nested value that has
                // already been read, and it skips any unread nested structure so the loop resumes
                // at the next field.
                jp.skipChildren()
            }

            // Create instance of class which has been "deserialized"
            return BnetActivityMessage(
                    
                                    activity_tmp,
                                    message_tmp,
                              
            )
        }
    }
}
