/*
 * Holds one page of BnetDestinyFireteamFinderApplication items together with a page size and a
 * continuation token, and converts them to and from JSON with Jackson's streaming API.
 * parseFromJson walks the object's fields and fills local variables, which become the constructor
 * arguments at the end. serializeToJson writes only the fields that are non-null, and each item is
 * written by the application type's own serializer. toString goes through that serializer,
 * DESERIALIZER turns any parse exception into null, and equals and hashCode compare all three
 * fields.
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

open class BnetDestinyFireteamFinderGetListingApplicationsResponse(
    val applications: List<BnetDestinyFireteamFinderApplication>?,
    val pageSize: Int?,
    val nextPageToken: String?
) : BnetDataModel() {

    override fun hashCode(): Int {
        var localHash = m_hashCode
        if (localHash == null) {
            val builder = HashCodeBuilder(87, 67)
            // Items are appended one by one, so a null list and an empty list give the same hash,
            // although equals still tells them apart.
            applications?.forEach { builder.append(it) }
            // The result is stored in m_hashCode, so later calls skip this computation.
            localHash = builder
                            .append(pageSize)
                            .append(nextPageToken)
                    .build()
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
            // If serializing fails, the warning is logged and toString returns an empty string.
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals an instance of this class, because the runtime classes
        // must match exactly.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyFireteamFinderGetListingApplicationsResponse

        if (applications != other.applications) return false
        if (pageSize != other.pageSize) return false
        if (nextPageToken != other.nextPageToken) return false

        return true
    }

    companion object {
        val DESERIALIZER = ClassDeserializer {
            try {
                // it!! throws on a null parser, and that exception is caught along with any parse
                // error, so the result is null.
                parseFromJson(it!!)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderGetListingApplicationsResponse): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            // The generator buffers its output, so closing it before reading the writer is what
            // puts the full text in the string.
            generator.close()
            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderGetListingApplicationsResponse, writeStart: Boolean) {
            // Passing writeStart false writes only the fields, for a caller that has already
            // opened the object.
            if (writeStart) {
                generator.writeStartObject()
            }

            // Null fields are omitted rather than written as JSON null, so a parse of this output
            // gives null for them again.
            obj.applications?.let {
                generator.writeFieldName("applications")
                generator.writeStartArray()
                for (item in it) {
                    BnetDestinyFireteamFinderApplication.serializeToJson(generator, item, true)
                }
                generator.writeEndArray()
            }
            obj.pageSize?.let {
                generator.writeFieldName("pageSize")
                generator.writeNumber(it)
            }
            obj.nextPageToken?.let {
                generator.writeFieldName("nextPageToken")
                generator.writeString(it)
            }

            if (writeStart) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderGetListingApplicationsResponse? {
            // This parse needs the parser on START_OBJECT; otherwise it skips that value and
            // returns null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var applications: MutableList<BnetDestinyFireteamFinderApplication>? = null
            var pageSize: Int? = null
            var nextPageToken: String? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value, so each branch below starts on the value
                // token.
                jp.nextToken()
                when (fieldName) {
                    "applications" -> {
                        val list = ArrayList<BnetDestinyFireteamFinderApplication>()
                        // Once the field appears the result is a list, which is empty if the value
                        // is not an array.
                        applications = list
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries, and entries the application parser returns as
                                // null, are left out, so the list can be shorter than the JSON
                                // array.
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderApplication.parseFromJson(jp)
                                if (item != null) {
                                    list.add(item)
                                }
                            }
                        }
                    }
                    "pageSize" -> {
                        // intValue throws on a token that is not a number, and that ends the whole
                        // parse.
                        pageSize = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "nextPageToken" -> {
                        // HTML entities are decoded on read, so "a&amp;b" becomes "a&b".
                        // serializeToJson writes the decoded text back without re-escaping it.
                        nextPageToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                // Skips the nested value of an unknown field; after a known field the parser
                // already sits on a closing or scalar token, so nothing is skipped.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderGetListingApplicationsResponse(applications, pageSize, nextPageToken)
        }
    }
}
