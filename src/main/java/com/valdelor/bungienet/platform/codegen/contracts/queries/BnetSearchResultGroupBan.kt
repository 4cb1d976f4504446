/*
 * Holds one page of group-member search results together with the paging fields inherited from
 * BnetSearchResult, and converts it to and from JSON with Jackson's streaming API. parseFromJson
 * reads an object token by token into local variables and hands them to the constructor.
 * serializeToJson writes the same six fields back and leaves out any that are null, so absent
 * fields stay absent on a round trip. toString renders the JSON form, and equals and hashCode
 * compare the same six fields, with the hash computed once and kept in m_hashCode. DESERIALIZER
 * wraps parseFromJson so that any failure gives null instead of an exception.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupBan
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * This contract is used when you need to take a page of individual search
 * result items, and create a "super-set" class that includes some contextual
 * information about those results (i.e. whether there are more, what page
 * number you're on, how many results would exist if you were to page through
 * them all, etc...)
 */
open class BnetSearchResultGroupBan(
    results: List<BnetGroupBan>?,
    totalResults: Int?,
    hasMore: Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    useTotalResults: Boolean?
) : BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    /**
     * The search results for entities of type GroupBan
     */
    val results: List<BnetGroupBan>? = results

    /**
     * Returns the compact JSON text of this object, or an empty string after logging a warning if
     * serialization throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSearchResultGroupBa", "Failed to serialize ")
            ""
        }
    }

    /**
     * Computes the hash only on the first call and stores it in m_hashCode; later calls return the
     * stored value without reading the fields again.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(79, 55)
            // Each element is appended on its own, so a null list and an empty list both add
            // nothing and hash alike.
            if (this.results != null) {
                for (value in this.results) {
                    builder.append(value)
                }
            }
            builder.append(this.totalResults)
            builder.append(this.hasMore)
            builder.append(this.query)
            builder.append(this.replacementContinuationToken)
            builder.append(this.useTotalResults)
            m_hashCode = builder.build()
        }
        // The non-null assertion holds because the branch above assigns m_hashCode whenever it was
        // null.
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so an instance of a subclass of this open class
        // never equals a plain instance, even with equal fields.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val otherTyped = other as BnetSearchResultGroupBan

        // List equality compares elements in order, and a null list is not equal to an empty one.
        if (results != otherTyped.results) {
            return false
        }
        if (totalResults != otherTyped.totalResults) {
            return false
        }
        if (hasMore != otherTyped.hasMore) {
            return false
        }
        if (query != otherTyped.query) {
            return false
        }
        if (replacementContinuationToken != otherTyped.replacementContinuationToken) {
            return false
        }
        if (useTotalResults != otherTyped.useTotalResults) {
            return false
        }
        return true
    }

    companion object {

        /**
         * Builds a generator over a StringWriter from the shared app factory and writes one
         * complete object.
         */
        fun serializeToJson(obj: BnetSearchResultGroupBan): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing flushes buffered output into the writer; reading the writer before this
            // could return truncated JSON.
            generator.close()
            return writer.toString()
        }

        /**
         * With wrapInObject false only the field/value pairs are written, so the caller must
         * already have opened an object and must close it afterwards. Fields come out in a fixed
         * order and null ones are left out; for example, totalResults 3 and hasMore false with
         * everything else null gives {"totalResults":3,"hasMore":false}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSearchResultGroupBan, wrapInObject: Boolean) {
            if (wrapInObject) generator.writeStartObject()

            val results = obj.results
            if (results != null) {
                generator.writeFieldName("results")
                generator.writeStartArray()
                for (listItem in results) {
                    // Each ban is written as its own nested object, since wrapInObject is passed
                    // as true.
                    com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupBan.serializeToJson(generator, listItem, true)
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

            if (wrapInObject) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultGroupBan? {
            // Expects the parser to be on the object's START_OBJECT. For a scalar, skipChildren
            // consumes nothing more; for an array it moves past the whole array.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Just skip any data that isn't contained in an object
                jp.skipChildren()
                return null
            }

            // Fields missing from the input keep these null values, which serialization then
            // omits.
            var results: MutableList<BnetGroupBan>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            // replacementContinuationToken is HTML-unescaped when read but written back as is, so
            // an input "&amp;" serializes as "&".
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null

            // Each pass reads a field name, then steps onto its value; the loop ends on the
            // object's own END_OBJECT and leaves the parser there for the caller.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // Get the value
                if (fieldName != null) {
                    when (fieldName) {
                        "results" -> {
                            // The list is created as soon as the field is seen, so a results value
                            // that is not an array, JSON null included, still yields an empty list
                            // rather than null.
                            results = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // JSON null elements, and elements whose parse returns null,
                                    // are dropped rather than stored; for example, [{...}, null]
                                    // gives a one-element list.
                                    val listItem = if (jp.currentToken != JsonToken.VALUE_NULL) com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupBan.parseFromJson(jp) else null
                                    if (listItem != null) results.add(listItem)
                                }
                            }
                        }
                        "totalResults" -> totalResults = if (jp.currentToken != JsonToken.VALUE_NULL) jp.intValue else null
                        "hasMore" -> hasMore = if (jp.currentToken != JsonToken.VALUE_NULL) jp.booleanValue else null
                        "query" -> query = if (jp.currentToken != JsonToken.VALUE_NULL) BnetPagedQuery.parseFromJson(jp) else null
                        "replacementContinuationToken" -> replacementContinuationToken = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null
                        "useTotalResults" -> useTotalResults = if (jp.currentToken != JsonToken.VALUE_NULL) jp.booleanValue else null
                    }
                }
                // Skips the whole value when it is an object or array that was not consumed, such
                // as an unknown field or a non-array results value; on a scalar or a closing token
                // this does nothing.
                jp.skipChildren()
            }

            return BnetSearchResultGroupBan(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
        }

        /**
         * Parses an instance of this contract class from JSON,
         * or returns null if parsing fails
         */
        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // A null parser makes the assertion throw, and the catch turns that into a null
                // result like any other parse failure, such as a non-numeric totalResults.
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
