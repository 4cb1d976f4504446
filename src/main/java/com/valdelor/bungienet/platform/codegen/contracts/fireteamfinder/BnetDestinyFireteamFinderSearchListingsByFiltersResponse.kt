/*
 * Holds one page of fireteam listings found by a filtered search, along with a page token, and
 * converts it to and from JSON using Jackson's streaming API. parseFromJson consumes one JSON
 * object and returns an instance, or null when the parser is not at an object. serializeToJson
 * emits only the non-null fields, and toString returns that JSON or an empty string if writing
 * fails. equals compares both fields, and hashCode builds its value once and stores it in
 * m_hashCode.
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

open class BnetDestinyFireteamFinderSearchListingsByFiltersResponse (
    val listings: List<BnetDestinyFireteamFinderListing>?,
    val pageToken: String?
) : BnetDataModel() {

    /**
     * Exceptions from serialization are logged and replaced with an empty string.
     */
    override fun toString(): String {
        try {
            return BnetDestinyFireteamFinderSearchListingsByFiltersResponse.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            return ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        // The check requires the exact same runtime class, so a subclass instance is never equal
        // to one of this class.
        if (javaClass !== other?.javaClass) return false

        other as BnetDestinyFireteamFinderSearchListingsByFiltersResponse

        // The listings must match element by element and in the same order.
        if (listings != other.listings) return false
        return this.pageToken == other.pageToken
    }

    override fun hashCode(): Int {
        // The cached m_hashCode is returned once set, so the fields are read only on the first
        // call.
        var hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(45, 41);

            // Null and empty listings add nothing to the builder and therefore hash the same.
            if (this.listings != null) {
                for (listingsItem in this.listings) {
                    builder.append(listingsItem)
                }
            }

            builder.append(this.pageToken);
            hashCode = builder.build();
            m_hashCode = hashCode;
        }

        return hashCode;
    }

    companion object {
        /**
         * This lambda turns any exception from parseFromJson into a null result.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyFireteamFinderSearchListingsByFiltersResponse.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * JSON serialization
         */
        fun serializeToJson(obj: BnetDestinyFireteamFinderSearchListingsByFiltersResponse): String {
            val sw = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyFireteamFinderSearchListingsByFiltersResponse.serializeToJson(jsonGen, obj, true)
            // Closing the generator flushes its buffer so that sw holds the complete JSON.
            jsonGen.close()
            return sw.toString()
        }

        /**
         * JSON serialization
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyFireteamFinderSearchListingsByFiltersResponse, writeStartAndEnd: Boolean) {

            // If this is false, the fields are written into an object opened by the caller.
            if (writeStartAndEnd)
                jsonGen.writeStartObject()

            // Null fields are omitted rather than written as JSON null.
            if (obj.listings != null) {
                jsonGen.writeFieldName("listings")
                jsonGen.writeStartArray()
                for (listingsItem in obj.listings!!) {
                    BnetDestinyFireteamFinderListing.serializeToJson(jsonGen, listingsItem, true)
                }
                jsonGen.writeEndArray()
            }

            if (obj.pageToken != null) {
                jsonGen.writeFieldName("pageToken")
                jsonGen.writeString(obj.pageToken)
            }

            if (writeStartAndEnd)
                jsonGen.writeEndObject()
        }

        /**
         * JSON deserialization
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderSearchListingsByFiltersResponse? {
            val currentToken = jp.currentToken
            // Any value other than an object is skipped as a whole, and null is returned.
            if (currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var listings: MutableList<BnetDestinyFireteamFinderListing>? = null
            var pageToken: String? = null

            // Each pass reads one field name and then moves to its value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName == "listings") {
                    // A null or non-array value still produces an empty list, while only a missing
                    // key leaves listings null.
                    listings = ArrayList()
                    if (jp.currentToken !== JsonToken.START_ARRAY) {
                        // nothing to read
                    } else {
                        while (jp.nextToken() !== JsonToken.END_ARRAY) {
                            var listingsItem: BnetDestinyFireteamFinderListing? = null
                            // Null entries are skipped, as are entries whose parse returns null,
                            // so [a, null] gives one listing.
                            listingsItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderListing.parseFromJson(jp)

                            if (listingsItem != null) {
                                listings!!.add(listingsItem)
                            }
                        }
                    }
                } else if (fieldName == "pageToken") {
                    // HTML entities are decoded, e.g. "&lt;x&gt;" becomes "<x>"; serialization
                    // writes the decoded text.
                    pageToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }


                // This skips unconsumed object or array values, such as those under unknown keys;
                // it has no effect on scalars or on the END_ARRAY left by the listings loop.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderSearchListingsByFiltersResponse(
                listings,
                pageToken
            )
        }
    }
}
