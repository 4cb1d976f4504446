/*
 * Carries one page of search results made of BnetGroupV2Card items and turns it into JSON and back
 * using Jackson's streaming generator and parser. Serialization emits only the non-null fields
 * under the NAME_ keys, with each card written by BnetGroupV2Card and the query by BnetPagedQuery,
 * and parseFromJson rebuilds an instance from those same keys. toString is just that JSON text.
 * hashCode is computed on first use and cached in the inherited m_hashCode, and equals checks all
 * six fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2Card
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetSearchResultGroupV2Card : BnetSearchResult {
    /**
     * The cards on this page. Null when the key was absent or JSON null; a non-array value under
     * the key gives an empty list.
     */
    val results: List<BnetGroupV2Card>?
    constructor(results: List<BnetGroupV2Card>?, totalResults: Int?, hasMore: Boolean?, query: BnetPagedQuery?, replacementContinuationToken: String?, useTotalResults: Boolean?) : super(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {
        this.results = results
    }

    /**
     * Each appended value multiplies the running total by HASH_MULTIPLIER and adds its hash, and a
     * null only multiplies. An empty results list and totalResults 0 give 71*89+0 = 6319 before
     * the four remaining fields are folded in.
     */
    override fun hashCode(): Int {
        var builtCode = m_hashCode
        if (builtCode == null) {
            val builder = HashCodeBuilder(BnetSearchResultGroupV2Card.HASH_INITIAL, BnetSearchResultGroupV2Card.HASH_MULTIPLIER)

            // Null and empty lists both contribute nothing, but equals treats them as different;
            // the hash stays consistent with equals.
            results?.let {
                for (item in it) { builder.append(item) }
            }
            builder.append(totalResults)
            builder.append(hasMore)
            builder.append(query)
            builder.append(replacementContinuationToken)
            builder.append(useTotalResults)

            builtCode = builder.build()
            // Cached after the first call; later calls skip the rebuild.
            m_hashCode = builtCode
        }
        return builtCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Runtime classes must match exactly, so this open class never equals an instance of one
        // of its subclasses.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetSearchResultGroupV2Card

        if (results != other.results) { return false }
        if (totalResults != other.totalResults) { return false }
        if (hasMore != other.hasMore) { return false }
        if (query != other.query) { return false }
        if (replacementContinuationToken != other.replacementContinuationToken) { return false }
        if (useTotalResults != other.useTotalResults) { return false }
        return true
    }

    /**
     * Serializes itself to JSON; if that throws, a warning is logged and the empty string is
     * returned.
     */
    override fun toString(): String {
        var ret: String? = null
        try {
            ret = BnetSearchResultGroupV2Card.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSearchResultGroupV2", "Failed to serialize ")
        }
        return ret ?: ""
    }

    companion object {

        /**
         * Starting value and multiplier passed to HashCodeBuilder.
         */
        protected const val HASH_INITIAL = 71
        protected const val HASH_MULTIPLIER = 89

        /**
         * JSON keys read and written by the companion's methods; renaming one changes both
         * directions.
         */
        const val NAME_RESULTS = "results"
        const val NAME_TOTAL_RESULTS = "totalResults"
        const val NAME_HAS_MORE = "hasMore"
        const val NAME_QUERY = "query"
        const val NAME_REPLACEMENT_CONTINUATION_TOKEN = "replacementContinuationToken"
        const val NAME_USE_TOTAL_RESULTS = "useTotalResults"

        fun serializeToJson(obj: BnetSearchResultGroupV2Card): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetSearchResultGroupV2Card.serializeToJson(generator, obj, true)
            // The generator buffers output, so it must be closed before the writer's text is
            // taken.
            generator.close()
            return writer.toString()
        }

        /**
         * Passing writeFields false writes the entries without braces, for a caller that manages
         * the enclosing object itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSearchResultGroupV2Card, writeFields: Boolean) {
            if (writeFields) { generator.writeStartObject() }

            // Absent values produce no key at all, never an explicit JSON null.
            if (obj.results != null) {
                generator.writeFieldName(BnetSearchResultGroupV2Card.NAME_RESULTS)
                generator.writeStartArray()
                for (objItem in obj.results) {
                    BnetGroupV2Card.serializeToJson(generator, objItem, true)
                }
                generator.writeEndArray()
            }
            if (obj.totalResults != null) {
                generator.writeFieldName(BnetSearchResultGroupV2Card.NAME_TOTAL_RESULTS)
                generator.writeNumber(obj.totalResults)
            }
            if (obj.hasMore != null) {
                generator.writeFieldName(BnetSearchResultGroupV2Card.NAME_HAS_MORE)
                generator.writeBoolean(obj.hasMore)
            }
            if (obj.query != null) {
                generator.writeFieldName(BnetSearchResultGroupV2Card.NAME_QUERY)
                BnetPagedQuery.serializeToJson(generator, obj.query, true)
            }
            if (obj.replacementContinuationToken != null) {
                generator.writeFieldName(BnetSearchResultGroupV2Card.NAME_REPLACEMENT_CONTINUATION_TOKEN)
                generator.writeString(obj.replacementContinuationToken)
            }
            if (obj.useTotalResults != null) {
                generator.writeFieldName(BnetSearchResultGroupV2Card.NAME_USE_TOTAL_RESULTS)
                generator.writeBoolean(obj.useTotalResults)
            }

            if (writeFields) { generator.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultGroupV2Card? {
            var ret: BnetSearchResultGroupV2Card? = null
            // A non-object value returns null after being skipped, if it is a container.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
            } else {
                var results: MutableList<BnetGroupV2Card>?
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

                // Loops over key/value pairs until this object's END_OBJECT; when a key appears
                // twice, the last value wins.
                while (jp.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = jp.currentName

                    jp.nextToken()
                    if (fieldName != null) {
                        when (fieldName) {
                            BnetSearchResultGroupV2Card.NAME_RESULTS -> {
                                // Created before the array check, so results is empty rather than
                                // null when the key holds a non-array value.
                                results = mutableListOf()
                                if (jp.currentToken == JsonToken.START_ARRAY) {
                                    while (jp.nextToken() != JsonToken.END_ARRAY) {
                                        var results_Item: BnetGroupV2Card? = null
                                        // Null elements and elements that parse to null are not
                                        // added, so the list can be shorter than the JSON array.
                                        results_Item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupV2Card.parseFromJson(jp)
                                        if (results_Item != null) {
                                            results.add(results_Item)
                                        }
                                    }
                                }
                            }
                            // A value of the wrong type, such as a string for totalResults, makes
                            // intValue throw.
                            BnetSearchResultGroupV2Card.NAME_TOTAL_RESULTS -> totalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                            BnetSearchResultGroupV2Card.NAME_HAS_MORE -> hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                            BnetSearchResultGroupV2Card.NAME_QUERY -> query = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                            // The token text is HTML-unescaped before being stored.
                            BnetSearchResultGroupV2Card.NAME_REPLACEMENT_CONTINUATION_TOKEN -> replacementContinuationToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            BnetSearchResultGroupV2Card.NAME_USE_TOTAL_RESULTS -> useTotalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                    }
                    // Steps over the value of any unknown key, whatever its nesting; it has no
                    // effect when the parser already sits on a value's end token.
                    jp.skipChildren()
                }

                // Fields whose keys were not present are passed as null.
                ret = BnetSearchResultGroupV2Card(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
            }
            return ret
        }
        /**
         * Adapter that hides parse failures by turning every exception into null.
         */
        private val DESERIALIZER = object : ClassDeserializer<BnetSearchResultGroupV2Card> {
            override fun deserializer(jp: JsonParser): BnetSearchResultGroupV2Card? {
                return try { BnetSearchResultGroupV2Card.parseFromJson(jp) } catch (e: Exception) { null }
            }
        }
    }

}
