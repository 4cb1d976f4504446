/*
 * Holds one page of legacy-following results together with the paging fields it passes to
 * BnetSearchResult, and converts it to and from JSON with Jackson's streaming API. parseFromJson
 * walks a parser positioned on an object and builds an instance from the keys it recognizes, while
 * serializeToJson writes those same keys back and leaves out any that are null. Each list element
 * and the nested query are handed to their own type's parseFromJson and serializeToJson. hashCode
 * and equals cover the same six fields, and toString returns the compact JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetLegacyFollowingResponse
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * A wrapper around search results that are paged, including paging metadata, for
 * Bnet Legacy Following responses.
 */
open class BnetSearchResultLegacyFollowingResponse(
        /**
         * The list of Bnet Legacy Following responses.
         */
        val results: List<BnetLegacyFollowingResponse>?,
        totalResults: Int?,
        hasMore: Boolean?,
        query: BnetPagedQuery?,
        /**
         * This allows paged requests to return a token to get the next page of results.
         */
        replacementContinuationToken: String?,
        useTotalResults: Boolean?
) : BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    /**
     * Computes the hash once and caches it in m_hashCode, so later calls return the cached value
     * without reading the fields again. The builder starts at 97 and multiplies by 57 for each
     * appended value. List elements are appended one at a time, so a null list and an empty list
     * both add nothing and hash the same, even though equals tells them apart.
     */
    override fun hashCode(): Int {
        val hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(97, 57)
            results?.forEach {
                builder.append(it)
            }
            builder.append(totalResults)
            builder.append(hasMore)
            builder.append(query)
            builder.append(replacementContinuationToken)
            builder.append(useTotalResults)
            val built = builder.build()
            m_hashCode = built
            return built!!
        }
        return hashCode
    }

    /**
     * Comparing runtime classes instead of using an is check means an instance of a subclass never
     * equals an instance of this class, even when all fields match.
     */
    override fun equals(other: Any?): Boolean {
        // Fast reference check
        if (this === other)
            return true

        // Different types can't be equivalent
        if (javaClass != other?.javaClass)
            return false

        other as BnetSearchResultLegacyFollowingResponse

        // Compare all properties
        when {
            // List equality works element by element and depends on order, so the same responses
            // in a different order make the objects unequal.
            results != other.results -> return false
            totalResults != other.totalResults -> return false
            hasMore != other.hasMore -> return false
            query != other.query -> return false
            replacementContinuationToken != other.replacementContinuationToken -> return false
            useTotalResults != other.useTotalResults -> return false
        }

        return true
    }

    companion object {

        fun serializeToJson(obj: BnetSearchResultLegacyFollowingResponse): String {

            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetSearchResultLegacyFollowingResponse.serializeToJson(jgen, obj, true)
            // Closing flushes the generator's buffered output into the writer; reading the writer
            // before this could return truncated JSON.
            jgen.close()

            return writer.toString()
        }

        /**
         * When areWeWrittingAnObjectAlready is true, the fields are wrapped in their own braces;
         * when false, they go into an object the caller has already opened and will close. Null
         * properties are skipped entirely rather than written as JSON null, so an instance whose
         * fields are all null serializes to {} when called with true.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSearchResultLegacyFollowingResponse, areWeWrittingAnObjectAlready: Boolean) {
            if (areWeWrittingAnObjectAlready) {
                generator.writeStartObject()
            }

            obj.results?.let { value ->
                generator.writeFieldName("results")
                generator.writeStartArray()
                for (_val in value) {
                    // Each element is written as a complete object of its own, which is why true
                    // is passed here.
                    BnetLegacyFollowingResponse.serializeToJson(generator, _val, true)
                }
                generator.writeEndArray()
            }

            obj.totalResults?.let { value ->
                generator.writeFieldName("totalResults")
                generator.writeNumber(value)
            }
            obj.hasMore?.let { value ->
                generator.writeFieldName("hasMore")
                generator.writeBoolean(value)
            }
            obj.query?.let { value ->
                generator.writeFieldName("query")
                BnetPagedQuery.serializeToJson(generator, value, true)
            }
            obj.replacementContinuationToken?.let { value ->
                generator.writeFieldName("replacementContinuationToken")
                // The token is written as it is, while parseFromJson HTML-unescapes it on read, so
                // a token holding "a&amp;b" comes back as "a&b".
                generator.writeString(value)
            }
            obj.useTotalResults?.let { value ->
                generator.writeFieldName("useTotalResults")
                generator.writeBoolean(value)
            }

            if (areWeWrittingAnObjectAlready) {
                generator.writeEndObject()
            }
        }

        /**
         * JsonDeserializer<BnetSearchResultLegacyFollowingResponse>
         */
        val DESERIALIZER: ClassDeserializer<BnetSearchResultLegacyFollowingResponse> = ClassDeserializer { jp ->
            try {
                // Any exception, including the NullPointerException from a null parser, becomes a
                // null result instead of propagating.
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultLegacyFollowingResponse? {

            // The parser must already be on the START_OBJECT token. Otherwise skipChildren steps
            // over a whole array or object (it does nothing for a scalar), and null is returned
            // with the parser left on that value's last token.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Keys that are missing from the JSON, or given as JSON null, leave their field null
            // in the result.
            var temp_results: ArrayList<BnetLegacyFollowingResponse>? = null
            var temp_totalResults: Int? = null
            var temp_hasMore: Boolean? = null
            var temp_query: BnetPagedQuery? = null
            var temp_replacementContinuationToken: String? = null
            var temp_useTotalResults: Boolean? = null

            // Each pass reads one FIELD_NAME token, and the loop ends on the closing brace of the
            // object it started on.
            while (jp.nextToken() != JsonToken.END_OBJECT) {

                val fieldName = jp.currentName

                // Moves from the key to its value so the branches below read the value token.
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "results" -> {
                            // A new list is created even when the value is not an array, so
                            // "results": null yields an empty list rather than null. JSON null
                            // elements, and any element whose parse returns null, are left out.
                            temp_results = ArrayList<BnetLegacyFollowingResponse>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    (if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetLegacyFollowingResponse.parseFromJson(jp))?.let { temp_results?.add(it) }
                                }
                            }
                        }

                        "totalResults" -> temp_totalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue

                        "hasMore" -> temp_hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue

                        "query" -> temp_query = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)

                        "replacementContinuationToken" -> temp_replacementContinuationToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                        "useTotalResults" -> temp_useTotalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue

                        else -> {}
                    }
                }

                // For an unrecognized key whose value is an object or array, this skips to the
                // matching end token so the next pass lands on a key. After a handled value the
                // parser is already on that value's end token or on a scalar, where skipChildren
                // does nothing.
                jp.skipChildren()
            }

            return BnetSearchResultLegacyFollowingResponse(
                    results = temp_results,
                    totalResults = temp_totalResults,
                    hasMore = temp_hasMore,
                    query = temp_query,
                    replacementContinuationToken = temp_replacementContinuationToken,
                    useTotalResults = temp_useTotalResults)
        }
    }

    /**
     * Returns the compact JSON form, or an empty string after logging a warning if serialization
     * throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSearchResultLegacyF", "Failed to serialize ")
            ""
        }
    }
}
