/*
 * Carries a fireteam listing search made of filters, a page size, a page token and a lobby state,
 * and converts it to and from JSON using Jackson's streaming API. parseFromJson walks the object's
 * fields and builds an instance. serializeToJson writes only the fields that are present, and
 * toString returns that JSON or an empty string on failure. The lobby state is read from either a
 * number or a string but is always written as its numeric value, so reading and then writing can
 * change its JSON form. hashCode is computed once and kept in m_hashCode, and equals compares all
 * four fields.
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

open class BnetDestinyFireteamFinderSearchListingsByFiltersRequest (
    val filters: List<BnetDestinyFireteamFinderListingFilter>?,
    val pageSize: Int?,
    val pageToken: String?,
    val lobbyState: BnetDestinyFireteamFinderLobbyState?
) : BnetDataModel() {

    /**
     * A serialization failure is logged and turned into an empty string, so toString itself does
     * not throw from serializeToJson.
     */
    override fun toString(): String {
        try {
            return BnetDestinyFireteamFinderSearchListingsByFiltersRequest.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            return ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        // The classes must match exactly, so subclass instances are never equal to this class even
        // when their fields match.
        if (javaClass !== other?.javaClass) return false

        other as BnetDestinyFireteamFinderSearchListingsByFiltersRequest

        // List equality depends on order, so the same filters arranged differently make the
        // requests unequal.
        if (filters != other.filters) return false

        if (pageSize != other.pageSize) return false

        if (pageToken != other.pageToken) return false
        return this.lobbyState == other.lobbyState
    }

    override fun hashCode(): Int {
        // m_hashCode caches the result, so the fields are read only on the first call.
        var hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(29, 25);

            // A null filter list and an empty one contribute nothing, so both hash the same.
            if (this.filters != null) {
                for (filtersItem in this.filters) {
                    builder.append(filtersItem)
                }
            }

            // HashCodeBuilder folds in each value in turn, so the order of appends shapes the
            // result.
            builder.append(this.pageSize);
            builder.append(this.pageToken);
            // The inner lambda is only created, never invoked, so lobbyState does not change the hash
            this.lobbyState?.let {
                { builder.append(it.value) }
            }
            hashCode = builder.build();
            m_hashCode = hashCode;
        }

        return hashCode;
    }

    companion object {
        /**
         * Any exception thrown while parsing becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyFireteamFinderSearchListingsByFiltersRequest.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * JSON serialization
         */
        fun serializeToJson(obj: BnetDestinyFireteamFinderSearchListingsByFiltersRequest): String {
            val sw = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyFireteamFinderSearchListingsByFiltersRequest.serializeToJson(jsonGen, obj, true)
            // Closing flushes buffered output into sw before its text is read.
            jsonGen.close()
            return sw.toString()
        }

        /**
         * JSON serialization
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyFireteamFinderSearchListingsByFiltersRequest, writeStartAndEnd: Boolean) {

            // When this is false, the fields are written into an object the caller has already
            // opened.
            if (writeStartAndEnd)
                jsonGen.writeStartObject()

            if (obj.filters != null) {
                jsonGen.writeFieldName("filters")
                jsonGen.writeStartArray()
                for (filtersItem in obj.filters!!) {
                    BnetDestinyFireteamFinderListingFilter.serializeToJson(jsonGen, filtersItem, true)
                }
                jsonGen.writeEndArray()
            }

            if (obj.pageSize != null) {
                jsonGen.writeFieldName("pageSize")
                // Any non-null size, including 0, is written; only null is omitted.
                jsonGen.writeNumber(obj.pageSize!!)
            }

            if (obj.pageToken != null) {
                jsonGen.writeFieldName("pageToken")
                jsonGen.writeString(obj.pageToken)
            }

            if (obj.lobbyState != null) {
                jsonGen.writeFieldName("lobbyState")
                // The enum is written through its numeric value field, never as a name.
                jsonGen.writeNumber(obj.lobbyState.value)
            }

            if (writeStartAndEnd)
                jsonGen.writeEndObject()
        }

        /**
         * JSON deserialization
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderSearchListingsByFiltersRequest? {
            val currentToken = jp.currentToken
            // If the current token is not START_OBJECT, that value is skipped and null is
            // returned, so the caller gets no partial object.
            if (currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var filters: MutableList<BnetDestinyFireteamFinderListingFilter>? = null
            var pageSize: Int? = null
            var pageToken: String? = null
            var lobbyState: BnetDestinyFireteamFinderLobbyState? = null

            // Each iteration reads a field name and then advances to its value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Unknown field names match no branch, and their values are discarded by
                // skipChildren after the when.
                when (fieldName) {
                    "filters" -> {
                        // Because the list is created first, a null or non-array "filters" value
                        // gives an empty list rather than null.
                        filters = ArrayList()
                        if (jp.currentToken !== JsonToken.START_ARRAY) {
                            // nothing to read
                        } else {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                var filtersItem: BnetDestinyFireteamFinderListingFilter? = null
                                // Null entries, and entries whose parse returns null, are left
                                // out, so [f, null] yields one filter.
                                filtersItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderListingFilter.parseFromJson(jp)

                                if (filtersItem != null) {
                                    filters!!.add(filtersItem)
                                }
                            }
                        }
                    }
                    "pageSize" -> pageSize = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "pageToken" -> pageToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "lobbyState" -> lobbyState = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric)
                        // A numeric token such as 2 goes through fromInt. Any other non-null token
                        // goes through fromString with the raw text, which is not HTML-unescaped,
                        // unlike pageToken.
                        BnetDestinyFireteamFinderLobbyState.fromInt(jp.intValue)
                    else
                        BnetDestinyFireteamFinderLobbyState.fromString(jp.text)
                }


                // This discards any array or object value that no branch consumed; it does nothing
                // on scalars or on the END_ARRAY left by the filters loop.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderSearchListingsByFiltersRequest(
                filters,
                pageSize,
                pageToken,
                lobbyState
            )
        }
    }
}
