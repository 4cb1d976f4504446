/*
 * Represents one page of search results holding BnetFriend entries, with the paging fields passed
 * up to BnetSearchResult, and converts it to and from JSON with Jackson. serializeToJson writes
 * each non-null field and delegates nested values to BnetFriend and BnetPagedQuery. parseFromJson
 * reads an object key by key into local variables and builds a new instance at the end. toString
 * and DESERIALIZER wrap these two paths and turn any exception into an empty string or null.
 * hashCode stores its first result in m_hashCode and returns that stored value on later calls.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.friends.BnetFriend
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Only results is declared here; the other five values go to the BnetSearchResult constructor and
 * are read back through its properties.
 */
class BnetSearchResultFriend(
        val results: MutableList<BnetFriend>? = null,
        totalResults: Int? = null,
        hasMore: Boolean? = null,
        query: BnetPagedQuery? = null,
        replacementContinuationToken: String? = null,
        useTotalResults: Boolean? = null)
                : BnetSearchResult(
                        totalResults,
                        hasMore,
                        query,
                        replacementContinuationToken,
                        useTotalResults) {

    /**
     * Builds the text with the string form of serializeToJson, so the output is the same JSON the
     * serializer produces.
     */
    override fun toString(): String {
        var result: String?
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            // The exception is logged and not rethrown, so toString returns "" when serialization
            // fails.
            Logger.w("BnetSearchResultFriend", "Failed to serialize ")
            result = null
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Apache HashCodeBuilder takes an odd initial value and an odd multiplier; equal
            // inputs in the same order always give the same hash.
            val hb = HashCodeBuilder(39, 77)
            // Friends are appended in list order, so the same friends in a different order usually
            // hash differently. A null list adds nothing here.
            if (this.results != null) {
                for (field in this.results) {
                    hb.append(field)
                }
            }
            hb.append(this.totalResults)
            hb.append(this.hasMore)
            hb.append(this.query)
            hb.append(this.replacementContinuationToken)
            hb.append(this.useTotalResults)
            val newHashCode = hb.build()
            m_hashCode = newHashCode
            return newHashCode
        }
        // After the first call this returns the cached value without recomputing.
        return m_hashCode ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Compares exact runtime classes, so a subclass instance is never equal. A null other
        // gives a null class and returns false.
        if (other?.javaClass != BnetSearchResultFriend::class.java) { return false }

        val rhs = other as BnetSearchResultFriend
        // List equality checks the elements pairwise and in order, which matches the
        // order-sensitive hash above.
        if (this.results != rhs.results) { return false }
        if (this.totalResults != rhs.totalResults) { return false }
        if (this.hasMore != rhs.hasMore) { return false }
        if (this.query != rhs.query) { return false }
        if (this.replacementContinuationToken != rhs.replacementContinuationToken) { return false }
        if (this.useTotalResults != rhs.useTotalResults) { return false }
        return true
    }

    companion object {
        val DESERIALIZER: ClassDeserializer<BnetSearchResultFriend> =
                object : ClassDeserializer<BnetSearchResultFriend> {
            // Any exception while parsing is swallowed, and the caller gets null.
            public override fun deserializer(jp: JsonParser): BnetSearchResultFriend? {
                var result: BnetSearchResultFriend? = null
                try {
                    result = parseFromJson(jp)
                } catch (e: Exception) {}

                return result
            }
        }

        fun serializeToJson(obj: BnetSearchResultFriend): String {
            val strWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)

            // Passing true wraps the fields in braces. The three-argument form with false lets a
            // caller write these fields into an object it has already opened.
            serializeToJson(jg, obj, true)

            jg.close()
            return strWriter.toString()
        }

        fun serializeToJson(jg: JsonGenerator, obj: BnetSearchResultFriend, writeStartAndEndTag: Boolean) {
            if (writeStartAndEndTag) { jg.writeStartObject() }
            // A null field is left out entirely rather than written as JSON null. On parsing, a
            // missing key and a null key both give null.
            if (obj.results != null) {
                jg.writeFieldName("results")
                jg.writeStartArray()
                for (field in obj.results) {
                    BnetFriend.serializeToJson(jg, field, true)
                }
                jg.writeEndArray()
            }
            if (obj.totalResults != null) {
                val field = obj.totalResults
                jg.writeFieldName("totalResults")
                jg.writeNumber(field)
            }
            if (obj.hasMore != null) {
                val field = obj.hasMore
                jg.writeFieldName("hasMore")
                jg.writeBoolean(field)
            }
            if (obj.query != null) {
                val field = obj.query
                jg.writeFieldName("query")
                BnetPagedQuery.serializeToJson(jg, field, true)
            }
            if (obj.replacementContinuationToken != null) {
                val field = obj.replacementContinuationToken
                jg.writeFieldName("replacementContinuationToken")
                jg.writeString(field)
            }
            if (obj.useTotalResults != null) {
                val field = obj.useTotalResults
                jg.writeFieldName("useTotalResults")
                jg.writeBoolean(field)
            }
            if (writeStartAndEndTag) { jg.writeEndObject() }
        }

        fun parseFromJson(jp: JsonParser): BnetSearchResultFriend? {
            // The parser must sit on START_OBJECT. Otherwise the current value, including any
            // children, is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var results: MutableList<BnetFriend>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null

            // Each pass reads a key, then moves to its value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val token = jp.currentName
                jp.nextToken()

                // An unknown key matches no branch, and its value is skipped below. The
                // continuation token is HTML-unescaped as it is read.
                when (token) {
                    "results" -> {
                        // Any results key yields a non-null list. For example, "results": null or
                        // a non-array value gives an empty list.
                        results = ArrayList()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
val field =
           if (jp.currentToken ==
                                                JsonToken.VALUE_NULL)
                                                null
                                        else BnetFriend.parseFromJson(jp)

                                // JSON nulls, and elements for which BnetFriend.parseFromJson
                                // returns null, are dropped, so the list can be shorter than the
                                // array.
                                if (field != null) { results.add(field) }
                            }
                        }
                    }
                    "totalResults" -> totalResults =
                                    if (jp.currentToken == JsonToken.VALUE_NULL) null
                                    else jp.intValue
                    "hasMore" -> hasMore =
                                    if (jp.currentToken == JsonToken.VALUE_NULL) null
                                    else jp.booleanValue
                    "query" -> query =
                                    if (jp.currentToken == JsonToken.VALUE_NULL) null
                                    else BnetPagedQuery.parseFromJson(jp)
                    "replacementContinuationToken" -> replacementContinuationToken =
                                    if (jp.currentToken == JsonToken.VALUE_NULL) null
                                    else HtmlEscape.unescapeHtml(jp.text)
                    "useTotalResults" -> useTotalResults =
                                    if (jp.currentToken == JsonToken.VALUE_NULL) null
                                    else jp.booleanValue
                }
                // This skips any object or array value that no branch consumed, such as an unknown
                // key's value. On scalar values and end tokens it does nothing.
                jp.skipChildren()
            }

            // Keys that never appeared stay null in the new instance.
            return BnetSearchResultFriend(
                        results, totalResults, hasMore, query,
                        replacementContinuationToken, useTotalResults)
        }
    }
}
