/*
 * Holds one page of item activity records from a paged search and converts it to and from JSON
 * with the Jackson streaming API. Only the results list is declared here; the other five paging
 * fields come from the base class. serializeToJson writes whichever fields are non-null,
 * parseFromJson reads them back from a parser sitting on an object's opening token, and
 * DESERIALIZER wraps that parse so any failure becomes null. toString, hashCode and equals all
 * cover the results plus the five inherited fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetDestinyItemActivityRecord
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetSearchResultDestinyItemActivityRecord(
    val results: MutableList<BnetDestinyItemActivityRecord>?,
    totalResults: Int?,
    hasMore: Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    useTotalResults: Boolean?
): BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    /**
     * Returns the JSON text from serializeToJson; any exception is logged as a warning and yields
     * an empty string instead of propagating.
     */
    override fun toString(): String {
        var str: String
        try {
            str = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSearchResultDestiny", "Failed to serialize ")
            str = ""
        }

        return str
    }

    /**
     * The first call computes the hash and stores it in m_hashCode; every later call returns that
     * stored value without reading the fields again.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // HashCodeBuilder starts at 3 and multiplies by 39 for each appended value; with null
            // results and the five other fields null, each null append only multiplies, giving
            // 3·39^5 = 270672597.
            val hash = HashCodeBuilder(3, 39)
            // A null list and an empty list both append nothing here and so hash alike, though
            // equals treats them as different.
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
        // Requires the exact same runtime class, so a subclass instance never equals an instance
        // of this class.
        if (javaClass != other?.javaClass) return false
        val rhs = other as BnetSearchResultDestinyItemActivityRecord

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
         * Any exception thrown while parsing is swallowed and reported as a null result.
         */
        val DESERIALIZER: ClassDeserializer<BnetSearchResultDestinyItemActivityRecord?>
                = ClassDeserializer<BnetSearchResultDestinyItemActivityRecord?> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetSearchResultDestinyItemActivityRecord): String {
            val writer = StringWriter()
            val jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jGen, obj, true)
            // Closing the generator flushes its buffered output into the writer, which must happen
            // before the writer's text is read.
            jGen.close()
            return writer.toString()
        }

        /**
         * Null fields are left out entirely rather than written as JSON null. Passing false for
         * writeStartAndEndObject writes only the fields, for a caller that has already opened the
         * enclosing object.
         */
        fun serializeToJson(jGen: JsonGenerator, obj: BnetSearchResultDestinyItemActivityRecord, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) jGen.writeStartObject()
            // Each element is written as a complete object; an empty list still produces an empty
            // results array.
            if (obj.results != null) {
                jGen.writeFieldName("results")
                jGen.writeStartArray()
                for (element in obj.results!!) {
                    BnetDestinyItemActivityRecord.serializeToJson(jGen, element, true)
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
         * Expects the current token to be START_OBJECT and leaves the parser on the matching
         * END_OBJECT; fields missing from the input stay null.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultDestinyItemActivityRecord? {
            var results: MutableList<BnetDestinyItemActivityRecord>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null

            // For any other token the value is skipped, including a whole array if one starts
            // here, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                // Moves from the field name to its value, so each branch below reads the value
                // token directly.
                jp.nextToken()
                if (name != null) {
                    when (name) {
                        "results" -> {
                            // The list is created before the token is checked, so a JSON null or
                            // any non-array value gives an empty list, not null.
                            results = ArrayList<BnetDestinyItemActivityRecord>()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    var `val`: BnetDestinyItemActivityRecord?
                                    `val` = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyItemActivityRecord.parseFromJson(
                                        jp
                                    )
                                    // JSON null elements and elements whose parse returns null are
                                    // dropped, so the list can be shorter than the input array.
                                    if (`val` != null) results.add(`val`)
                                }
                            }
                        }
                        "totalResults" -> totalResults = if (jp.currentToken === JsonToken.VALUE_NULL) null else java.lang.Integer.valueOf(jp.intValue)
                        "hasMore" -> hasMore = if (jp.currentToken === JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.booleanValue)
                        "query" -> query = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                        "replacementContinuationToken" -> replacementContinuationToken = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.text?.let {
                            // The token is HTML-unescaped on read but written back unchanged, so
                            // "a&amp;b" parses to "a&b".
                            HtmlEscape.unescapeHtml(
                                it
                            )
                        }
                        "useTotalResults" -> useTotalResults = if (jp.currentToken === JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.booleanValue)
                    }
                }
                // Skips the nested object or array of an unknown field; after a parsed nested
                // value the parser already sits on its closing token, so nothing more is skipped.
                jp.skipChildren()
            }
            return BnetSearchResultDestinyItemActivityRecord(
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
