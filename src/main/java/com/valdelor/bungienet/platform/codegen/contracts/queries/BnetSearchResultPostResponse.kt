/*
 * Holds a page of search results whose items are post responses, alongside the paging fields it
 * passes up to BnetSearchResult. Its companion streams the type to and from JSON with Jackson and
 * hands each item and the query to their own serializers and parsers. The field names written here
 * are the same keys the parser matches. toString prints that JSON, and equals and hashCode compare
 * the item list together with the five inherited fields, caching the hash in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetSearchResultPostResponse constructor(
    public val results: List<BnetPostResponse>?,
    totalResults: Int?,
    hasMore: Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    useTotalResults: Boolean?) :
        BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer, returning null in place of any exception it
         * raises.
         */
        private val DESERIALIZER: ClassDeserializer<BnetSearchResultPostResponse> = ClassDeserializer {
            var result: BnetSearchResultPostResponse? = null
            try {
                result = BnetSearchResultPostResponse.parseFromJson(it)
            } catch (e: Exception) {
            }

            result
        }

        /**
         * Produces a complete JSON object as a string, closing the generator first so its buffered
         * output reaches the StringWriter.
         */
        public fun serializeToJson(obj: BnetSearchResultPostResponse): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Fields are written in a fixed order and only when non-null. With writeStartAndEnd false
         * no braces are emitted, so the caller must already have an object open. An empty item
         * list still comes out as [].
         */
        public fun serializeToJson(generator: JsonGenerator, obj: BnetSearchResultPostResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            val results = obj.results
            if (results != null) {
                generator.writeFieldName("results")
                generator.writeStartArray()
                for (x in results) {
                    BnetPostResponse.serializeToJson(generator, x, true)
                }
                generator.writeEndArray()
            }
            val totalResults = obj.totalResults
            if (totalResults != null) {
                generator.writeFieldName("totalResults")
                generator.writeNumber(totalResults)
            }
            val hasMore = obj.hasMore
            if (hasMore != null) {
                generator.writeFieldName("hasMore")
                generator.writeBoolean(hasMore)
            }
            val query = obj.query
            if (query != null) {
                generator.writeFieldName("query")
                // The nested query is written as its own object, braces included.
                BnetPagedQuery.serializeToJson(generator, query, true)
            }
            val replacementContinuationToken = obj.replacementContinuationToken
            if (replacementContinuationToken != null) {
                generator.writeFieldName("replacementContinuationToken")
                generator.writeString(replacementContinuationToken)
            }
            val useTotalResults = obj.useTotalResults
            if (useTotalResults != null) {
                generator.writeFieldName("useTotalResults")
                generator.writeBoolean(useTotalResults)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetSearchResultPostResponse? {
            // The current token must be the START_OBJECT of this value. Anything else is skipped
            // with its children and yields null, and on success the parser is left on the closing
            // END_OBJECT.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            } 

            var results: MutableList<BnetPostResponse>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // After this step the current token is the field's value, which the branches below
                // test for VALUE_NULL.
                jp.nextToken() // read value

                when(fieldName) {
                    "replacementContinuationToken" ->
                        replacementContinuationToken = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "query" ->
                        query = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                    "useTotalResults" ->
                        useTotalResults = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "hasMore" ->
                        hasMore = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "results" -> {
                        // A fresh list replaces any earlier one, so a repeated results key keeps
                        // only the last array, and a non-array value leaves the list empty.
                        results = ArrayList<BnetPostResponse>()
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // For example, [null, {...}, null] yields at most one item, since
                                // nulls are not added.
                                val value = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetPostResponse.parseFromJson(jp)
                                if (value != null) {
                                    results.add(value)
                                }
                            }
                        }
                    }
                    "totalResults" ->
                        totalResults = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.intValue
                }
                // Skips the whole object or array of a key with no branch, and does nothing for
                // values already read.
                jp.skipChildren()
            }

            return BnetSearchResultPostResponse(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
        }
    }

    override fun toString(): String {
        // Falls back to an empty string and a logged warning if serialization throws.
        return try { serializeToJson(this) ?: "" } catch (e: Exception) { Logger.w("BnetSearchResultPostRes", "Failed to serialize "); "" }
    }

    override fun hashCode(): Int {
        // Computed lazily: the first call stores the result in m_hashCode and later calls return
        // it.
        var localHashCodeValue = m_hashCode
        if (localHashCodeValue == null) {
            // Seed 41 and multiplier 93: each append sets total = total * 93 + hash, with null
            // counting 0, so one null append gives 3813.
            val hashCodeBuilder = HashCodeBuilder(41, 93)

            if (results != null) {
                for (it in results) {
                    hashCodeBuilder.append(it)
                }
            }
            hashCodeBuilder.append(totalResults)
            hashCodeBuilder.append(hasMore)
            hashCodeBuilder.append(query)
            hashCodeBuilder.append(replacementContinuationToken)
            hashCodeBuilder.append(useTotalResults)

            localHashCodeValue = hashCodeBuilder.build()
            m_hashCode = localHashCodeValue
        }

        return localHashCodeValue!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            // Compares exact runtime classes, so subclasses and the sibling result types are never
            // equal to this one.
            return true
        } else if (other?.javaClass != javaClass) {
            return false
        }

        val otherClass = other as BnetSearchResultPostResponse
        // Item lists must match element by element, in the same order.
        if (results != otherClass.results) {
            return false
        } else if (totalResults != otherClass.totalResults) {
            return false
        } else if (hasMore != otherClass.hasMore) {
            return false
        } else if (query != otherClass.query) {
            return false
        } else if (replacementContinuationToken != otherClass.replacementContinuationToken) {
            return false
        } else if (useTotalResults != otherClass.useTotalResults) {
            return false
        }

        return true
    }
}
