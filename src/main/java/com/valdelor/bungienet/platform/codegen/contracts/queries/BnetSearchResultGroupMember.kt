/*
 * Carries one page of group-member search results plus the inherited paging fields and converts it
 * between this object and JSON using Jackson's streaming parser and generator. Parsing walks the
 * fields of a single object, collects values in locals and builds the instance at the end. Writing
 * emits the same fields in a fixed order and skips nulls. toString, equals and hashCode all work
 * from these six fields, and the hash is computed lazily into m_hashCode. DESERIALIZER catches any
 * parse exception and returns null in its place.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember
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
open class BnetSearchResultGroupMember(
    results: List<BnetGroupMember>?,
    totalResults: Int?,
    hasMore: Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    useTotalResults: Boolean?
) : BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    /**
     * The search results for entities of type GroupMember
     */
    val results: List<BnetGroupMember>? = results

    /**
     * Produces the JSON string of this object; if writing fails it logs a warning and yields an
     * empty string instead of throwing.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSearchResultGroupMe", "Failed to serialize ")
            ""
        }
    }

    /**
     * Computes the hash only once and caches it in m_hashCode, so later calls return the stored
     * value.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(71, 47)
            // Members are appended one by one, so a null results list and an empty one contribute
            // the same nothing to the hash.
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
        // The assertion is safe to reach because the block above fills m_hashCode whenever it is
        // null.
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact runtime classes, so a subclass instance and a base instance with equal
        // fields are never equal.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val otherTyped = other as BnetSearchResultGroupMember

        // Compares the lists element by element in order; null and an empty list count as
        // different.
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
         * Writes one complete wrapped object into an in-memory writer created from the shared app
         * factory.
         */
        fun serializeToJson(obj: BnetSearchResultGroupMember): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // The generator buffers output, so it must be closed before the writer's contents are
            // read.
            generator.close()
            return writer.toString()
        }

        /**
         * Passing wrapInObject false writes only the fields, for use inside an object the caller
         * has already started and will end. Null fields produce no output at all; for example, an
         * object with only useTotalResults true becomes {"useTotalResults":true}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSearchResultGroupMember, wrapInObject: Boolean) {
            if (wrapInObject) generator.writeStartObject()

            val results = obj.results
            if (results != null) {
                generator.writeFieldName("results")
                generator.writeStartArray()
                for (listItem in results) {
                    // Every member is serialized as a full nested object because true is passed
                    // for wrapInObject.
                    com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember.serializeToJson(generator, listItem, true)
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
        fun parseFromJson(jp: JsonParser): BnetSearchResultGroupMember? {
            // The parser must currently be on START_OBJECT. Other input yields null, and an array
            // or object found here is skipped entirely so the caller can continue after it.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Just skip any data that isn't contained in an object
                jp.skipChildren()
                return null
            }

            // Any field that never appears keeps its null here and is omitted again when
            // serialized.
            var results: MutableList<BnetGroupMember>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            // replacementContinuationToken is HTML-unescaped on read but serialized unchanged, so
            // an input "&amp;" is written back as "&".
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null

            // Reads name then value for each field until the matching END_OBJECT, which stays the
            // current token when the method returns.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // Get the value
                if (fieldName != null) {
                    when (fieldName) {
                        "results" -> {
                            // Assigned before the token check, so a results value that is not an
                            // array, or is JSON null, gives an empty list rather than null.
                            results = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // JSON null entries, and entries whose parse returns null, are
                                    // not added, so [null, {...}] produces a list of one member.
                                    val listItem = if (jp.currentToken != JsonToken.VALUE_NULL) com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupMember.parseFromJson(jp) else null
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
                // Consumes any object or array value that was not read, such as an unrecognized
                // field or a non-array results value; it has no effect when the current token is a
                // scalar or a closing token.
                jp.skipChildren()
            }

            return BnetSearchResultGroupMember(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
        }

        /**
         * Parses an instance of this contract class from JSON,
         * or returns null if parsing fails
         */
        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // A null parser fails the assertion, and like a bad number or boolean token it is
                // caught and reported as null.
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
