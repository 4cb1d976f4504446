/*
 * Holds one page of group search results and converts it to and from JSON with a streaming Jackson
 * generator and parser. parseFromJson reads fields one at a time into local variables and builds
 * the response only after the closing brace. serializeToJson writes only the non-null fields, so
 * absent fields come back as null after a round trip. toString reuses the serializer, hashCode is
 * computed once and cached in m_hashCode, and equals compares the same six values that hashCode
 * mixes in.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQuery
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupV2Card
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import com.fasterxml.jackson.core.JsonToken.VALUE_NULL
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/** A response containing search results for Groups. */
open class BnetGroupSearchResponse constructor(
        results: List<BnetGroupV2Card>?,
        totalResults: Int?,
        hasMore: Boolean?,
        query: BnetPagedQuery?,
        replacementContinuationToken: String?,
        useTotalResults: Boolean?)
    : BnetSearchResultGroupV2Card(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    /**
     * Returns an empty string instead of throwing when serialization fails; the failure is only
     * logged as a warning.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetGroupSearchResponse", "Failed to serialize ")
            null
        }
                ?: ""
    }

    /**
     * The hash is built only on the first call and stored in m_hashCode, and later calls return
     * that stored value without recomputing it.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // HashCodeBuilder requires both arguments to be odd and non-zero, and throws
            // IllegalArgumentException otherwise.
            val hashCodeBuilder = HashCodeBuilder(75, 9)
            // Each card is appended separately, so a null list and an empty list both add nothing
            // and hash alike; equals still tells them apart, and equal objects still get equal
            // hashes.
            this.results?.forEach { hashCodeBuilder.append(it) }
            hashCodeBuilder.append(totalResults)
            hashCodeBuilder.append(hasMore)
            hashCodeBuilder.append(query)
            hashCodeBuilder.append(replacementContinuationToken)
            hashCodeBuilder.append(useTotalResults)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a
        // BnetGroupSearchResponse, even with identical fields.
        if (javaClass != other?.javaClass) return false
        other as BnetGroupSearchResponse

        if (results != other.results) return false
        if (totalResults != other.totalResults) return false
        if (hasMore != other.hasMore) return false
        if (query != other.query) return false
        if (replacementContinuationToken != other.replacementContinuationToken) return false
        if (useTotalResults != other.useTotalResults) return false
        return true

    }

    companion object {
        /**
         * Any exception thrown while parsing becomes a null result instead of reaching the caller.
         */
        val DESERIALIZER = ClassDeserializer { jp -> try { return@ClassDeserializer parseFromJson(jp) } catch (e: Exception) { return@ClassDeserializer null } }

        /**
         * Writes one complete JSON object into a string; closing the generator flushes its
         * buffered output before the writer is read.
         */
        fun serializeToJson(obj: BnetGroupSearchResponse): String {
            val sw = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return sw.toString()
        }

        /**
         * With wrapObject false, the fields are written into an object that the caller has already
         * opened and must close.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetGroupSearchResponse, wrapObject: Boolean) {
            if (wrapObject) jsonGenerator.writeStartObject()
            // Null fields are left out entirely rather than written as JSON null, so an object
            // with only totalResults = 3 gives {"totalResults":3}.
            obj.results?.let { results ->
                jsonGenerator.writeFieldName("results")
                jsonGenerator.writeStartArray()
                for (res_results_it in results)
                    BnetGroupV2Card.serializeToJson(jsonGenerator, res_results_it, true)
                jsonGenerator.writeEndArray()
            }
            obj.totalResults?.let {
                jsonGenerator.writeFieldName("totalResults")
                jsonGenerator.writeNumber(it)
            }
            obj.hasMore?.let {
                val hasMore = it
                jsonGenerator.writeFieldName("hasMore")
                jsonGenerator.writeBoolean(hasMore)
            }
            obj.query?.let {
                jsonGenerator.writeFieldName("query")
                BnetPagedQuery.serializeToJson(jsonGenerator, it, true)
            }
            obj.replacementContinuationToken?.let {
                jsonGenerator.writeFieldName("replacementContinuationToken")
                jsonGenerator.writeString(it)
            }
            obj.useTotalResults?.let {
                val useTotalResults = it
                jsonGenerator.writeFieldName("useTotalResults")
                jsonGenerator.writeBoolean(useTotalResults)
            }
            if (wrapObject) jsonGenerator.writeEndObject()
        }


        /**
         * Expects the parser to sit on the object's START_OBJECT token, and leaves it on the
         * matching END_OBJECT.
         */
        fun parseFromJson(jp: JsonParser): BnetGroupSearchResponse? {
            // Any other token, such as an array or a scalar, is skipped together with its contents
            // and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren(); return null }

            // temp results
            var res_results: MutableList<BnetGroupV2Card>? = null
            var res_totalResults: Int? = null
            var res_hasMore: Boolean? = null
            var res_query: BnetPagedQuery? = null
            var res_replacementContinuationToken: String? = null
            var res_useTotalResults: Boolean? = null

            // Each pass reads a field name and then advances to that field's value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) { when (fieldName) {
                    "results" -> {
                        // A results field that is present but is not an array still yields an
                        // empty list rather than null.
                        res_results = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // JSON null entries and cards that parse to null are dropped, so
                                // [null, {...}] gives a one-element list.
                                val res_resultsArr_entry = if (jp.currentToken == VALUE_NULL) null else BnetGroupV2Card.parseFromJson(jp)
                                if (res_resultsArr_entry != null) { res_results!!.add(res_resultsArr_entry) }
                            }// end of while-loop "END_ARRAY"
                        }// end of if "START_ARRAY"
                    }
                    "totalResults" -> res_totalResults = if (jp.currentToken == VALUE_NULL) null else jp.intValue
                    "hasMore" -> res_hasMore = if (jp.currentToken == VALUE_NULL) null else jp.booleanValue
                    "query" -> res_query = if (jp.currentToken == VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                    "replacementContinuationToken" -> res_replacementContinuationToken = if (jp.currentToken == VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "useTotalResults" -> res_useTotalResults = if (jp.currentToken == VALUE_NULL) null else jp.booleanValue
                } } // end of switch-statement
                // Skips the contents of an object or array value that no branch consumed, such as
                // the value of an unknown field; for scalars and for values already read by nested
                // parsers it does nothing.
                jp.skipChildren()
            }


            // Fields missing from the JSON stay null in the result.
            return BnetGroupSearchResponse(results = res_results, totalResults = res_totalResults, hasMore = res_hasMore, query = res_query, replacementContinuationToken = res_replacementContinuationToken, useTotalResults = res_useTotalResults)
        }
    }
}
