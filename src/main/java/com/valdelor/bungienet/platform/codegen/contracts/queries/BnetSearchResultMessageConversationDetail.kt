/*
 * Models one page of search results whose items are message conversation details, on top of the
 * paging fields held by BnetSearchResult. The companion maps it to and from JSON by streaming with
 * Jackson. serializeToJson writes the non-null fields and delegates the items and the query to
 * their own serializers, and parseFromJson rebuilds an instance token by token. toString reuses
 * the serializer, while hashCode and equals cover the items and all five inherited fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationDetail
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetSearchResultMessageConversationDetail constructor(
    public val results: List<BnetMessageConversationDetail>?,
    totalResults: Int?,
    hasMore: Boolean?,
    query: BnetPagedQuery?,
    replacementContinuationToken: String?,
    useTotalResults: Boolean?) :
        BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    companion object {
        /**
         * Any exception thrown by parseFromJson, parse and IO errors alike, is swallowed and
         * turned into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetSearchResultMessageConversationDetail> = ClassDeserializer {
            var result: BnetSearchResultMessageConversationDetail? = null
            try {
                result = BnetSearchResultMessageConversationDetail.parseFromJson(it)
            } catch (e: Exception) {
            }

            result
        }

        /**
         * The generator is closed before the writer is read, so that any output it still buffers
         * is flushed in.
         */
        public fun serializeToJson(obj: BnetSearchResultMessageConversationDetail): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * A null field is left out entirely instead of being written as JSON null, and
         * parseFromJson reads it back as null. Passing false for writeStartAndEnd lets a caller
         * add these fields to an object it has already opened.
         */
        public fun serializeToJson(generator: JsonGenerator, obj: BnetSearchResultMessageConversationDetail, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            val results = obj.results
            if (results != null) {
                generator.writeFieldName("results")
                generator.writeStartArray()
                for (x in results) {
                    BnetMessageConversationDetail.serializeToJson(generator, x, true)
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
                // Written raw, while parseFromJson HTML-unescapes this field, so a token read as
                // "a&amp;b" is written back as "a&b".
                generator.writeString(replacementContinuationToken)
            }
            val useTotalResults = obj.useTotalResults
            if (useTotalResults != null) {
                generator.writeFieldName("useTotalResults")
                generator.writeBoolean(useTotalResults)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetSearchResultMessageConversationDetail? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            } 

            var results: MutableList<BnetMessageConversationDetail>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null

            // Each pass reads a FIELD_NAME and then steps to its value, so a repeated key
            // overwrites the earlier one.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // read value

                when(fieldName) {
                    "replacementContinuationToken" ->
                        replacementContinuationToken = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "query" ->
                        query = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                    "useTotalResults" ->
                        useTotalResults = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "hasMore" ->
                        hasMore = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "results" -> {
                        // The list is made before the array check, so a results value that is JSON
                        // null or not an array gives an empty list, not null.
                        results = ArrayList<BnetMessageConversationDetail>()
                        if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries, and items whose parser returns null, are dropped
                                // rather than kept as holes.
                                val value = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else BnetMessageConversationDetail.parseFromJson(jp)
                                if (value != null) {
                                    results.add(value)
                                }
                            }
                        }
                    }
                    "totalResults" ->
                        totalResults = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else jp.intValue
                }
                // skipChildren moves only from START_OBJECT or START_ARRAY. It passes over the
                // value of an unknown key and does nothing after scalars or after the results
                // loop, which stops on END_ARRAY.
                jp.skipChildren()
            }

            return BnetSearchResultMessageConversationDetail(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
        }
    }

    override fun toString(): String {
        // A serialization failure is logged and yields an empty string instead of an exception.
        return try { serializeToJson(this) ?: "" } catch (e: Exception) { Logger.w("BnetSearchResultMessage", "Failed to serialize "); "" }
    }

    override fun hashCode(): Int {
        // Computed once and cached in m_hashCode, so it assumes the hashed fields never change
        // after the first call.
        var localHashCodeValue = m_hashCode
        if (localHashCodeValue == null) {
            // Each append computes total * 89 + hash of the value, with null adding 0, so from the
            // seed 37 one null append gives 3293.
            val hashCodeBuilder = HashCodeBuilder(37, 89)

            // Items go in one by one, so a null list and an empty list hash alike, even though
            // equals tells them apart.
            if (results != null) {
                for (it in results) {
                    hashCodeBuilder.append(it)
                }
            }
            hashCodeBuilder.append(totalResults)
            hashCodeBuilder.append(hasMore)
            hashCodeBuilder.append(query)
            hashCodeBuilder.append(replacementContinuationToken)
            hashCodeBuilder.append(useTotalResults)

            localHashCodeValue = hashCodeBuilder.build()
            m_hashCode = localHashCodeValue
        }

        return localHashCodeValue!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other?.javaClass != javaClass) {
            return false
        }

        val otherClass = other as BnetSearchResultMessageConversationDetail
        if (results != otherClass.results) {
            return false
        } else if (totalResults != otherClass.totalResults) {
            return false
        } else if (hasMore != otherClass.hasMore) {
            return false
        } else if (query != otherClass.query) {
            return false
        } else if (replacementContinuationToken != otherClass.replacementContinuationToken) {
            return false
        } else if (useTotalResults != otherClass.useTotalResults) {
            return false
        }

        return true
    }
}
