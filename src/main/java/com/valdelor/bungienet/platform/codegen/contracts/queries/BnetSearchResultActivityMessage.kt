/*
 * Holds one page of activity-message search results and converts it to and from JSON with
 * Jackson's streaming generator and parser. The constructor passes the paging fields to
 * BnetSearchResult and keeps only the result list here. serializeToJson writes each non-null
 * field, handing list elements to BnetActivityMessage and the query to BnetPagedQuery, and
 * parseFromJson reads the same field names back. toString renders that JSON, and equals and
 * hashCode work on the same six values. The hash is cached in the inherited m_hashCode after it is
 * first computed.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

@Suppress("HasPlatformType")
open class BnetSearchResultActivityMessage(
    val results: List<BnetActivityMessage>?,
    totalResults: Int?,
    hasMore: Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    useTotalResults: Boolean?
) : BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    /**
     * Returns the compact JSON from serializeToJson. If serialization throws, a warning is logged
     * and an empty string is returned, so the exception never reaches the caller.
     */
    override fun toString(): String {
        var json: String? = null

        try {
            json = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetSearchResultActivit", "Failed to serialize ")
        }

        if (json != null) {
            return json
        }

        return ""
    }

    /**
     * Computed once and stored in m_hashCode, so later calls return the stored value without
     * reading the fields again. Elements of results are appended one by one, so a null list and an
     * empty list both add nothing and produce the same hash.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Both seeds are odd, as HashCodeBuilder requires.
            val builder = HashCodeBuilder(47, 81)
            run {
                results?.forEach { element -> builder.append(element) }
            }
            builder.append(totalResults)
            builder.append(hasMore)
            builder.append(query)
            builder.append(replacementContinuationToken)
            builder.append(useTotalResults)

            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass of this open class
        // never equals a plain instance, even when all fields match.
        if (other?.javaClass != this.javaClass) return false

        other as BnetSearchResultActivityMessage

        run {
            // List equality compares the elements in order, using each element's own equals.
            if (results != other.results) {
                return false
            }
        }
        run {
            if (totalResults != other.totalResults) {
                return false
            }
        }
        run {
            if (hasMore != other.hasMore) {
                return false
            }
        }
        run {
            if (query != other.query) {
                return false
            }
        }
        run {
            if (replacementContinuationToken != other.replacementContinuationToken) {
                return false
            }
        }
        run {
            if (useTotalResults != other.useTotalResults) {
                return false
            }
        }
        return true
    }

    companion object {
        /**
         * Creates a generator from the shared application factory and writes the object inside its
         * own braces. The generator is closed so buffered output reaches the writer before it is
         * read. For example, an empty results list, hasMore true and everything else null gives
         * {"results":[],"hasMore":true}.
         */
        fun serializeToJson(obj: BnetSearchResultActivityMessage): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * When isSubStructure is false no braces are written, so the caller must already have
         * opened an object and these fields land inside it. Each field is written only when it is
         * non-null, so a null value is left out rather than written as JSON null.
         */
        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetSearchResultActivityMessage,
            isSubStructure: Boolean
        ) {
            if (isSubStructure) {
                generator.writeStartObject()
            }
            run {
                val resultsIter = obj.results?.iterator()
                if (resultsIter != null) {
                    generator.writeFieldName("results")
                    generator.writeStartArray()
                    run {
                        while (resultsIter.hasNext()) {
                            // Each element is written as its own nested object inside the array.
                            BnetActivityMessage.serializeToJson(generator, resultsIter.next(), true)
                        }
                    }
                    generator.writeEndArray()
                }
            }
            run {
                val totalResults: Int? = obj.totalResults
                if (totalResults != null) {
                    generator.writeFieldName("totalResults")
                    generator.writeNumber(totalResults)
                }
            }
            run {
                val hasMore: Boolean? = obj.hasMore
                if (hasMore != null) {
                    generator.writeFieldName("hasMore")
                    generator.writeBoolean(hasMore)
                }
            }
            run {
                val query: BnetPagedQuery? = obj.query
                if (query != null) {
                    generator.writeFieldName("query")
                    BnetPagedQuery.serializeToJson(generator, query, true)
                }
            }
            run {
                val replacementContinuationToken: String? = obj.replacementContinuationToken
                if (replacementContinuationToken != null) {
                    generator.writeFieldName("replacementContinuationToken")
                    generator.writeString(replacementContinuationToken)
                }
            }
            run {
                val useTotalResults: Boolean? = obj.useTotalResults
                if (useTotalResults != null) {
                    generator.writeFieldName("useTotalResults")
                    generator.writeBoolean(useTotalResults)
                }
            }
            if (isSubStructure) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultActivityMessage? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var results: MutableList<BnetActivityMessage>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null
            // Each pass starts on a FIELD_NAME token. The name is read first, then nextToken moves
            // the parser onto that field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName: String? = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "results" -> {
                        // The list is created even when the value is not an array, so a number or
                        // an object yields an empty list rather than null. The skipChildren call
                        // below then discards an object value.
                        results = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            run {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val tmpVal: BnetActivityMessage?
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        tmpVal = null
                                    } else {
                                        tmpVal = BnetActivityMessage.parseFromJson(jp)
                                    }
                                    // Null entries, and elements for which parseFromJson returns
                                    // null, are dropped. For example, [null, {...}] yields a
                                    // one-element list.
                                    if (tmpVal != null) {
                                        results.add(tmpVal)
                                    }
                                }
                            }
                        }
                    }
                    "totalResults" -> {
                        totalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "hasMore" -> {
                        hasMore =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "query" -> {
                        query =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(
                                jp
                            )
                    }
                    "replacementContinuationToken" -> {
                        // The token is HTML-unescaped on read but written back unchanged. For
                        // example, "a&amp;b" parses to "a&b" and serializes as "a&b".
                        replacementContinuationToken =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(
                                jp.text
                            )
                    }
                    "useTotalResults" -> {
                        useTotalResults =
                            if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // Skips the contents of an unknown field whose value is an object or array. For
                // scalars and for an array already read to END_ARRAY it does nothing, which keeps
                // the loop aligned on the next field name.
                jp.skipChildren()
            }
            return BnetSearchResultActivityMessage(
                results,
                totalResults,
                hasMore,
                query,
                replacementContinuationToken,
                useTotalResults
            )
        }

        /**
         * Wraps parseFromJson and turns any exception, including an IOException from malformed
         * input, into a null result.
         */
        private val DESERIALIZER = object : ClassDeserializer<BnetSearchResultActivityMessage> {
            override fun deserializer(parser: JsonParser): BnetSearchResultActivityMessage? {
                return try {
                    parseFromJson(parser)
                } catch (ex: Exception) {
                    null
                }
            }
        }
    }
}
