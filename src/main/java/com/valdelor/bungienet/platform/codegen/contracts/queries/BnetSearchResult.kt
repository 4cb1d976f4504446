/*
 * Describes one page of search results: the total count, whether more results exist, the
 * BnetPagedQuery that produced it, a replacement continuation token and a useTotalResults flag. It
 * also converts these to and from JSON with Jackson's streaming API. The query is written and read
 * as a nested object through BnetPagedQuery's own serializeToJson and parseFromJson, so the nested
 * format follows that class. All properties are read-only, hashCode caches its result in
 * m_hashCode on first use, and equals and hashCode cover the same five values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetSearchResult (
    val totalResults: Int?,
    val hasMore: Boolean?,
    val query: BnetPagedQuery?,
    val replacementContinuationToken: String?,
    val useTotalResults: Boolean?
): BnetDataModel() {

    /**
     * Returns the JSON form, or an empty string after logging a warning if serialization throws.
     */
    override fun toString(): String {
        var retVal = ""
        try {
            retVal = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSearchResult", "Failed to serialize ")
        }
        return retVal
    }

    //region Equals/Hash
    override fun hashCode(): Int {
        // The hash starts at 71, and for each value it multiplies by 85 and adds that value's
        // hash; the query contributes through its own hashCode.
        if (m_hashCode == null) {
             m_hashCode = HashCodeBuilder(71, 85)
                .append(totalResults)
                .append(hasMore)
                .append(query)
                .append(replacementContinuationToken)
                .append(useTotalResults)
                .build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes must match exactly, a subclass instance never equals a plain
        // BnetSearchResult.
        if (javaClass != other?.javaClass) return false

        other as BnetSearchResult

        if (totalResults != other.totalResults) {
            return false
        }
        if (hasMore != other.hasMore) {
            return false
        }
        // This defers to BnetPagedQuery.equals, which compares page size, current page and
        // continuation token.
        if (query != other.query) {
            return false
        }
        if (replacementContinuationToken != other.replacementContinuationToken) {
            return false
        }
        if (useTotalResults != other.useTotalResults) {
            return false
        }

        return true
    }
    //endregion

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including the one from !! on a null parser,
         * yields null.
         */
        @JvmStatic
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        //region Serialize/Deserialize
        fun serializeToJson(obj: BnetSearchResult): String {
            // The generator is closed first so that all buffered output reaches the writer.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Null fields are left out entirely, so a reader sees them as missing rather than as JSON
         * null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSearchResult, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }
            if (obj.totalResults != null) {
                generator.writeFieldName("totalResults")
                generator.writeNumber(obj.totalResults)
            }
            if (obj.hasMore != null) {
                generator.writeFieldName("hasMore")
                generator.writeBoolean(obj.hasMore)
            }
            if (obj.query != null) {
                generator.writeFieldName("query")
                // writeStartEnd is true here because a field name was just written and the query
                // needs its own braces; with false, its fields would land loose inside this
                // object.
                BnetPagedQuery.serializeToJson(generator, obj.query, true)
            }
            if (obj.replacementContinuationToken != null) {
                generator.writeFieldName("replacementContinuationToken")
                generator.writeString(obj.replacementContinuationToken)
            }
            if (obj.useTotalResults != null) {
                generator.writeFieldName("useTotalResults")
                generator.writeBoolean(obj.useTotalResults)
            }
            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResult? {
            // Anything that is not an object, including a JSON null, is skipped and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null
            // Each pass reads a field name and then moves onto its value; unknown names fall
            // through to skipChildren.
            while(jp.nextToken() != JsonToken.END_OBJECT)
            {
                val t = jp.currentName
                jp.nextToken()
                if (t != null) {
                    // A query value that is not an object makes BnetPagedQuery.parseFromJson skip
                    // it and return null, the same result as an explicit null.
                    when (t) {
                        "totalResults" -> totalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "hasMore" -> hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "query" -> query = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                        "replacementContinuationToken" -> replacementContinuationToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "useTotalResults" -> useTotalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // After a nested query is parsed, the parser sits on that query's END_OBJECT, so
                // this does nothing, and the loop then reads the next field of this object.
                jp.skipChildren()
            }
            return BnetSearchResult(
                totalResults,
                hasMore,
                query,
                replacementContinuationToken,
                useTotalResults
            )
        }
        //endregion
    }
}
