/*
 * Holds one page of trending-entry search results plus the paging fields passed through to
 * BnetSearchResult. It converts to and from JSON with Jackson streaming: serializeToJson writes
 * only the non-null fields, and parseFromJson rebuilds an instance from an object token.
 * DESERIALIZER wraps parseFromJson for callers. toString is the JSON text. equals compares all six
 * fields, and hashCode caches its first result in m_hashCode so later calls skip recomputation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import android.util.Log
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntry
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

/**
 * A container of search results.
 */

open class BnetSearchResultTrendingEntry(
    /**
     * The array of search results.
     */
    val results: List<BnetTrendingEntry>? = null,

// NOTE: This is emulated for objects derived from BnetSearchResult
    totalResults: Int? = null,
    hasMore: Boolean? = null,
    query: BnetPagedQuery? = null,
    replacementContinuationToken: String? = null,
    useTotalResults: Boolean? = null
) : BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {
    /**
     * An IOException during serialization is logged and turned into an empty string, so this never
     * returns null.
     */
    override fun toString(): String {
        var ret: String?

            try {
                ret = BnetSearchResultTrendingEntry.serializeToJson(this)
            } catch (e: IOException) {
                Log.w("BnetSearchResultTrendin", "Failed to serialize ")
                ret = null
            }


        return ret ?: ""// we should never have null strings here
    }

    /**
     * Once m_hashCode is set it is returned unchanged, so the hash reflects field values at the
     * time of the first call.
     */
    override fun hashCode(): Int {
        var ret: Int?
            ret = this.m_hashCode
            if (ret != null) {
                return ret
            }

            // HashCodeBuilder requires odd, nonzero seeds, and both 67 and 61 are odd.
            val hb = HashCodeBuilder(67, 61)

            // Each entry is appended one by one, so a null list and an empty list add nothing and
            // hash alike. equals still tells them apart, which is allowed.
            results?.forEach { hb.append(it) }
            hb.append(this.totalResults)
                .append(this.hasMore)
                .append(this.query)
                .append(this.replacementContinuationToken)
                .append(this.useTotalResults)
            ret = hb.build()

            this.m_hashCode = ret
            return ret!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        // The exact-class check makes an instance of a subclass unequal to an instance of this
        // class, even with equal fields.
        if (other == null || this.javaClass != other.javaClass)
            return false

        val rhs = other as BnetSearchResultTrendingEntry

        if (this.results != rhs.results)
            return false

        if (this.totalResults != rhs.totalResults)
            return false

        if (this.hasMore != rhs.hasMore)
            return false

        if (this.query != rhs.query)
            return false

        if (this.replacementContinuationToken != rhs.replacementContinuationToken)
            return false

        return this.useTotalResults == rhs.useTotalResults
    }

    companion object {

        @Throws(IOException::class)
        fun serializeToJson (obj: BnetSearchResultTrendingEntry): String {
            // The generator must be closed before reading the writer, so that buffered output is
            // flushed into it.
            val writer = StringWriter()

            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            jg.close()

            return writer.toString()
        }

        /**
         * Passing false for writeStartAndEndObject writes bare fields into an object the caller
         * has already opened. Null fields are left out rather than written as JSON null. For
         * example, results = [] writes "results":[], while results = null writes no key.
         */
        @Throws(IOException::class)
        fun serializeToJson(jg: JsonGenerator, obj: BnetSearchResultTrendingEntry, writeStartAndEndObject: Boolean) {

            if (writeStartAndEndObject) {
                jg.writeStartObject()
            }

            val results = obj.results
            if (results != null) {

                jg.writeFieldName("results")
                jg.writeStartArray()

                for (outEntry in results) {
                    BnetTrendingEntry.serializeToJson(jg, outEntry, true)
                }

                jg.writeEndArray()
            }

            val totalResults = obj.totalResults
            if (totalResults != null) {

                jg.writeFieldName("totalResults")
                jg.writeNumber(totalResults)

            }

            val hasMore = obj.hasMore
            if (hasMore != null) {

                jg.writeFieldName("hasMore")
                jg.writeBoolean(hasMore)

            }

            val query = obj.query
            if (query != null) {

                jg.writeFieldName("query")
                BnetPagedQuery.serializeToJson(jg, query, true)
            }

            val replacementContinuationToken = obj.replacementContinuationToken
            if (replacementContinuationToken != null) {

                jg.writeFieldName("replacementContinuationToken")
                jg.writeString(replacementContinuationToken)
            }

            val useTotalResults = obj.useTotalResults
            if (useTotalResults != null) {

                jg.writeFieldName("useTotalResults")
                jg.writeBoolean(useTotalResults)

            }

            if (writeStartAndEndObject) {
                jg.writeEndObject()
            }
        }

        /**
         * The parser must sit on START_OBJECT. Any other token has its value skipped, and the
         * method returns null without consuming further input.
         */
        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultTrendingEntry? {

            var results: MutableList<BnetTrendingEntry>? = null

            var totalResults: Int? = null

            var hasMore: Boolean? = null

            var query: BnetPagedQuery? = null

            var replacementContinuationToken: String? = null

            var useTotalResults: Boolean? = null

            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Each pass reads a field name and then steps onto its value. Keys that are not
            // recognised fall through the when and are skipped.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val curName = jp.getCurrentName()
                jp.nextToken()

                // For the scalar and query fields, a JSON null gives a null property.
                // replacementContinuationToken also has HTML entities unescaped, so &amp; becomes
                // &.
                when (curName) {
                    "results" -> {
                        // A new list is made each time "results" appears. A non-array value such
                        // as null therefore yields an empty list, not null, and a repeated key
                        // keeps only the last array.
                        results = java.util.ArrayList()

                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {

                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // Null array elements, and entries whose parser returns null, are
                                // dropped rather than stored.
                                val entry = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetTrendingEntry.parseFromJson(jp)

                                if (entry != null) {
                                    results.add(entry)
                                }
                            }
                        }
                    }
                    "totalResults" -> totalResults = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.intValue
                    "hasMore" -> hasMore = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                    "query" -> query = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                    "replacementContinuationToken" -> replacementContinuationToken = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "useTotalResults" -> useTotalResults = if (jp.getCurrentToken() === JsonToken.VALUE_NULL) null else jp.getBooleanValue()
                }
                // This skips the value of an unrecognised object or array field. After a handled
                // value it is a no-op, because the parser already sits on that value's closing
                // token.
                jp.skipChildren()
            }

            return BnetSearchResultTrendingEntry(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
        }

        /**
         * Exceptions are printed and turned into a null result, so callers get null both for a
         * non-object token and for malformed input.
         */
        val DESERIALIZER = ClassDeserializer<BnetSearchResultTrendingEntry> { jp: JsonParser? ->
            try {
                return@ClassDeserializer parseFromJson(jp!!)
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            null
        }

    }
}
