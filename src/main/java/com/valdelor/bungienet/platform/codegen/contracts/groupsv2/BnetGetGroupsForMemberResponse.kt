/*
 * Holds a paged list of group memberships plus a per-key boolean map, and converts it to and from
 * JSON with Jackson's streaming parser and generator. The inherited paging fields go to the
 * superclass constructor, while the map is kept in this class. parseFromJson walks one object's
 * tokens into local variables and builds the instance at the end. serializeToJson writes the same
 * field names back and leaves out nulls. toString returns that JSON, and hashCode stores its first
 * result in m_hashCode, which this class never resets.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQuery
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * A response containing the list of groups found given the search terms passed to the search.
 */
open class BnetGetGroupsForMemberResponse (
    /** If this value is true, then all of the results returned by the server were part of inactive profiles for this account. */
    areAllMembershipsInactive: Map<String, Boolean>?,
    /** The list of groups you have joined, including the group root. */
    results: List<BnetGroupMembership>?,
    /** Total results available if paging was not employed. */
    totalResults: Int?,
    hasMore: Boolean?,
    /** If this is populated, this object represents the query you passed to the server when making the request - it is here for convenience. */
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    /** If this is true, then we actually used the data in Query to figure out your page - i.e. you used the other pagination technique. If false, we instead returned the data that Torrino.net uses to help you build your own paging feature. */
    useTotalResults: Boolean?
) : BnetGroupMembershipSearchResponse(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {
    /** If this value is true, then all of the results returned by the server were part of inactive profiles for this account. */
    val areAllMembershipsInactive: Map<String, Boolean>? = areAllMembershipsInactive

    /**
     * Returns the string representation of the object
     *
     * @return String
     */
    override fun toString(): String {
        // A serialization failure is logged and turned into null, and the elvis operator then
        // yields an empty string, so a failed serialization gives "" instead of an exception.
        return try {
            BnetGetGroupsForMemberResponse.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Field order is fixed: the map first, then each results element one by one, then the
            // scalar paging fields. A null results list adds nothing for that slot, and neither
            // does an empty one, so the two hash the same.
            val result = HashCodeBuilder(HASH_CODE_PRIME_A, HASH_CODE_PRIME_B)
            result.append(areAllMembershipsInactive)
            if (getResults() != null) {
                for (value in getResults()!!) {
                    result.append(value)
                }
            }
            result.append(totalResults)
            result.append(hasMore)
            result.append(query)
            result.append(replacementContinuationToken)
            result.append(useTotalResults)
            m_hashCode = result.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // This compares the exact runtime class, so an instance of a subclass is never equal to an
        // instance of this class, even with identical fields.
        if (this.javaClass != other?.javaClass) {
            return false
        }
        val value = other as BnetGetGroupsForMemberResponse
        if (areAllMembershipsInactive != value.areAllMembershipsInactive) {
            return false
        }
        // Lists compare element by element in order, so here a null list differs from an empty one
        // even though their hashes match.
        if (getResults() != value.getResults()) {
            return false
        }
        if (totalResults != value.totalResults) {
            return false
        }
        if (hasMore != value.hasMore) {
            return false
        }
        if (query != value.query) {
            return false
        }
        if (replacementContinuationToken != value.replacementContinuationToken) {
            return false
        }
        if (useTotalResults != value.useTotalResults) {
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "BnetGetGroupsForMemberR"
        private const val HASH_CODE_PRIME_A: Int = 63
        private const val HASH_CODE_PRIME_B: Int = 23
        /**
         * Adapter for ClassDeserializer. Any exception from parsing, such as a string where a
         * boolean is expected, becomes a null result instead of propagating.
         */
        val DESERIALIZER = ClassDeserializer<BnetGetGroupsForMemberResponse> { jp ->
            try {
                BnetGetGroupsForMemberResponse.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * The generator must be closed before the writer is read, because closing flushes buffered
         * output into it.
         */
        fun serializeToJson(obj: BnetGetGroupsForMemberResponse): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetGetGroupsForMemberResponse.serializeToJson(jgen, obj, true)
            jgen.close()
            return sw.toString()
        }

        /**
         * With writeStartAndEnd false, only the fields are written, so a caller can add them to an
         * object it has already opened. Null fields are omitted rather than written as JSON null,
         * and parseFromJson reads an absent field back as null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGetGroupsForMemberResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) generator.writeStartObject()

            if (obj.areAllMembershipsInactive != null) {
                generator.writeFieldName("areAllMembershipsInactive")
                generator.writeStartObject()
                // Keys and values are written as stored, in the map's iteration order. For maps
                // built by parseFromJson that is the original JSON order, since they are
                // LinkedHashMaps.
                for ((key, value1) in obj.areAllMembershipsInactive) {
                    generator.writeFieldName(key)
                    generator.writeBoolean(value1)
                }
                generator.writeEndObject()
            }

            if (obj.getResults() != null) {
                generator.writeFieldName("results")
                generator.writeStartArray()
                for (value1 in obj.getResults()!!) {
                    // Each element is written as a complete object because the last argument is
                    // true.
                    BnetGroupMembership.serializeToJson(generator, value1, true)
                }
                generator.writeEndArray()
            }

            if (obj.totalResults != null) {
                generator.writeFieldName("totalResults")
                generator.writeNumber(obj.totalResults)
            }

            if (obj.hasMore != null) {
                generator.writeFieldName("hasMore")
                generator.writeBoolean(obj.hasMore!!)
            }

            if (obj.query != null) {
                generator.writeFieldName("query")
                BnetPagedQuery.serializeToJson(generator, obj.query, true)
            }

            if (obj.replacementContinuationToken != null) {
                generator.writeFieldName("replacementContinuationToken")
                generator.writeString(obj.replacementContinuationToken)
            }

            if (obj.useTotalResults != null) {
                generator.writeFieldName("useTotalResults")
                generator.writeBoolean(obj.useTotalResults!!)
            }

            if (writeStartAndEnd) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGetGroupsForMemberResponse? {
            // The parser must already sit on START_OBJECT. Anything else, such as an array or a
            // scalar, is skipped along with its children and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var areAllMembershipsInactive: MutableMap<String, Boolean>? = null
            var results: MutableList<BnetGroupMembership>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null
            // Each pass reads one property. The current token is the field name, nextToken moves
            // onto its value, the when block consumes that value, and skipChildren at the end
            // passes over any object or array left unread, such as one under an unknown key.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()

                // If a key appears twice, the later value replaces the earlier one. For the map
                // and the list a fresh collection is started, so the earlier entries are lost.
                when (propertyName) {
                    "areAllMembershipsInactive" -> {
                        // The map is created before the type check, so a present value that is not
                        // an object, for example a number, still gives an empty map rather than
                        // null.
                        areAllMembershipsInactive = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                var key1: String? = null
                                if (jp.currentToken != JsonToken.VALUE_NULL) {
                                    // The field name is HTML-unescaped, so "a&amp;b" is stored as
                                    // "a&b". The serializer writes keys back unchanged.
                                    key1 = HtmlEscape.unescapeHtml(jp.text)
                                }

                                jp.nextToken()

                                var value1: Boolean? = null
                                if (jp.currentToken != JsonToken.VALUE_NULL) {
                                    value1 = jp.booleanValue
                                }

                                // Entries whose JSON value is null are dropped, so
                                // {"a":true,"b":null} yields a map holding only a.
                                if (key1 != null && value1 != null) { areAllMembershipsInactive[key1] = value1 }
                            }
                        }
                    }

                    "results" -> {
                        // As with the map, a present value that is not an array gives an empty
                        // list. JSON null elements and elements whose parse returns null are
                        // skipped, so the list can be shorter than the JSON array.
                        results = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var value: BnetGroupMembership? = null
                                if (jp.currentToken != JsonToken.VALUE_NULL) {
                                    value = BnetGroupMembership.parseFromJson(jp)
                                }

                                if (value != null) { results.add(value) }
                            }
                        }
                    }

                    "totalResults" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            totalResults = null
                        } else {
                            // intValue throws for a non-numeric token, and DESERIALIZER turns that
                            // exception into a null result.
                            totalResults = jp.intValue
                        }
                    }

                    "hasMore" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            hasMore = null
                        } else {
                            hasMore = jp.booleanValue
                        }
                    }

                    "query" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            query = null
                        } else {
                            query = BnetPagedQuery.parseFromJson(jp)
                        }
                    }

                    "replacementContinuationToken" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            replacementContinuationToken = null
                        } else {
                            // Unescaped on read, for example "&lt;" becomes "<". The serializer
                            // writes the string as is.
                            replacementContinuationToken = HtmlEscape.unescapeHtml(jp.text)
                        }
                    }

                    "useTotalResults" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            useTotalResults = null
                        } else {
                            useTotalResults = jp.booleanValue
                        }
                    }
                    else -> {}
                }
                // After a nested object has been parsed, the parser sits on its END_OBJECT, so
                // this call does nothing there. It matters for unknown keys and for values a
                // branch did not read.
                jp.skipChildren()
            }

            // Any field whose key never appeared in the JSON stays null.
            return BnetGetGroupsForMemberResponse(areAllMembershipsInactive, results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
        }
    }
}
