/*
 * Carries the application id and revision returned after answering a fireteam application, and
 * converts them to and from JSON with Jackson's streaming API. Serialization leaves out null
 * fields, while parsing accepts fields in any order and ignores unknown keys. Equality and the
 * cached hash both use the two fields in the same order.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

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

open class BnetDestinyFireteamFinderRespondToApplicationResponse constructor(
    applicationId: String?,
    applicationRevision: Int?)
: BnetDataModel()
{
    val applicationId: String? = applicationId
    val applicationRevision: Int? = applicationRevision

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            // Logs under the full 23-character literal and returns an empty string when
            // serialization throws.
            val className = "BnetDestinyFireteamFind".substring(0, Math.min(23, "BnetDestinyFireteamFind".length))
            Logger.w(className, "Failed to serialize ")
            ""
        }

    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Both fields feed the builder, so instances that are equal under equals also hash
            // alike; the result is stored in m_hashCode after the first call.
            val hb = HashCodeBuilder(37, 61)
            hb.append(applicationId)
            hb.append(applicationRevision)
            m_hashCode = hb.build()
        }
        return m_hashCode!!
    }

    override fun equals(obj: kotlin.Any?): Boolean {
        if (obj === this) {
            return true
        }
        if (javaClass != obj?.javaClass) {
            return false
        }
        val that = obj as BnetDestinyFireteamFinderRespondToApplicationResponse
        // For String? and Int? this comparison checks values rather than boxes and treats two
        // nulls as equal.
        if (applicationId != that.applicationId) { return false }
        if (applicationRevision != that.applicationRevision) { return false }
        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyFireteamFinderRespondToApplicationResponse): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        /**
         * Fields are written in declaration order, each only when it is non-null; passing
         * writeStartAndEnd false leaves out the braces so the fields can go into an enclosing
         * object.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyFireteamFinderRespondToApplicationResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) { jg.writeStartObject() }
            val local_applicationId: String? = obj.applicationId
            if (local_applicationId != null) {
                jg.writeFieldName("applicationId")
                jg.writeString(local_applicationId)
            }
            val local_applicationRevision: Int? = obj.applicationRevision
            // A null revision produces no key, so an instance with both fields null serializes to
            // {}.
            if (local_applicationRevision != null) {
                jg.writeFieldName("applicationRevision")
                jg.writeNumber((local_applicationRevision as Int?)!!)
            }
            if (writeStartAndEnd) { jg.writeEndObject() }
        }

        /**
         * This deserializer is public, unlike the private ones in the sibling classes; it turns
         * any exception from parseFromJson into null.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyFireteamFinderRespondToApplicationResponse?> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderRespondToApplicationResponse? {
            // Expects the parser to sit on START_OBJECT already; any other token is skipped with
            // its children and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var applicationId: String? = null
            var applicationRevision: Int? = null
            // Loops until the object's END_OBJECT, so a repeated key overwrites the earlier value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val coreProp = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // applicationId is HTML-unescaped on read but written raw, so "a&amp;b" parses to
                // "a&b" and serializes back as "a&b". A number outside Int range makes intValue
                // throw.
                when (coreProp) {
                    "applicationId" -> applicationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "applicationRevision" -> applicationRevision = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                }
                // Skips nested values under unrecognized keys so the iteration stays aligned on
                // field names.
                jp.skipChildren()
            }
            return BnetDestinyFireteamFinderRespondToApplicationResponse(applicationId, applicationRevision)
        }
    }
}
