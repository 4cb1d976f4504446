package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQuery
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultGroupMembership
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * All six values are held by BnetSearchResultGroupMembership. This class adds only its own equals,
 * hashCode and serialization.
 */
open class BnetGroupMembershipSearchResponse(
    results: kotlin.collections.List<BnetGroupMembership>?,
    totalResults: kotlin.Int?,
    hasMore: kotlin.Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: kotlin.String?,
    useTotalResults: kotlin.Boolean?
) : BnetSearchResultGroupMembership(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {
    /**
     * Returns a string representation of the object.
     * @return a string representation of the object.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetGroupMembershipSear", "Failed to serialize ")
        }

        return ""
    }

    /**
     * Returns a hash code value for the object.
     * This method is supported for the benefit of hash tables such as those provided by HashMap.
     * @return a hash code value for this object.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Both seeds must be odd or HashCodeBuilder throws.
            val builder = HashCodeBuilder(19, 39)
            // Each result is hashed on its own
            getResults()?.forEach { builder.append(it) }
            builder
            .append(totalResults)
            .append(hasMore)
            .append(query)
            .append(replacementContinuationToken)
            .append(useTotalResults)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    /**
     * Compares this object to the specified object.
     * The result is true if and only if the argument is not null, is of the same type,
     * and has identical property values.
     * @param other The object to compare this instance with.
     * @return true if the objects are equal; false otherwise.
     */
    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        // This is an exact class match, so a plain BnetSearchResultGroupMembership never equals
        // this type.
        if (this.javaClass != other?.javaClass) return false

        other as BnetGroupMembershipSearchResponse
        // List equality compares the memberships element by element, in order.
        if (getResults() != other.getResults()) return false
        if (totalResults != other.totalResults) return false
        if (hasMore != other.hasMore) return false
        if (query != other.query) return false
        if (replacementContinuationToken != other.replacementContinuationToken) return false
        if (useTotalResults != other.useTotalResults) return false

        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { jp ->
            var data: BnetGroupMembershipSearchResponse? = null

            try {
                data = parseFromJson(jp!!)
            } catch (e: Exception) {
                // A parse failure yields null
            }

            data
        }

        /**
         * Serializes an object to JSON
         * @param obj The object
         * @return Returns a JSON string representing this object
         * @throws IOException @{code IOException}
         */
        fun serializeToJson(obj: BnetGroupMembershipSearchResponse): String {
            val outStringWriter = StringWriter()

            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(outStringWriter)

            serializeToJson(generator, obj, true)

            generator.close()
            return outStringWriter.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupMembershipSearchResponse, writeStartAndEndHandler: kotlin.Boolean) {

            if (writeStartAndEndHandler) {
                generator.writeStartObject()
            }

            // Each property is read once into a local, so the null check and the write use the
            // same value.
            val results = obj.getResults()
            if (results != null) {
                generator.writeFieldName("results")
                generator.writeStartArray()
                for (membership in results) {
                    // Each element is written as a complete object with its own braces.
                    BnetGroupMembership.serializeToJson(generator, membership, true)
                }
                generator.writeEndArray()
            }

            val totalResults = obj.totalResults
            if (totalResults != null) {
                generator.writeFieldName("totalResults")
                generator.writeNumber(totalResults)
            }

            val hasMore = obj.hasMore
            if (hasMore != null) {
                generator.writeFieldName("hasMore")
                generator.writeBoolean(hasMore)
            }

            val query = obj.query
            if (query != null) {
                generator.writeFieldName("query")
                BnetPagedQuery.serializeToJson(generator, query, true)
            }

            val replacementContinuationToken = obj.replacementContinuationToken
            if (replacementContinuationToken != null) {
                generator.writeFieldName("replacementContinuationToken")
                generator.writeString(replacementContinuationToken)
            }

            val useTotalResults = obj.useTotalResults
            if (useTotalResults != null) {
                generator.writeFieldName("useTotalResults")
                generator.writeBoolean(useTotalResults)
            }

            if (writeStartAndEndHandler) {
                generator.writeEndObject()
            }
        }
        /**
         * Parses a JSON response from Torrino.net that represents this object.
         * @param jp JsonParser
         * @return Returns a BnetGroupMembershipSearchResponse object with properties populated from the JSON response
         * @throws IOException @{code IOException}
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupMembershipSearchResponse? {
            // If the current token isn't a START_OBJECT, then we have an empty object. Return null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                // A non-object value yields null rather than an empty response.
                return null
            }

            // For each field in the object
            var results: kotlin.collections.List<BnetGroupMembership>? = null
            var totalResults: kotlin.Int? = null
            var hasMore: kotlin.Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: kotlin.String? = null
            var useTotalResults: kotlin.Boolean? = null

            // This loops over field name and value pairs until the object closes. Fields may come
            // in any order, and a repeated one keeps its last value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {

                // We should be on the field name
                val fieldName = jp.currentName

                // Move to the field value
                jp.nextToken()

                // replacementContinuationToken is HTML-unescaped on read, so "a&amp;b" is stored
                // as "a&b". It is written back as stored, without escaping.
                when (fieldName) {

                    "results" -> {
                        // Any "results" field gives a non-null list, even when its value is JSON
                        // null or not an array. In that case the list stays empty.
                        results = ArrayList<BnetGroupMembership>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // Null elements and non-object elements are dropped, so [{...},
                                // null, 5] gives a one-element list. Each parsed element ends on
                                // its END_OBJECT, so the next nextToken moves to the following
                                // element.
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupMembership.parseFromJson(jp)

                                obj?.let {
                                    results.add(it)
                                }
                            }
                        }
                    }
                    "totalResults" -> totalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "hasMore" -> hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "query" -> query = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                    "replacementContinuationToken" -> replacementContinuationToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "useTotalResults" -> useTotalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }

                // This does nothing after the results array or a nested object, since both end on
                // their closing token. It skips unknown object or array values whole.
                jp.skipChildren()
            }
            return BnetGroupMembershipSearchResponse(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
        }
    }
}
