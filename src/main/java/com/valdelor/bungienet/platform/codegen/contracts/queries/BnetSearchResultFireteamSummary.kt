/*
 * Holds one page of fireteam search results and converts it to and from JSON with Jackson's
 * streaming API. Parsing walks one object's tokens into six nullable locals and builds the
 * instance at the end, while serialization writes the non-null values back in a fixed order.
 * Paging values live in BnetSearchResult; each list element is handed to BnetFireteamSummary's own
 * parse and serialize methods.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamSummary
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetSearchResultFireteamSummary(
    val results: List<BnetFireteamSummary>?,
    totalResults: Int?,
    hasMore: Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    useTotalResults: Boolean?
) : BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    override fun toString(): String {
        return try {
            // Any exception from serialization is logged and the catch yields null, which the
            // elvis turns into an empty string, so toString never throws.
            BnetSearchResultFireteamSummary.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSearchResultFiretea", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * {@inheritDoc}
     */
    override fun hashCode(): Int {
        // The hash is built on the first call and stored in m_hashCode; later calls return the
        // stored value without rehashing.
        var cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            val builder = HashCodeBuilder(19, 95)
            // Elements are appended one by one, so a null list and an empty list both add nothing
            // and hash alike.
            this.results?.forEach { builder.append(it) }
            builder.append(this.totalResults)
            builder.append(this.hasMore)
            builder.append(this.query)
            builder.append(this.replacementContinuationToken)
            builder.append(this.useTotalResults)
            cachedHashCode = builder.build()
            m_hashCode = cachedHashCode
        }
        return cachedHashCode
    }

    /**
     * {@inheritDoc}
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing runtime classes means an instance of a subclass never equals an instance of
        // this class, even with equal values.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetSearchResultFireteamSummary
        if (results != that.results) {
            return false
        }
        if (totalResults != that.totalResults) {
            return false
        }
        if (hasMore != that.hasMore) {
            return false
        }
        if (query != that.query) {
            return false
        }
        if (replacementContinuationToken != that.replacementContinuationToken) {
            return false
        }
        if (useTotalResults != that.useTotalResults) {
            return false
        }


        return true
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer: a null parser fails the !! check and, like
         * any parse exception, yields null instead of propagating.
         */
        val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        /**
         * Serializes this contract into a JSON string.
         */
        fun serializeToJson(obj: BnetSearchResultFireteamSummary): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading the
            // writer before this could return incomplete JSON.
            jgen.close()
            return writer.toString()
        }

        /**
         * Writes this contract's fields to the given generator, optionally wrapped in a JSON object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSearchResultFireteamSummary, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // Null values are omitted rather than written as JSON null; with only hasMore = true
            // set, the output is {"hasMore":true}.
            obj.results?.let { it ->
                generator.writeFieldName("results")
                generator.writeStartArray()
                it.forEach { BnetFireteamSummary.serializeToJson(generator, it, true) }
                generator.writeEndArray()
            }
            obj.totalResults?.let { it ->
                generator.writeFieldName("totalResults")
                generator.writeNumber(it)
            }
            obj.hasMore?.let { it ->
                generator.writeFieldName("hasMore")
                generator.writeBoolean(it)
            }
            obj.query?.let { it ->
                generator.writeFieldName("query")
                BnetPagedQuery.serializeToJson(generator, it, true)
            }
            obj.replacementContinuationToken?.let { it ->
                generator.writeFieldName("replacementContinuationToken")
                generator.writeString(it)
            }
            obj.useTotalResults?.let { it ->
                generator.writeFieldName("useTotalResults")
                generator.writeBoolean(it)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Parses this contract from a json parser.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultFireteamSummary? {
            // A value that is not an object, such as null or an array, is skipped whole and
            // reported as null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var results: List<BnetFireteamSummary>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null

            // Each pass starts on a field name; the loop stops at the END_OBJECT matching the
            // start checked above.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val name = jp.currentName

                jp.nextToken()

                if(name != null) {
                // Unknown names match nothing and are skipped below. The continuation token is
                // HTML-unescaped, so "a&amp;b" becomes "a&b", and it is written back unescaped.
                when (name) {
                    "results" -> {
                            // A results key always yields a list, empty when its value is not an
                            // array; "results": null gives an empty list, not null.
                            results = arrayListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null entries and entries the element parser returns null for
                                    // are dropped, so [{...}, null, {...}] gives a two-item list.
                                    val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetFireteamSummary.parseFromJson(jp)
                                    item?.let {
                                        results.add(it)
                                    }
                                }
                            }
                    }
                     "totalResults" -> totalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                     "hasMore" -> hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                     "query" -> query = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                     "replacementContinuationToken" -> replacementContinuationToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                     "useTotalResults" -> useTotalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }}

                // For an object or array no branch consumed, such as one under an unknown name,
                // this jumps to its closing token so the next pass starts on a field name; scalars
                // are left as is.
                jp.skipChildren()
            }

            return BnetSearchResultFireteamSummary(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
        }
    }

}
