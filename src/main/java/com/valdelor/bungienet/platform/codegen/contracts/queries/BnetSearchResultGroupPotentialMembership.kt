/*
 * Holds one page of search results whose items are BnetGroupPotentialMembership and converts it to
 * and from JSON with Jackson's streaming API. The companion's serializer writes each non-null
 * field under the NAME_ keys, handing list items to BnetGroupPotentialMembership and the query to
 * BnetPagedQuery, and parseFromJson reads the same keys back into a new instance. toString runs
 * the serializer, so it prints the JSON form. hashCode is built once and kept in the inherited
 * m_hashCode, and equals compares the same six fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupPotentialMembership
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetSearchResultGroupPotentialMembership : BnetSearchResult {
    /**
     * Page items. Null means the key was missing or null in the JSON; a present non-array value
     * parses to an empty list instead.
     */
    val results: List<BnetGroupPotentialMembership>?
    constructor(results: List<BnetGroupPotentialMembership>?, totalResults: Int?, hasMore: Boolean?, query: BnetPagedQuery?, replacementContinuationToken: String?, useTotalResults: Boolean?) : super(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {
        this.results = results
    }

    /**
     * HashCodeBuilder starts at HASH_INITIAL and, for each value, multiplies by HASH_MULTIPLIER
     * and adds that value's hash, or only multiplies for null. With results null, totalResults 3
     * and the rest null, the steps are 47, 47*11+3 = 520, 5720, 62920, 692120, 7613320.
     */
    override fun hashCode(): Int {
        var builtCode = m_hashCode
        if (builtCode == null) {
            val builder = HashCodeBuilder(BnetSearchResultGroupPotentialMembership.HASH_INITIAL, BnetSearchResultGroupPotentialMembership.HASH_MULTIPLIER)

            // A null list and an empty list both add nothing here, while equals still tells them
            // apart; equal objects therefore always get equal hashes.
            results?.let {
                for (item in it) { builder.append(item) }
            }
            builder.append(totalResults)
            builder.append(hasMore)
            builder.append(query)
            builder.append(replacementContinuationToken)
            builder.append(useTotalResults)

            builtCode = builder.build()
            // The first result is stored in the inherited field, so later calls return it without
            // reading the fields again.
            m_hashCode = builtCode
        }
        return builtCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact runtime class is compared, so an instance of a subclass of this open class never
        // equals a plain instance, even with the same field values.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetSearchResultGroupPotentialMembership

        if (results != other.results) { return false }
        if (totalResults != other.totalResults) { return false }
        if (hasMore != other.hasMore) { return false }
        if (query != other.query) { return false }
        if (replacementContinuationToken != other.replacementContinuationToken) { return false }
        if (useTotalResults != other.useTotalResults) { return false }
        return true
    }

    /**
     * Returns the JSON text, or an empty string when serialization throws; the failure is only
     * logged as a warning.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = BnetSearchResultGroupPotentialMembership.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSearchResultGroupPo", "Failed to serialize ")
        }
        return ret ?: ""
    }

    companion object {

        /**
         * Seed and multiplier for the HashCodeBuilder in hashCode.
         */
        protected const val HASH_INITIAL = 47
        protected const val HASH_MULTIPLIER = 11

        /**
         * These keys are shared by the serializer and the parser, so changing one alters both what
         * is written and what is recognised on reading.
         */
        const val NAME_RESULTS = "results"
        const val NAME_TOTAL_RESULTS = "totalResults"
        const val NAME_HAS_MORE = "hasMore"
        const val NAME_QUERY = "query"
        const val NAME_REPLACEMENT_CONTINUATION_TOKEN = "replacementContinuationToken"
        const val NAME_USE_TOTAL_RESULTS = "useTotalResults"

        fun serializeToJson(obj: BnetSearchResultGroupPotentialMembership): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetSearchResultGroupPotentialMembership.serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffer into the writer; reading the writer before
            // this could return truncated JSON.
            generator.close()
            return writer.toString()
        }

        /**
         * With writeFields false only the field entries are written, so the caller must already
         * have opened an object and must close it afterwards.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSearchResultGroupPotentialMembership, writeFields: Boolean) {
            if (writeFields) { generator.writeStartObject() }

            // Null fields are left out entirely rather than written as JSON null, and
            // parseFromJson reads a missing key back as null.
            if (obj.results != null) {
                generator.writeFieldName(BnetSearchResultGroupPotentialMembership.NAME_RESULTS)
                generator.writeStartArray()
                for (objItem in obj.results) {
                    BnetGroupPotentialMembership.serializeToJson(generator, objItem, true)
                }
                generator.writeEndArray()
            }
            if (obj.totalResults != null) {
                generator.writeFieldName(BnetSearchResultGroupPotentialMembership.NAME_TOTAL_RESULTS)
                generator.writeNumber(obj.totalResults)
            }
            if (obj.hasMore != null) {
                generator.writeFieldName(BnetSearchResultGroupPotentialMembership.NAME_HAS_MORE)
                generator.writeBoolean(obj.hasMore)
            }
            if (obj.query != null) {
                generator.writeFieldName(BnetSearchResultGroupPotentialMembership.NAME_QUERY)
                BnetPagedQuery.serializeToJson(generator, obj.query, true)
            }
            if (obj.replacementContinuationToken != null) {
                generator.writeFieldName(BnetSearchResultGroupPotentialMembership.NAME_REPLACEMENT_CONTINUATION_TOKEN)
                generator.writeString(obj.replacementContinuationToken)
            }
            if (obj.useTotalResults != null) {
                generator.writeFieldName(BnetSearchResultGroupPotentialMembership.NAME_USE_TOTAL_RESULTS)
                generator.writeBoolean(obj.useTotalResults)
            }

            if (writeFields) { generator.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultGroupPotentialMembership? {
            var ret: BnetSearchResultGroupPotentialMembership? = null
            // Anything other than an object yields null; skipChildren steps over an array or
            // object value and leaves a scalar in place.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
            } else {
                var results: MutableList<BnetGroupPotentialMembership>?
                var totalResults: Int?
                var hasMore: Boolean?
                var query: BnetPagedQuery?
                var replacementContinuationToken: String?
                var useTotalResults: Boolean?

                results = null
                totalResults = null
                hasMore = null
                query = null
                replacementContinuationToken = null
                useTotalResults = null

                // Each pass moves to a FIELD_NAME, reads its name, then steps onto the value; a
                // repeated key overwrites what was read earlier.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = jp.currentName

                    jp.nextToken()
                    if (fieldName != null) {
                        when (fieldName) {
                            BnetSearchResultGroupPotentialMembership.NAME_RESULTS -> {
                                // A fresh list is made even when the value is not an array, so a
                                // key holding a scalar still gives an empty, non-null results.
                                results = mutableListOf()
                                if (jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        var results_Item: BnetGroupPotentialMembership? = null
                                        // JSON null entries and items whose parse returns null are
                                        // dropped, so [null, {…}] yields a list of one.
                                        results_Item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupPotentialMembership.parseFromJson(jp)
                                        if (results_Item != null) {
                                            results.add(results_Item)
                                        }
                                    }
                                }
                            }
                            // intValue and booleanValue throw a parse exception on a value of the
                            // wrong type, which leaves this method through its IOException.
                            BnetSearchResultGroupPotentialMembership.NAME_TOTAL_RESULTS -> totalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                            BnetSearchResultGroupPotentialMembership.NAME_HAS_MORE -> hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                            BnetSearchResultGroupPotentialMembership.NAME_QUERY -> query = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                            // HTML entities are decoded on reading, e.g. "a&amp;b" becomes "a&b".
                            BnetSearchResultGroupPotentialMembership.NAME_REPLACEMENT_CONTINUATION_TOKEN -> replacementContinuationToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            BnetSearchResultGroupPotentialMembership.NAME_USE_TOTAL_RESULTS -> useTotalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                    }
                    // Skips the whole object or array of an unrecognised key; after a recognised
                    // nested value the parser sits on its end token, so this does nothing.
                    jp.skipChildren()
                }

                // Keys never seen in the object stay null in the new instance.
                ret = BnetSearchResultGroupPotentialMembership(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
            }
            return ret
        }
        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of being thrown.
         */
        private val DESERIALIZER = object : ClassDeserializer<BnetSearchResultGroupPotentialMembership> {
            override fun deserializer(jp: JsonParser): BnetSearchResultGroupPotentialMembership? {
                return try { BnetSearchResultGroupPotentialMembership.parseFromJson(jp) } catch (e: Exception) { null }
            }
        }
    }

}
