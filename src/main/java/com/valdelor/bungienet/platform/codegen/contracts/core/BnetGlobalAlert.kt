/*
 * Models a site-wide alert with its key, HTML body, timestamp, link, level, type and optional
 * stream details, and converts it to and from JSON. Properties are read-only, and JSON keys use
 * capitalized names such as AlertKey. serializeToJson writes the non-null fields, with enums as
 * integers and the stream details as a nested object through BnetStreamInfo. parseFromJson walks
 * an object's fields and hands the nested object back to BnetStreamInfo. DESERIALIZER wraps
 * parsing so that any failure yields null, and hashCode is computed once and cached.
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

class BnetGlobalAlert(
    val alertKey: String?,
    val alertHtml: String?,
    val alertTimestamp: DateTime?,
    val alertLink: String?,
    val alertLevel: BnetGlobalAlertLevel?,
    val alertType: BnetGlobalAlertType?,
    val streamInfo: BnetStreamInfo?
) : BnetDataModel() {

    /**
     * Returns this alert as JSON, or an empty string after a logged warning when serialization
     * throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetGlobalAlert", "Failed to serialize ")
            ""
        }
    }

    /**
     * Built on the first call from the fields and kept in m_hashCode for reuse.
     */
    override fun hashCode(): Int {
        var hash = m_hashCode
        if (hash == null) {
            val builder = HashCodeBuilder(17, 95)
            builder.append(alertKey)
            builder.append(alertHtml)
            builder.append(alertTimestamp)
            builder.append(alertLink)
            // These lambdas are only created, never invoked, so level and type do not enter the hash
            alertLevel?.let { { builder.append(it.value) } }
            alertType?.let { { builder.append(it.value) } }
            // The nested stream info contributes through its own hashCode.
            builder.append(streamInfo)
            hash = builder.build()

            m_hashCode = hash
        }

        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requires the same runtime class, then compares all seven fields, including the nested
        // stream info through its own equals.
        if (javaClass != other?.javaClass) {
            return false
        }

        val m = other as BnetGlobalAlert
        if (alertKey != m.alertKey) {
            return false
        }
        if (alertHtml != m.alertHtml) {
            return false
        }
        if (alertTimestamp != m.alertTimestamp) {
            return false
        }
        if (alertLink != m.alertLink) {
            return false
        }
        if (alertLevel != m.alertLevel) {
            return false
        }
        if (alertType != m.alertType) {
            return false
        }
        if (streamInfo != m.streamInfo) {
            return false
        }

        return true
    }

    companion object {
        /**
         * Public entry point that returns null instead of throwing, for example on an unparseable
         * timestamp.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        /**
         * Produces standalone JSON with enclosing braces, such as {"AlertKey":"k","AlertLevel":3}
         * for a red alert with only a key set.
         */
        fun serializeToJson(obj: BnetGlobalAlert): String {
            val writer = StringWriter()

            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()

            return writer.toString()
        }

        /**
         * With writeStart false only the fields are written, so the caller must open and close the
         * surrounding object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGlobalAlert, writeStart: Boolean) {
            if (writeStart) {
                generator.writeStartObject()
            }

            if (obj.alertKey != null) {
                generator.writeFieldName("AlertKey")
                generator.writeString(obj.alertKey)
            }

            if (obj.alertHtml != null) {
                generator.writeFieldName("AlertHtml")
                generator.writeString(obj.alertHtml)
            }

            if (obj.alertTimestamp != null) {
                generator.writeFieldName("AlertTimestamp")
                // The timestamp is written through DateTime.toString, which gives ISO 8601 text
                // that the DateTime constructor in parseFromJson reads back.
                generator.writeString(obj.alertTimestamp.toString())
            }

            if (obj.alertLink != null) {
                generator.writeFieldName("AlertLink")
                generator.writeString(obj.alertLink)
            }

            if (obj.alertLevel != null) {
                generator.writeFieldName("AlertLevel")
                generator.writeNumber(obj.alertLevel.value)
            }

            if (obj.alertType != null) {
                generator.writeFieldName("AlertType")
                generator.writeNumber(obj.alertType.value)
            }

            if (obj.streamInfo != null) {
                generator.writeFieldName("StreamInfo")
                // Passing true here makes the nested object carry its own braces after the
                // StreamInfo key.
                BnetStreamInfo.serializeToJson(generator, obj.streamInfo, true)
            }

            if (writeStart) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGlobalAlert? {
            var alertKey: String? = null
            var alertHtml: String? = null
            var alertTimestamp: DateTime? = null
            var alertLink: String? = null
            var alertLevel: BnetGlobalAlertLevel? = null
            var alertType: BnetGlobalAlertType? = null
            var streamInfo: BnetStreamInfo? = null

            var localToken = JsonToken.START_OBJECT
            // Non-object input is skipped as a whole and yields null instead of an alert.
            if (jp.currentToken != localToken) {
                jp.skipChildren()
                return null
            }

            while (true) {
                localToken = jp.nextToken()
                if (localToken == JsonToken.END_OBJECT) {
                    break
                }

                val fieldName = jp.currentName
                // Moves from the field name to its value token before the match below reads it.
                jp.nextToken()

                // Unrecognized keys are ignored and strings are HTML-unescaped. A timestamp the
                // DateTime constructor cannot parse throws. Levels and types accept a number or a
                // name, so 2 and Yellow both give Yellow.
                when (fieldName) {
                    "AlertKey" -> alertKey = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "AlertHtml" -> alertHtml = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "AlertTimestamp" -> alertTimestamp = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "AlertLink" -> alertLink = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "AlertLevel" -> alertLevel = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGlobalAlertLevel.fromInt(jp.intValue) else BnetGlobalAlertLevel.fromString(jp.text)
                    "AlertType" -> alertType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetGlobalAlertType.fromInt(jp.intValue) else BnetGlobalAlertType.fromString(jp.text)
                    "StreamInfo" -> streamInfo = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetStreamInfo.parseFromJson(jp)
                }

                // Moves past any nested value of an unhandled key so the next read lands on a
                // field name or the closing brace.
                jp.skipChildren()
            }

            // Keys missing from the input leave their fields null.
            return BnetGlobalAlert(alertKey, alertHtml, alertTimestamp, alertLink, alertLevel, alertType, streamInfo)
        }
    }
}
