/*
 * Represents one page of follower search results and moves it between JSON text and objects using
 * Jackson token streams. The parser reads a single object field by field into nullable locals,
 * then constructs the result; the writer emits only fields that hold a value. The five paging
 * values are passed to BnetSearchResult, and each follower entry is delegated to
 * BnetFollowerResponse for parsing and writing.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.followers.BnetFollowerResponse
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetSearchResultFollowerResponse(
    val results: List<BnetFollowerResponse>?,
    totalResults: Int?,
    hasMore: Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    useTotalResults: Boolean?
) : BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    override fun toString(): String {
        return try {
            BnetSearchResultFollowerResponse.serializeToJson(this)
        } catch (e: Exception) {
            // Failures are caught and logged, and the resulting null becomes an empty string
            // through the elvis, so printing an instance cannot throw.
            Logger.w("BnetSearchResultFollowe", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * {@inheritDoc}
     */
    override fun hashCode(): Int {
        var cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            // Both constructor arguments are odd, which HashCodeBuilder requires; it rejects even
            // values with an exception.
            val builder = HashCodeBuilder(95, 57)
            // The value is computed only when m_hashCode is still null and then kept there for
            // every later call.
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

        // Because runtime classes must match exactly, a subclass instance compares unequal to this
        // class even when every value matches.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetSearchResultFollowerResponse
        // Lists compare element by element in order, so the same followers in another order are
        // unequal.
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
         * Any exception inside parsing, including a null parser tripping the !! check, is
         * swallowed and turns into a null result.
         */
        val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        /**
         * Serializes this contract into a JSON string.
         */
        fun serializeToJson(obj: BnetSearchResultFollowerResponse): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            // The generator buffers its output, so it is closed before the writer's text is read
            // to make sure everything has been flushed.
            jgen.close()
            return writer.toString()
        }

        /**
         * Writes this contract's fields to the given generator, optionally wrapped in a JSON object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSearchResultFollowerResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // A null list writes no key at all, while an empty list writes "results":[]; the two
            // therefore differ after a round trip.
            obj.results?.let { it ->
                generator.writeFieldName("results")
                generator.writeStartArray()
                it.forEach { BnetFollowerResponse.serializeToJson(generator, it, true) }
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
        fun parseFromJson(jp: JsonParser): BnetSearchResultFollowerResponse? {
            // Input that does not begin with an object, for example a bare string, is skipped and
            // gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var results: List<BnetFollowerResponse>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null

            // Every iteration begins on a field name token and ends once the closing brace of this
            // object is reached.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val name = jp.currentName

                // Steps onto the field's value so each branch below reads it as the current token.
                jp.nextToken()

                if(name != null) {
                // Names not listed are ignored and skipped below. The continuation token is
                // HTML-unescaped, so "x&lt;y" becomes "x<y", and serialization writes it back
                // unescaped.
                when (name) {
                    "results" -> {
                            // The list is created before checking the token, so a present key
                            // whose value is not an array still gives an empty list.
                            results = arrayListOf()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Entries that are JSON null, or that the element parser
                                    // cannot turn into an object, are left out of the list.
                                    val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetFollowerResponse.parseFromJson(jp)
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

                // Skips any nested object or array a branch did not read, such as a value under an
                // unknown name, keeping the loop aligned on field names.
                jp.skipChildren()
            }

            // Keys absent from the input leave their values null in the returned instance.
            return BnetSearchResultFollowerResponse(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
        }
    }

}
