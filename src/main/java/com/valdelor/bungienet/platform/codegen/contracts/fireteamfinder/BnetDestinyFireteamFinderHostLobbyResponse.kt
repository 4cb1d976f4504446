/*
 * Holds four optional string identifiers returned when hosting a lobby, and converts them to and
 * from JSON with Jackson's streaming API. The string overload of serializeToJson opens a generator
 * on a StringWriter and delegates to the generator overload. It then closes the generator before
 * reading the writer. parseFromJson walks one JSON object token by token and HTML-unescapes each
 * known field. DESERIALIZER wraps it so that any exception becomes null. toString reuses the
 * serializer, and hashCode caches its result in m_hashCode from BnetDataModel.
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

class BnetDestinyFireteamFinderHostLobbyResponse(val lobbyId: String?, val listingId: String?, val applicationId: String?, val offerId: String?) :
        BnetDataModel() {
    companion object {
        fun serializeToJson(obj: BnetDestinyFireteamFinderHostLobbyResponse): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Passing true makes this call emit the enclosing braces, while a caller that has
            // already opened an object can pass false to write just the fields into it.
            BnetDestinyFireteamFinderHostLobbyResponse.serializeToJson(jgen, obj, true)
            // Closing flushes the generator's buffer into the writer, so reading the writer first
            // could return partial text.
            jgen.close()
            return writer.toString()
        }

        /**
         * Null properties are left out rather than written as JSON null, so lobbyId "a" with the
         * rest null gives {"lobbyId":"a"}, and parsing that back yields null for the missing
         * three.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyFireteamFinderHostLobbyResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            val lobbyId = obj.lobbyId
            if (lobbyId != null) {
                jgen.writeFieldName("lobbyId")
                jgen.writeString(lobbyId)
            }

            val listingId = obj.listingId
            if (listingId != null) {
                jgen.writeFieldName("listingId")
                jgen.writeString(listingId)
            }

            val applicationId = obj.applicationId
            if (applicationId != null) {
                jgen.writeFieldName("applicationId")
                jgen.writeString(applicationId)
            }

            val offerId = obj.offerId
            if (offerId != null) {
                jgen.writeFieldName("offerId")
                jgen.writeString(offerId)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderHostLobbyResponse? {
            val at = jp.currentToken

            // The parser must sit on START_OBJECT; for an array the whole array is skipped, and
            // for a scalar skipChildren does nothing, and both return null.
            if (at !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                // obj is not an object!
                return null
            }

            var lobbyIdParsed: String? = null
            var listingIdParsed: String? = null
            var applicationIdParsed: String? = null
            var offerIdParsed: String? = null

            // Each pass starts on a field name and the following nextToken moves onto its value;
            // the loop stops on the matching END_OBJECT, and an empty object {} yields an instance
            // with all four fields null.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName == null) {
                    // Skipping field without a name
                    jp.skipChildren()
                    continue
                }

                // A repeated key is simply assigned again, so the last occurrence wins.
                when (fieldName) {
                    "lobbyId" -> {
                        lobbyIdParsed = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // jp.text is taken for any non-null token, so a numeric 5 becomes "5",
                            // and entities such as &amp; are decoded to &.
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }

                    "listingId" -> {
                        listingIdParsed = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }

                    "applicationId" -> {
                        applicationIdParsed = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }

                    "offerId" -> {
                        offerIdParsed = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }

                    else -> {
                        // unknown fields are skipped below
                    }
                }

                // For scalar values this does nothing; for an object or array value it moves past
                // the nested structure so the next nextToken lands on the following field name.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderHostLobbyResponse(
                    lobbyId = lobbyIdParsed,
                    listingId = listingIdParsed,
                    applicationId = applicationIdParsed,
                    offerId = offerIdParsed)
        }

        /**
         * Malformed JSON and non-object input both come back as null, so callers cannot tell them
         * apart.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyFireteamFinderHostLobbyResponse> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }
    }

    override fun toString(): String {
        try {
            return BnetDestinyFireteamFinderHostLobbyResponse.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            // A failed serialization yields an empty string instead of propagating the exception.
            return ""
        }
    }

    override fun hashCode(): Int {
        // All four properties are val, so a hash computed once stays valid for the object's
        // lifetime.
        val cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            // Both seeds are odd, as HashCodeBuilder requires.
            val builder = HashCodeBuilder(53, 9)
            builder.append(lobbyId)
            builder.append(listingId)
            builder.append(applicationId)
            builder.append(offerId)
            val hashCode = builder.build()
            m_hashCode = hashCode
            return hashCode
        }
        return cachedHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Exact class comparison means a subclass instance never equals this class, and a null
        // other gives a null javaClass and so false.
        if (this::class.java != other?.javaClass) {
            return false
        }

        other as BnetDestinyFireteamFinderHostLobbyResponse

        if (lobbyId != other.lobbyId) {
            return false
        }

        if (listingId != other.listingId) {
            return false
        }

        if (applicationId != other.applicationId) {
            return false
        }

        return offerId == other.offerId
    }
}
