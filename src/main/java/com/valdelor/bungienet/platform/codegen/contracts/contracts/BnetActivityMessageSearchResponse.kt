/*
 * Models an activity-message search response along with its list of users, and converts it to and
 * from JSON with Jackson's streaming API. Only users is declared here; the other six values go to
 * BnetSearchResultActivityMessage and are read back through inherited members. parseFromJson walks
 * the tokens of one object and builds an instance. The serializeToJson overloads write the
 * non-null fields back out, handing nested users, messages and the query to those types' own
 * serializers. toString reuses the string overload, and equals and hashCode both cover all seven
 * fields, with the hash kept after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.contracts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQuery
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultActivityMessage
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * The constructor arguments after users are passed to the superclass constructor in the same
 * order, so results, totalResults and the rest live in the parent type.
 */
open class BnetActivityMessageSearchResponse(
        val users: List<BnetGeneralUser>?,
        results: List<BnetActivityMessage>?,
        totalResults: Int?,
        hasMore: Boolean?,
        query: BnetPagedQuery?,
        replacementContinuationToken: String?,
        useTotalResults: Boolean?
) : BnetSearchResultActivityMessage(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    /**
     * Serialization failures are only logged. A successful write always yields at least {}, so an
     * empty return value means the write threw.
     */
    override fun toString(): String {
        var result: String? = null
        try {
            result = BnetActivityMessageSearchResponse.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetActivityMessageSear", "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        // The hash is built on the first call and stored in m_hashCode; later calls return the
        // stored value. List elements are appended one by one, so a null list and an empty list
        // add nothing alike, while equals still tells them apart.
        return m_hashCode ?: HashCodeBuilder(9, 67).apply {
            users?.let {
                for (it_user in it) {
                    append(it_user)
                }
            }
            results?.let {
                for (it_result in it) {
                    append(it_result)
                }
            }
            append(totalResults)
            append(hasMore)
            append(query)
            append(replacementContinuationToken)
            append(useTotalResults)
        }.build().let { hash ->
            hash.also { m_hashCode = it }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes rather than using an is check means a subclass instance never
        // equals a plain instance, which keeps equals symmetric.
        if (javaClass != other?.javaClass) {
            return false
        }

        val rhs = other as BnetActivityMessageSearchResponse

        // List equality is element by element in order, so [a, b] differs from [b, a], and null
        // differs from an empty list.
        if (users != rhs.users) {
            return false
        }

        if (results != rhs.results) {
            return false
        }

        if (totalResults != rhs.totalResults) {
            return false
        }

        if (hasMore != rhs.hasMore) {
            return false
        }

        if (query != rhs.query) {
            return false
        }

        if (replacementContinuationToken != rhs.replacementContinuationToken) {
            return false
        }

        if (useTotalResults != rhs.useTotalResults) {
            return false
        }

        return true
    }

    companion object {

        /**
         * Adapts parseFromJson to the shared deserializer type: any exception, including the one
         * thrown when jp is null, becomes a null result.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        // Serialize a single object into a string
        fun serializeToJson(obj: BnetActivityMessageSearchResponse): String {
            val stringWriter = StringWriter()
            // The generator writes into the StringWriter, and close flushes its buffer, so the
            // text is complete only after close returns.
            JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter).let { jg ->
                BnetActivityMessageSearchResponse.serializeToJson(jg, obj, true)
                jg.close()
            }
            return stringWriter.toString()
        }

        // Serialize a single object using the given generator
        fun serializeToJson(jg: JsonGenerator, obj: BnetActivityMessageSearchResponse, includeStartAndEnd: Boolean) {
            // Passing false writes only the field entries, so a caller can merge these fields into
            // an object it has already opened.
            if (includeStartAndEnd) {
                // Start of object.
                jg.writeStartObject()
            }
            // A field is written only when it is non-null, so null properties vanish from the
            // output, while an empty list is still written as [].
            obj.users?.let { users_val ->
                // Begin field: users
                jg.writeFieldName("users")
                jg.writeStartArray()
                for (o in users_val) {
                    BnetGeneralUser.serializeToJson(jg, o, true)
                }
                jg.writeEndArray()
            }
            obj.results?.let { results_val ->
                // Begin field: results
                jg.writeFieldName("results")
                jg.writeStartArray()
                for (o in results_val) {
                    BnetActivityMessage.serializeToJson(jg, o, true)
                }
                jg.writeEndArray()
            }
            obj.totalResults?.let { totalResults_val ->
                // Begin field: totalResults
                jg.writeFieldName("totalResults")
                jg.writeNumber(totalResults_val)
            }
            obj.hasMore?.let { hasMore_val ->
                // Begin field: hasMore
                jg.writeFieldName("hasMore")
                jg.writeBoolean(hasMore_val)
            }
            // The query is written as a nested object by its own serializer, which adds its own
            // braces.
            obj.query?.let { query_val ->
                // Begin field: query
                jg.writeFieldName("query")
                BnetPagedQuery.serializeToJson(jg, query_val, true)
            }
            obj.replacementContinuationToken?.let { replacementContinuationToken_val ->
                // Begin field: replacementContinuationToken
                jg.writeFieldName("replacementContinuationToken")
                jg.writeString(replacementContinuationToken_val)
            }
            obj.useTotalResults?.let { useTotalResults_val ->
                // Begin field: useTotalResults
                jg.writeFieldName("useTotalResults")
                jg.writeBoolean(useTotalResults_val)
            }
            if (includeStartAndEnd) {
                // End. Don't forget to close the object!
                jg.writeEndObject()
            }
        }

        // Parse a single object with the given parser
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetActivityMessageSearchResponse? {
            // A non-object value such as an array, a scalar or null is stepped over by
            // skipChildren and gives null. The caller must leave the parser on the value's first
            // token.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Every field starts as null, so a key absent from the JSON stays null in the built
            // object.
            var _users: ArrayList<BnetGeneralUser>? = null
            var _results: ArrayList<BnetActivityMessage>? = null
            var _totalResults: Int? = null
            var _hasMore: Boolean? = null
            var _query: BnetPagedQuery? = null
            var _replacementContinuationToken: String? = null
            var _useTotalResults: Boolean? = null

            // Continue until we get to the end object
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Each pass reads a field name, then nextToken moves onto its value before the
                // when branches on the name.
                val key = jp.currentName
                jp.nextToken()
                // String values are HTML-unescaped here but written back unescaped, so "&amp;"
                // reads as "&" and serializes as "&".
                when (key) {
                    "replacementContinuationToken" -> _replacementContinuationToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text) // String parse
                    "query" -> _query = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp) // Complex parse
                    "users" -> {
                        // The list is created before the token type is checked, so a null or
                        // scalar value gives an empty list rather than null; for example,
                        // {"users":null} parses to an empty users list.
                        _users = ArrayList()
                        // Start of array.
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Continue until we reach the end of the array but ignore any null tokens.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries are skipped, and an element for which
                                // BnetGeneralUser.parseFromJson returns null is not added, so
                                // [null, {...}] yields at most one user.
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    // This is a null token so we need to keep going
                                    continue
                                }

                                // Array of complex.
                                BnetGeneralUser.parseFromJson(jp)?.let { _users.add(it) }
                            }
                        }
                    }
                    "useTotalResults" -> _useTotalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue // Primitive parse
                    "hasMore" -> _hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue // Primitive parse
                    "results" -> {
                        // Handled like users: a non-array value leaves an empty list, and null
                        // entries or null parse results are left out.
                        _results = ArrayList()
                        // Start of array.
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Continue until we reach the end of the array but ignore any null tokens.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    // This is a null token so we need to keep going
                                    continue
                                }

                                // Array of complex.
                                BnetActivityMessage.parseFromJson(jp)?.let { _results.add(it) }
                            }
                        }
                    }
                    "totalResults" -> _totalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue // Primitive parse
                }
                // For an unknown key, this steps over a nested object or array whole. After a
                // known key, the parser is already on a scalar or a closing token, where this call
                // does nothing.
                jp.skipChildren()
            }

            // Unrecognised keys have no effect on the result, and fields the JSON lacked are
            // passed as null.
            return BnetActivityMessageSearchResponse(
                    _users,
                    _results,
                    _totalResults,
                    _hasMore,
                    _query,
                    _replacementContinuationToken,
                    _useTotalResults)
        }
    }
}
