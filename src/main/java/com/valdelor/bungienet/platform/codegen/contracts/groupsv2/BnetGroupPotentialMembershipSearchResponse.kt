/*
 * Holds one page of group potential-membership search results and converts it to and from JSON
 * text with Jackson. parseFromJson reads an object one token at a time into six nullable locals
 * and builds the instance from them. serializeToJson writes back only the non-null fields, under
 * the same names, and hands list items and the query to their own serializers. toString goes
 * through that serializer, equals compares the six fields, and hashCode computes its value once
 * and stores it in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQuery
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupPotentialMembership
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

class BnetGroupPotentialMembershipSearchResponse(
    results: List<BnetGroupPotentialMembership>?,
    totalResults: Int?,
    hasMore: Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    useTotalResults: Boolean?) : BnetSearchResultGroupPotentialMembership(results,
    totalResults,
    hasMore,
    query,
    replacementContinuationToken,
    useTotalResults) {

    /**
     * Serializes this object to JSON. If serialization throws, it logs a warning and returns an
     * empty string instead of propagating the error.
     */
    override fun toString(): String {
        var strReturn: String = ""

        try {
            strReturn = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetGroupPotentialMembe", "Failed to serialize ")
        }

        return strReturn
    }

    /**
     * The first call computes the hash and stores it in m_hashCode, and later calls return the
     * stored value. HashCodeBuilder starts at 17, and each append multiplies the total by 29
     * before adding the value's hash, with null adding nothing. Items in results are appended one
     * by one, so their order changes the hash. A null list and an empty list both append nothing.
     */
    override fun hashCode(): Int  {
        if (m_hashCode == null) {
            val hcb = HashCodeBuilder(17, 29)

            val results = results
            if (results != null) {
                for (itResults in results) {
                    hcb.append(itResults)
                }
            }

            hcb.append(totalResults)

            hcb.append(hasMore)

            hcb.append(query)

            hcb.append(replacementContinuationToken)

            hcb.append(useTotalResults)

            m_hashCode = hcb.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of the base class with identical
        // fields is never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as BnetGroupPotentialMembershipSearchResponse

        // List equality is order-sensitive and compares elements with their own equals.
        if (results != other.results) {
            return false
        }

        if (totalResults != other.totalResults) {
            return false
        }

        if (hasMore != other.hasMore) {
            return false
        }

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

    companion object {

        /**
         * Any exception during parsing is swallowed and turned into null, the same result as a
         * non-object token. Callers therefore cannot tell malformed input from a value that was
         * simply not an object.
         */
        val DESERIALIZER: ClassDeserializer<BnetGroupPotentialMembershipSearchResponse> = ClassDeserializer {
            return@ClassDeserializer try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetGroupPotentialMembershipSearchResponse): String {
            val strWriter = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)
            serializeToJson(jsonGen, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter; reading the
            // writer before this could return incomplete text.
            jsonGen.close()
            return strWriter.toString()
        }

        /**
         * Pass false to write these fields into an object the caller has already opened on
         * jsonGen. Null fields are left out entirely rather than written as JSON null. An empty
         * results list is still written as [].
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetGroupPotentialMembershipSearchResponse, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                jsonGen.writeStartObject()
            }

            val results = obj.results
            if (results != null) {
                jsonGen.writeFieldName("results")
                jsonGen.writeStartArray()

                for (itResults in results) {
                    BnetGroupPotentialMembership.serializeToJson(jsonGen, itResults, true)
                }

                jsonGen.writeEndArray()
            }

            val totalResults = obj.totalResults
            if (totalResults != null) {
                jsonGen.writeFieldName("totalResults")
                jsonGen.writeNumber(totalResults)
            }

            val hasMore = obj.hasMore
            if (hasMore != null) {
                jsonGen.writeFieldName("hasMore")
                jsonGen.writeBoolean(hasMore)
            }

            val query = obj.query
            if (query != null) {
                jsonGen.writeFieldName("query")
                BnetPagedQuery.serializeToJson(jsonGen, query, true)
            }

            val replacementContinuationToken = obj.replacementContinuationToken
            if (replacementContinuationToken != null) {
                jsonGen.writeFieldName("replacementContinuationToken")
                jsonGen.writeString(replacementContinuationToken)
            }

            val useTotalResults = obj.useTotalResults
            if (useTotalResults != null) {
                jsonGen.writeFieldName("useTotalResults")
                jsonGen.writeBoolean(useTotalResults)
            }

            if (writeStartAndEndObject) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupPotentialMembershipSearchResponse? {
            // Precondition: the parser must sit on the object's START_OBJECT token. Any other
            // value is skipped whole, so the parser stays in step with the surrounding document.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var results: MutableList<BnetGroupPotentialMembership>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // After this call the parser is on the value: a scalar token, or the start of a
                // nested object or array.
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                // Unknown field names fall through and are ignored. replacementContinuationToken
                // is HTML-unescaped on read, so "&amp;" becomes "&".
                if (fieldName != null) {
                    when (fieldName) {
                        "results" -> {
                            // Any present "results" key yields a list, even when its value is null
                            // or not an array. For example, "results": null parses as an empty
                            // list, not null.
                            results = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null entries, and entries whose parse returns null, are
                                    // dropped. A three-item array with one null therefore yields
                                    // two items.
                                    val itResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupPotentialMembership.parseFromJson(jp)
                                    if (itResults != null) {
                                        results.add(itResults)
                                    }
                                }
                            }
                        }
                        "totalResults" -> totalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "hasMore" -> hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        "query" -> query = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                        "replacementContinuationToken" -> replacementContinuationToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "useTotalResults" -> useTotalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        else -> { }
                    }
                }
                // For a scalar value, or after a nested parse left the parser on an end token,
                // this does nothing. For an unhandled object or array, it jumps to the matching
                // end token so the next loop step reads a field name.
                jp.skipChildren()
            }

            // Keys missing from the JSON remain null in the constructed instance.
            return BnetGroupPotentialMembershipSearchResponse(results,
                                                         totalResults,
                                                         hasMore,
                                                         query,
                                                         replacementContinuationToken,
                                                         useTotalResults)
        }
    }
}
