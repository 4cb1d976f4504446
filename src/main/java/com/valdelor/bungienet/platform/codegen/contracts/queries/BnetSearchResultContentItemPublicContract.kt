/*
 * Represents one page of content-item search results and moves it between objects and JSON text
 * using a Jackson JsonGenerator and JsonParser. The paging fields go to the BnetSearchResult
 * superclass, while the typed results list stays on this class. Writing skips null fields and
 * delegates each list element to BnetContentItemPublicContract and the query to BnetPagedQuery;
 * parsing accepts the same keys in any order. equals compares the same six values that hashCode
 * mixes, and the hash is kept in the inherited m_hashCode once it has been built.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.content.BnetContentItemPublicContract
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

@Suppress("HasPlatformType")
open class BnetSearchResultContentItemPublicContract(
    val results: List<BnetContentItemPublicContract>?,
    totalResults: Int?,
    hasMore: Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    useTotalResults: Boolean?
) : BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    /**
     * Produces the JSON text of this object. Any serialization exception is logged as a warning
     * and replaced by an empty string.
     */
    override fun toString(): String {
        var json: String? = null

        try {
            json = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetSearchResultContent", "Failed to serialize ")
        }

        if (json != null) {
            return json
        }

        return ""
    }

    /**
     * The first call builds the hash and saves it in m_hashCode; every later call returns that
     * saved number. Because list elements are appended individually, a null results list and an
     * empty one contribute nothing and hash the same.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Seed pair differs from the activity-message variant; HashCodeBuilder accepts only
            // odd values here.
            val builder = HashCodeBuilder(81, 33)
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
        // Class identity check, so two objects match only if they have exactly the same runtime
        // class, not merely a shared supertype.
        if (other?.javaClass != this.javaClass) return false

        other as BnetSearchResultContentItemPublicContract

        run {
            // Element-by-element, order-sensitive comparison using each item's equals.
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
         * Writes through a generator from the shared application factory, adding the outer braces.
         * Closing the generator flushes it before the StringWriter is read. Example: totalResults
         * 3 and hasMore false with every other field null gives
         * {"totalResults":3,"hasMore":false}.
         */
        fun serializeToJson(obj: BnetSearchResultContentItemPublicContract): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Passing false for isSubStructure omits the braces, so the fields are appended to an
         * object the caller has already started. Null fields are omitted entirely instead of being
         * written as null.
         */
        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetSearchResultContentItemPublicContract,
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
                            // Every element becomes a nested JSON object in the array.
                            BnetContentItemPublicContract.serializeToJson(
                                generator,
                                resultsIter.next(),
                                true
                            )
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

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultContentItemPublicContract? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var results: MutableList<BnetContentItemPublicContract>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null
            // Identity comparison is equivalent to == because JsonToken is an enum. Each iteration
            // begins on a FIELD_NAME token, whose name is captured before the parser advances to
            // the value.
            while (!(jp.nextToken() === JsonToken.END_OBJECT)) {
                val fieldName: String? = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "results" -> {
                        // A fresh list is assigned before the type check, so a value that is not
                        // an array leaves an empty list instead of null. An object value is then
                        // skipped by skipChildren at the end of the loop.
                        results = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            run {
                                while (!(jp.nextToken() === JsonToken.END_ARRAY)) {
                                    val tmpVal: BnetContentItemPublicContract?
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        tmpVal = null
                                    } else {
                                        tmpVal = BnetContentItemPublicContract.parseFromJson(jp)
                                    }
                                    // Entries that are JSON null, or that parseFromJson returns as
                                    // null, are left out. For example, [{...}, null] gives one
                                    // element.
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
                        hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "query" -> {
                        query = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(
                            jp
                        )
                    }
                    "replacementContinuationToken" -> {
                        // Unescaped when read but written raw. For example, "x&lt;y" becomes "x<y"
                        // and then serializes as "x<y".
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
                // Consumes the whole body of an unrecognized object or array value so that the
                // next nextToken lands on a field name. It does nothing on scalar tokens or after
                // an array that has been read to END_ARRAY.
                jp.skipChildren()
            }
            return BnetSearchResultContentItemPublicContract(
                results,
                totalResults,
                hasMore,
                query,
                replacementContinuationToken,
                useTotalResults
            )
        }

        /**
         * Calls parseFromJson and returns null instead of propagating any exception, so bad input
         * produces null rather than an error.
         */
        val DESERIALIZER = object : ClassDeserializer<BnetSearchResultContentItemPublicContract> {
            override fun deserializer(parser: JsonParser): BnetSearchResultContentItemPublicContract? {
                return try {
                    parseFromJson(parser)
                } catch (ex: Exception) {
                    null
                }
            }
        }
    }
}
