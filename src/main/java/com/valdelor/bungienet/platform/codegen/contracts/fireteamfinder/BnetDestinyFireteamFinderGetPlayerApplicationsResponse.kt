/*
 * Holds a list of BnetDestinyFireteamFinderApplication items and an optional continuation token,
 * and converts them to and from JSON with Jackson's streaming API. parseFromJson reads field by
 * field into local variables, and serializeToJson writes back only the fields that are non-null,
 * with the item type writing each element. toString relies on the serializer, and DESERIALIZER
 * maps any exception from parseFromJson to null. equals and hashCode use both fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyFireteamFinderGetPlayerApplicationsResponse(
    val applications: List<BnetDestinyFireteamFinderApplication>?,
    val nextPageToken: String?
) : BnetDataModel() {

    override fun hashCode(): Int {
        var localHash = m_hashCode
        if (localHash == null) {
            val builder = HashCodeBuilder(95, 37)
            // Because elements are appended individually, a missing list and an empty one hash the
            // same even though equals treats them as different.
            applications?.forEach { builder.append(it) }
            localHash = builder
                            .append(nextPageToken)
                    .build()
            // Caching the hash means it is computed only on the first call.
            m_hashCode = localHash
        }
        return localHash!!
    }

    override fun toString(): String {
        var result: String? = null
        try {
            result = serializeToJson(this)
        }
        catch(ex: Exception) {
            // A failure is only logged, so callers get an empty string rather than an exception.
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison keeps instances of subclasses of this open class from equalling
        // base instances.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyFireteamFinderGetPlayerApplicationsResponse

        if (applications != other.applications) return false
        if (nextPageToken != other.nextPageToken) return false

        return true
    }

    companion object {
        val DESERIALIZER = ClassDeserializer {
            try {
                // A null parser throws at it!!, and the catch turns that into null, the same as a
                // malformed payload.
                parseFromJson(it!!)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderGetPlayerApplicationsResponse): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            // Closing flushes the generator into the writer; reading the writer before this could
            // return partial JSON.
            generator.close()
            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderGetPlayerApplicationsResponse, writeStart: Boolean) {
            if (writeStart) {
                generator.writeStartObject()
            }

            // Each item is written as a full object of its own, because writeStart is true.
            obj.applications?.let {
                generator.writeFieldName("applications")
                generator.writeStartArray()
                for (item in it) {
                    BnetDestinyFireteamFinderApplication.serializeToJson(generator, item, true)
                }
                generator.writeEndArray()
            }
            obj.nextPageToken?.let {
                generator.writeFieldName("nextPageToken")
                generator.writeString(it)
            }

            if (writeStart) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderGetPlayerApplicationsResponse? {
            // Anything other than an object start is skipped, with any children, and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var applications: MutableList<BnetDestinyFireteamFinderApplication>? = null
            var nextPageToken: String? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Advances past the field name so that the value token is current for the branches
                // below.
                jp.nextToken()
                when (fieldName) {
                    "applications" -> {
                        val list = ArrayList<BnetDestinyFireteamFinderApplication>()
                        // A present field always yields a list, which stays empty when the value
                        // is JSON null or any other token that is not an array.
                        applications = list
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Items that are JSON null or that the item parser rejects are
                                // dropped instead of being kept as nulls.
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderApplication.parseFromJson(jp)
                                if (item != null) {
                                    list.add(item)
                                }
                            }
                        }
                    }
                    "nextPageToken" -> {
                        // Entities are decoded on read, so "a&amp;b" becomes "a&b". Serializing
                        // writes the decoded form.
                        nextPageToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                // For unrecognized fields this skips a nested object or array entirely, and after
                // a parsed field it does nothing, because the parser rests on a closing or scalar
                // token.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderGetPlayerApplicationsResponse(applications, nextPageToken)
        }
    }
}
