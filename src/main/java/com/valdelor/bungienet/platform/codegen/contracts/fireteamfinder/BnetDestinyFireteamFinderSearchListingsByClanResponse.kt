/*
 * Holds one page of fireteam listings returned for a clan, together with a page token, and
 * converts it to and from JSON using Jackson's streaming API. parseFromJson reads the object one
 * field at a time and builds an instance. serializeToJson writes the fields back out: the String
 * overload wraps the generator-based one, and toString returns that JSON. equals compares both
 * fields. hashCode is computed on the first call and kept in m_hashCode. DESERIALIZER wraps
 * parseFromJson so that any exception becomes a null result.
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

/**
 * Both fields are nullable, and a key missing from the parsed JSON leaves its field null, which
 * serializeToJson then omits.
 */
open class BnetDestinyFireteamFinderSearchListingsByClanResponse (
    val listings: List<BnetDestinyFireteamFinderListing>?,
    val pageToken: String?
) : BnetDataModel() {

    /**
     * If serialization throws, this logs a warning and returns an empty string instead of
     * propagating the exception.
     */
    override fun toString(): String {
        try {
            return BnetDestinyFireteamFinderSearchListingsByClanResponse.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            return ""
        }
    }

    override fun equals(other: Any?): Boolean {
        if(this === other) return true

        // The classes must match exactly, so an instance never equals a subclass instance that has
        // the same fields.
        if (javaClass !== other?.javaClass) return false

        other as BnetDestinyFireteamFinderSearchListingsByClanResponse

        // List equality compares elements in order, so the same listings in a different order are
        // unequal.
        if (listings != other.listings) return false
        return this.pageToken == other.pageToken
    }

    override fun hashCode(): Int {
        // After the first call stores the result in m_hashCode, later calls return it without
        // reading the fields again.
        var hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(73, 45);

            // A null list and an empty list both add nothing here, so they hash alike even though
            // equals tells them apart.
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
         * Any exception from parseFromJson, including an IOException from the parser, is turned
         * into a null result.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetDestinyFireteamFinderSearchListingsByClanResponse.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * JSON serialization
         */
        fun serializeToJson(obj: BnetDestinyFireteamFinderSearchListingsByClanResponse): String {
            val sw = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetDestinyFireteamFinderSearchListingsByClanResponse.serializeToJson(jsonGen, obj, true)
            // Closing flushes the generator's buffer into sw, so reading sw before this could miss
            // output.
            jsonGen.close()
            return sw.toString()
        }

        /**
         * JSON serialization
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyFireteamFinderSearchListingsByClanResponse, writeStartAndEnd: Boolean) {

            // When writeStartAndEnd is false, the caller has already opened an object and these
            // fields go into it.
            if (writeStartAndEnd)
                jsonGen.writeStartObject()

            // A null field is left out entirely rather than written as JSON null.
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
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderSearchListingsByClanResponse? {
            // The parser must be positioned on START_OBJECT; any other value is skipped whole and
            // null is returned.
            val currentToken = jp.currentToken
            if (currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var listings: MutableList<BnetDestinyFireteamFinderListing>? = null
            var pageToken: String? = null

            // Each pass lands on a field name, and the next call moves to that field's value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName == "listings") {
                    // The list is created before the token is checked, so "listings": null or a
                    // non-array value gives an empty list, while a missing key leaves the field
                    // null.
                    listings = ArrayList()
                    if (jp.currentToken !== JsonToken.START_ARRAY) {
                        // nothing to read
                    } else {
                        while (jp.nextToken() !== JsonToken.END_ARRAY) {
                            var listingsItem: BnetDestinyFireteamFinderListing? = null
                            // JSON null entries, and entries whose parse returns null, are
                            // dropped, so [a, null, b] yields two listings.
                            listingsItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyFireteamFinderListing.parseFromJson(jp)

                            if (listingsItem != null) {
                                listings!!.add(listingsItem)
                            }
                        }
                    }
                } else if (fieldName == "pageToken") {
                    // The text is HTML-unescaped on read, so "a&amp;b" becomes "a&b".
                    // serializeToJson writes the value as stored, without re-escaping.
                    pageToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                }


                // This skips any object or array value that was not consumed, such as one under an
                // unknown key; on a scalar, or on the END_ARRAY left by the listings loop, it does
                // nothing.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderSearchListingsByClanResponse(
                listings,
                pageToken
            )
        }
    }
}
