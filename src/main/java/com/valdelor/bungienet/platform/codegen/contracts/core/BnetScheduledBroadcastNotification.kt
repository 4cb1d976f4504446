/*
 * Converts a scheduled broadcast notice (id, title, message, link and time) between an immutable
 * model and JSON text. The companion's parseFromJson reads one JSON object token by token into
 * local variables and then builds the instance. serializeToJson writes back only the non-null
 * fields under capitalized keys, and toString reuses that string form. equals and hashCode compare
 * all five values, and the hash is stored in m_hashCode after the first call.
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
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

@Suppress("unused")
open class BnetScheduledBroadcastNotification(
    val id: String?,
    val broadcastTitle: String?,
    val broadcastMessage: String?,
    val broadcastLink: String?,
    val broadcastTime: DateTime?
) : BnetDataModel() {

    companion object {
        /** This is the object you should use to deserialize contract instances */
        val DESERIALIZER = ClassDeserializer { parser -> try { parseFromJson(parser) } catch (e: Exception) { null } }

        /** Serializes a contract instance to a string */
        fun serializeToJson(obj: BnetScheduledBroadcastNotification): String {
            val writer = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            // Closing the generator flushes its buffered output into the writer, so the string
            // read on the next line is complete only after this call.
            jsonGenerator.close()
            return writer.toString()
        }

        /** Serialize a contract instance to a json stream */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetScheduledBroadcastNotification, writeStartAndEnd: Boolean) {
            // Passing false lets a caller add these fields to an object it has already opened, and
            // leaves the closing to that caller.
            if (writeStartAndEnd) { jsonGenerator.writeStartObject() }
            run {
                val value = obj.id
                if (value != null) {
                    jsonGenerator.writeFieldName("Id")
                    jsonGenerator.writeString(value)
                }
            }
            run {
                val value = obj.broadcastTitle
                if (value != null) {
                    jsonGenerator.writeFieldName("BroadcastTitle")
                    jsonGenerator.writeString(value)
                }
            }
            run {
                val value = obj.broadcastMessage
                if (value != null) {
                    jsonGenerator.writeFieldName("BroadcastMessage")
                    jsonGenerator.writeString(value)
                }
            }
            run {
                val value = obj.broadcastLink
                if (value != null) {
                    jsonGenerator.writeFieldName("BroadcastLink")
                    jsonGenerator.writeString(value)
                }
            }
            run {
                val value = obj.broadcastTime
                if (value != null) {
                    jsonGenerator.writeFieldName("BroadcastTime")
                    // DateTime.toString gives ISO-8601 text with an offset, which the
                    // DateTime(String) constructor in parseFromJson reads back.
                    jsonGenerator.writeString(value.toString())
                }
            }
            if (writeStartAndEnd) { jsonGenerator.writeEndObject() }
        }

        /** Deserializes from a json parser */
        @Throws(IOException::class)
        fun parseFromJson(jsonParser: JsonParser): BnetScheduledBroadcastNotification? {
            // The parser must already sit on the object's opening token. For an array,
            // skipChildren moves past the whole array so the caller's parser stays in step, a
            // scalar is left as is, and null is returned.
            if (jsonParser.currentToken != JsonToken.START_OBJECT) { jsonParser.skipChildren(); return null }

            // A missing field and an explicit JSON null both leave the value null. Strings are
            // HTML-unescaped on read but written back as is, so "a &amp; b" parses to "a & b".
            var id: String? = null
            var broadcastTitle: String? = null
            var broadcastMessage: String? = null
            var broadcastLink: String? = null
            var broadcastTime: DateTime? = null

            // Each pass starts on a field name, and the next call moves onto that field's value.
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val property: String? = jsonParser.currentName
                jsonParser.nextToken()
                // Unknown names fall through to Unit and keep their defaults.
                property?.run { when (this) {
                        "Id" -> id = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jsonParser.text)
                        "BroadcastTitle" -> broadcastTitle = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jsonParser.text)
                        "BroadcastMessage" -> broadcastMessage = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jsonParser.text)
                        "BroadcastLink" -> broadcastLink = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jsonParser.text)
                        "BroadcastTime" -> broadcastTime = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else DateTime(jsonParser.text)
                    else -> Unit
                } }
                // Skips the nested object or array of an unknown field, so {"Extra":{"a":1}} is
                // passed over whole. For scalars it does nothing, and the next nextToken lands on
                // the following field name or END_OBJECT.
                jsonParser.skipChildren()
            }

            return BnetScheduledBroadcastNotification(
                 id
                ,broadcastTitle
                ,broadcastMessage
                ,broadcastLink
                ,broadcastTime
            )
        }
    }

    override fun toString(): String {
        var result = ""
        try {
            // If serialization throws, a warning is logged and the empty string is returned
            // instead.
            serializeToJson(this) ?.run { result = this }
        } catch (e: Exception) {
            Logger.w("BnetScheduledBroadcastN", "Failed to serialize ")
        }
        return result
    }

    override fun hashCode(): Int {
        // Reusing the stored hash holds because every field is a val of an immutable type.
        m_hashCode?.run { return this }

        // HashCodeBuilder requires both the seed and the multiplier to be odd and non-zero. The
        // fields are appended in a fixed order, so reordering them changes every hash.
        val hashCodeBuilder = HashCodeBuilder(71, 77)
        hashCodeBuilder.append(this.id)
        hashCodeBuilder.append(this.broadcastTitle)
        hashCodeBuilder.append(this.broadcastMessage)
        hashCodeBuilder.append(this.broadcastLink)
        hashCodeBuilder.append(this.broadcastTime)

        return hashCodeBuilder.build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)                     { return true }
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a base instance, and the reverse holds too.
        if (javaClass != other?.javaClass)      { return false }
        other as BnetScheduledBroadcastNotification

        if (this.id != other.id) {
            return false
        }
        if (this.broadcastTitle != other.broadcastTitle) {
            return false
        }
        if (this.broadcastMessage != other.broadcastMessage) {
            return false
        }
        if (this.broadcastLink != other.broadcastLink) {
            return false
        }
        // Joda's DateTime equality also compares chronology, so the same instant given in two time
        // zones counts as unequal.
        if (this.broadcastTime != other.broadcastTime) {
            return false
        }

        return true
    }
}
