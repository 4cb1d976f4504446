/*
 * Holds one page of fireteam lobbies plus its paging fields, and converts it to and from JSON with
 * Jackson's streaming API. serializeToJson writes each non-null field and passes each lobby to
 * BnetDestinyFireteamFinderLobbyResponse; parseFromJson reads the fields back and parses each
 * lobby object the same way. toString reuses the serializer, and hashCode stores its result in
 * m_hashCode. parseFromJson expects the parser on the object's START_OBJECT token and leaves it on
 * the matching END_OBJECT.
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

open class BnetDestinyFireteamFinderGetPlayerLobbiesResponse(
    val lobbies: List<BnetDestinyFireteamFinderLobbyResponse>?,
    val pageSize: Int?,
    val nextPageToken: String?,
) : BnetDataModel() {

    /**
     * A serialization failure is logged and shows up as an empty string rather than an exception.
     */
    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // Each lobby is appended separately, so a null list and an empty list hash alike; with no
        // lobbies and both other fields null the result is 29 × 21 × 21 = 12789.
        return m_hashCode ?: HashCodeBuilder(29, 21)
            .apply {
                lobbies?.forEach { append(it) }
                append(pageSize)
                append(nextPageToken)
            }
            .build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because exact classes are compared, a subclass instance never equals a base instance,
        // even when the fields match.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyFireteamFinderGetPlayerLobbiesResponse

        if (lobbies != other.lobbies) return false
        if (pageSize != other.pageSize) return false
        if (nextPageToken != other.nextPageToken) return false
        return true
    }

    companion object {
        fun serializeToJson(data: BnetDestinyFireteamFinderGetPlayerLobbiesResponse): String {
            val stringWriter = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jsonGenerator, data, true)
            jsonGenerator.close()
            return stringWriter.toString()
        }

        /**
         * Passing false writes the fields into an object the caller has already opened. Null
         * fields are left out rather than written as null.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, data: BnetDestinyFireteamFinderGetPlayerLobbiesResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }
            data.lobbies?.let {
                jsonGenerator.writeFieldName("lobbies")
                jsonGenerator.writeStartArray()
                for (value in it) {
                    BnetDestinyFireteamFinderLobbyResponse.serializeToJson(jsonGenerator, value, true)
                }
                jsonGenerator.writeEndArray()
            }
            data.pageSize?.let {
                jsonGenerator.writeFieldName("pageSize")
                jsonGenerator.writeNumber(it)
            }
            data.nextPageToken?.let {
                jsonGenerator.writeFieldName("nextPageToken")
                jsonGenerator.writeString(it)
            }
            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }

        /**
         * Any exception from parseFromJson, such as one from a malformed value, becomes a null
         * result.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyFireteamFinderGetPlayerLobbiesResponse?> = object : ClassDeserializer<BnetDestinyFireteamFinderGetPlayerLobbiesResponse?> {
            override fun deserializer(jsonParser: JsonParser): BnetDestinyFireteamFinderGetPlayerLobbiesResponse? {
                try {
                    return BnetDestinyFireteamFinderGetPlayerLobbiesResponse.parseFromJson(jsonParser)
                } catch (e: Exception) {
                    return null
                }
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jsonParser: JsonParser): BnetDestinyFireteamFinderGetPlayerLobbiesResponse? {
            // If the value is not an object, skipChildren steps past an array's contents so the
            // caller stays aligned, and the method returns null.
            if (jsonParser.currentToken != JsonToken.START_OBJECT) {
                jsonParser.skipChildren()
                return null
            }

            var lobbies: ArrayList<BnetDestinyFireteamFinderLobbyResponse>? = null
            var pageSize: Int? = null
            var nextPageToken: String? = null

            // Each pass reads a field name and then moves onto its value.
            while (jsonParser.nextToken() !== JsonToken.END_OBJECT) {
                val jsonFieldName: String? = jsonParser.currentName
                jsonParser.nextToken()
                if (null != jsonFieldName) {
                    when (jsonFieldName) {
                        "lobbies" -> {
                            // The list is created before the token check, so a JSON null gives an
                            // empty list, while a missing field leaves it null. Null elements and
                            // elements that parse to null are dropped, so [null, {...}] gives one
                            // lobby.
                            lobbies = ArrayList()
                            if (jsonParser.currentToken == JsonToken.START_ARRAY) {
                                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                                    val collectionValue = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderLobbyResponse.parseFromJson(jsonParser)
                                    if (collectionValue != null) {
                                        lobbies.add(collectionValue)
                                    }
                                }
                            }
                        }
                        "pageSize" -> {
                            pageSize = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else jsonParser.intValue
                        }
                        "nextPageToken" -> {
                            // HTML entities in the token are decoded, so &amp; arrives as &.
                            nextPageToken = if (jsonParser.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jsonParser.text)
                        }
                    }
                }
                // Skips the value of an unknown field if it is an object or array, so its inner
                // names are not read as this object's fields. After a handled array the parser is
                // on END_ARRAY, where this call does nothing.
                jsonParser.skipChildren()
            }
            return BnetDestinyFireteamFinderGetPlayerLobbiesResponse(
                lobbies = lobbies,
                pageSize = pageSize,
                nextPageToken = nextPageToken,
            )
        }
    }
}
