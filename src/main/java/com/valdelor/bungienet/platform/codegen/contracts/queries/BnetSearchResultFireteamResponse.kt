/*
 * Carries one page of fireteam responses from a paged search and reads and writes it as JSON
 * through a Jackson generator or parser. The results list is the only field declared here,
 * alongside five paging fields from the base class. Writing omits null fields, reading starts from
 * an object's opening token and fills only the fields it meets, and DESERIALIZER turns any parse
 * failure into null. Equality and hashing compare the results list and all five inherited fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.fireteam.BnetFireteamResponse
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetSearchResultFireteamResponse(
    val results: MutableList<BnetFireteamResponse>?,
    totalResults: Int?,
    hasMore: Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    useTotalResults: Boolean?
): BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    /**
     * Gives the serialized JSON, or an empty string after logging a warning when serialization
     * throws.
     */
    override fun toString(): String {
        var str: String
        try {
            str = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSearchResultFiretea", "Failed to serialize ")
            str = ""
        }

        return str
    }

    /**
     * The hash is built on the first call and kept in m_hashCode, so each later call returns the
     * kept value unchanged.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Starts the running total at 45 and, before adding each value's hash, multiplies it
            // by 57; intermediate products wrap on int overflow.
            val hash = HashCodeBuilder(45, 57)
            // Nothing is appended for a null list or an empty one, so the two hash the same while
            // equals still tells them apart.
            if (results != null) {
                for (result in results) {
                    hash.append(result)
                }
            }

            hash.append(totalResults)
            hash.append(hasMore)
            hash.append(query)
            hash.append(replacementContinuationToken)
            hash.append(useTotalResults)
            m_hashCode = hash.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Classes must match exactly; a subclass instance is never equal to this class.
        if (javaClass != other?.javaClass) return false
        val rhs = other as BnetSearchResultFireteamResponse

        // Lists are equal only with the same elements in the same order, compared by each
        // response's equals.
        if (results != rhs.results) return false

        if (totalResults != rhs.totalResults) return false

        if (hasMore != rhs.hasMore) return false

        if (query != rhs.query) return false

        if (replacementContinuationToken != rhs.replacementContinuationToken) return false

        if (useTotalResults != rhs.useTotalResults) return false

        return true
    }

    companion object {
        /**
         * Swallows every exception from parseFromJson and yields null instead.
         */
        val DESERIALIZER: ClassDeserializer<BnetSearchResultFireteamResponse?>
                = ClassDeserializer<BnetSearchResultFireteamResponse?> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetSearchResultFireteamResponse): String {
            val writer = StringWriter()
            val jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jGen, obj, true)
            // Closing the generator flushes pending output into the StringWriter before its
            // contents are returned.
            jGen.close()
            return writer.toString()
        }

        /**
         * A null field writes nothing, not even its name. With writeStartAndEndObject false no
         * braces are written, so the fields land inside an object the caller opened.
         */
        fun serializeToJson(jGen: JsonGenerator, obj: BnetSearchResultFireteamResponse, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) jGen.writeStartObject()
            // Every response is written as its own full object in the array; an empty list writes
            // an empty array.
            if (obj.results != null) {
                jGen.writeFieldName("results")
                jGen.writeStartArray()
                for (element in obj.results!!) {
                    BnetFireteamResponse.serializeToJson(jGen, element, true)
                }
                jGen.writeEndArray()
            }
            if (obj.totalResults != null) {
                val `val` = obj.totalResults!!
                jGen.writeFieldName("totalResults")
                jGen.writeNumber(`val`)
            }
            if (obj.hasMore != null) {
                val `val` = obj.hasMore!!
                jGen.writeFieldName("hasMore")
                jGen.writeBoolean(`val`)
            }
            if (obj.query != null) {
                val `val` = obj.query!!
                jGen.writeFieldName("query")
                BnetPagedQuery.serializeToJson(jGen, `val`, true)
            }
            if (obj.replacementContinuationToken != null) {
                val `val` = obj.replacementContinuationToken!!
                jGen.writeFieldName("replacementContinuationToken")
                jGen.writeString(`val`)
            }
            if (obj.useTotalResults != null) {
                val `val` = obj.useTotalResults!!
                jGen.writeFieldName("useTotalResults")
                jGen.writeBoolean(`val`)
            }
            if (writeStartAndEndObject) jGen.writeEndObject()
        }

        /**
         * Must be called with the parser on START_OBJECT; on return the parser is on that object's
         * END_OBJECT, and fields not present remain null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultFireteamResponse? {
            var results: MutableList<BnetFireteamResponse>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null

            // A non-object value is skipped, with a whole array if one begins here, and null is
            // returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                // Steps past the field name onto the value so the branches below read it directly.
                jp.nextToken()
                if (name != null) {
                    when (name) {
                        "results" -> {
                            // Because the list exists before the START_ARRAY check, a JSON null or
                            // any non-array value yields an empty list.
                            results = ArrayList<BnetFireteamResponse>()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    var `val`: BnetFireteamResponse?
                                    `val` = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetFireteamResponse.parseFromJson(
                                        jp
                                    )
                                    // Null array entries and entries that fail to parse into a
                                    // response are left out.
                                    if (`val` != null) results.add(`val`)
                                }
                            }
                        }
                        "totalResults" -> totalResults = if (jp.currentToken === JsonToken.VALUE_NULL) null else java.lang.Integer.valueOf(jp.intValue)
                        "hasMore" -> hasMore = if (jp.currentToken === JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.booleanValue)
                        "query" -> query = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                        "replacementContinuationToken" -> replacementContinuationToken = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.text?.let {
                            // HTML entities are decoded on read, so "x&lt;y" becomes "x<y", while
                            // serialization writes the decoded text as is.
                            HtmlEscape.unescapeHtml(
                                it
                            )
                        }
                        "useTotalResults" -> useTotalResults = if (jp.currentToken === JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.booleanValue)
                    }
                }
                // Discards the nested object or array of a field not handled above; a nested value
                // already parsed leaves the parser on its end token, so nothing further is
                // skipped.
                jp.skipChildren()
            }
            return BnetSearchResultFireteamResponse(
                results,
                totalResults,
                hasMore,
                query,
                replacementContinuationToken,
                useTotalResults
            )
        }
    }
}
