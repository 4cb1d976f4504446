/*
 * Converts a stream record holding only a channel name between an immutable model and JSON. It
 * uses the same pattern of token-by-token parsing, null-skipping serialization, a toString built
 * from that JSON, and a hash stored after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.core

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

@Suppress("unused")
open class BnetStreamInfo(
    val channelName: String?
) : BnetDataModel() {

    companion object {
        /** This is the object you should use to deserialize contract instances */
        private val DESERIALIZER = ClassDeserializer { parser -> try { parseFromJson(parser) } catch (e: Exception) { null } }

        /** Serializes a contract instance to a string */
        fun serializeToJson(obj: BnetStreamInfo): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return writer.toString()
        }

        /** Serialize a contract instance to a json stream */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetStreamInfo, writeStartAndEnd: Boolean) {
            // With false, only the ChannelName pair is written into an object the caller has
            // opened.
            if (writeStartAndEnd) { jsonGenerator.writeStartObject() }
            run {
                val value = obj.channelName
                if (value != null) {
                    jsonGenerator.writeFieldName("ChannelName")
                    jsonGenerator.writeString(value)
                }
            }
            if (writeStartAndEnd) { jsonGenerator.writeEndObject() }
        }

        /** Deserializes from a json parser */
        @Throws(IOException::class)
        fun parseFromJson(jsonParser: JsonParser): BnetStreamInfo? {
            // Anything other than an opening brace is skipped and yields null, so a JSON null here
            // gives no instance rather than an instance with a null channel.
            if (jsonParser.currentToken != JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null }

            // Stays null when ChannelName is missing or null. Otherwise it is HTML-unescaped, so
            // "A&amp;B" becomes "A&B", and it is written back unescaped.
            var channelName: String? = null

            // The loop ends on this object's END_OBJECT, so one call consumes exactly one object.
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val property: String? = jsonParser.currentName
                jsonParser.nextToken()
                property?.run { when (this) {
                        "ChannelName" -> channelName = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jsonParser.text)
                    else -> Unit
                } }
                // Nested values under unknown keys are skipped whole, which keeps the next read on
                // a field name.
                jsonParser.skipChildren()
            }

            return BnetStreamInfo(
                 channelName
            )
        }
    }

    override fun toString(): String {
        var result = ""
        try {
            // A failure here leaves toString returning "" after logging a warning.
            serializeToJson(this) ?.run { result = this }
        } catch (e: Exception) {
            Logger.w("BnetStreamInfo", "Failed to serialize ")
        }
        return result
    }

    override fun hashCode(): Int {
        // The stored hash is safe to reuse because channelName is an immutable val.
        m_hashCode?.run { return this }

        val hashCodeBuilder = HashCodeBuilder(83, 49)
        hashCodeBuilder.append(this.channelName)

        return hashCodeBuilder.build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)                     { return true }
        // The exact class check makes subclass instances unequal to this class.
        if (javaClass != other?.javaClass)      { return false }
        other as BnetStreamInfo

        if (this.channelName != other.channelName) {
            return false
        }

        return true
    }
}
