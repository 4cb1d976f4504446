/*
 * Holds one page of messages with the paging fields it passes to BnetSearchResult, and moves it
 * between objects and JSON through Jackson's streaming parser and generator. parseFromJson expects
 * the parser on an opening brace, collects the known keys into locals and then calls the
 * constructor once, handing each message to BnetMessage and the query to BnetPagedQuery.
 * serializeToJson emits the same keys and omits nulls, and toString returns that JSON. equals and
 * a cached hashCode both look at all six properties.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessage
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * A wrapper around search results that are paged, including paging metadata
 */
open class BnetSearchResultMessage(

        /**
         * The list of messages.
         */
        val results: List<BnetMessage>?,

        totalResults: Int?,

        hasMore: Boolean?,

        query: BnetPagedQuery?,

        /**
         * This allows paged requests to return a token to get the next page of results.
         */
        replacementContinuationToken: String?,
        useTotalResults: Boolean?

) : BnetSearchResult(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {

    /**
     * The first call builds the hash from initial value 43 and multiplier 13 and stores it in
     * m_hashCode; any later call returns that stored number. Messages are appended one by one, so
     * their order changes the result.
     */
    override fun hashCode(): Int {
        val hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(43, 13)
            results?.forEach {
                builder.append(it)
            }
            builder.append(totalResults)
            builder.append(hasMore)
            builder.append(query)
            builder.append(replacementContinuationToken)
            builder.append(useTotalResults)
            val built = builder.build()
            m_hashCode = built
            return built!!
        }
        return hashCode
    }

    /**
     * Only instances of exactly the same runtime class can be equal, because javaClass is compared
     * instead of using an is check. The six properties are then compared in turn, and the first
     * mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        // Fast reference check
        if (this === other)
            return true

        // Different types can't be equivalent
        if (javaClass != other?.javaClass)
            return false

        // This cast cannot fail, because the class check above has already matched.
        other as BnetSearchResultMessage

        // Compare all properties
        when {
            results != other.results -> return false
            totalResults != other.totalResults -> return false
            hasMore != other.hasMore -> return false
            query != other.query -> return false
            replacementContinuationToken != other.replacementContinuationToken -> return false
            useTotalResults != other.useTotalResults -> return false
        }

        return true
    }

    companion object {

        /**
         * Builds a generator over a StringWriter, writes one complete object and closes the
         * generator so that buffered output reaches the writer before it is read.
         */
        fun serializeToJson(obj: BnetSearchResultMessage): String {

            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetSearchResultMessage.serializeToJson(jgen, obj, true)
            jgen.close()

            return writer.toString()
        }

        /**
         * Pass false only when the caller has already started an object and will end it, so these
         * fields become part of that object. Every null property is omitted, so an instance with
         * all fields null produces {} when called with true.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSearchResultMessage, areWeWrittingAnObjectAlready: Boolean) {
            if (areWeWrittingAnObjectAlready) {
                generator.writeStartObject()
            }

            obj.results?.let { value ->
                generator.writeFieldName("results")
                generator.writeStartArray()
                for (_val in value) {
                    BnetMessage.serializeToJson(generator, _val, true)
                }
                generator.writeEndArray()
            }

            obj.totalResults?.let { value ->
                generator.writeFieldName("totalResults")
                generator.writeNumber(value)
            }
            obj.hasMore?.let { value ->
                generator.writeFieldName("hasMore")
                generator.writeBoolean(value)
            }
            obj.query?.let { value ->
                generator.writeFieldName("query")
                BnetPagedQuery.serializeToJson(generator, value, true)
            }
            obj.replacementContinuationToken?.let { value ->
                generator.writeFieldName("replacementContinuationToken")
                // The token is written unchanged, but parsing HTML-unescapes this field, so text
                // such as "&lt;" would read back as "<".
                generator.writeString(value)
            }
            obj.useTotalResults?.let { value ->
                generator.writeFieldName("useTotalResults")
                generator.writeBoolean(value)
            }

            if (areWeWrittingAnObjectAlready) {
                generator.writeEndObject()
            }
        }

        /**
         * JsonDeserializer<BnetSearchResultMessage>
         */
        private val DESERIALIZER: ClassDeserializer<BnetSearchResultMessage> = ClassDeserializer { jp ->
            try {
                // Wraps parseFromJson so that any failure, such as a totalResults value that is
                // not a number or a null parser, yields null.
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultMessage? {

            // Anything other than an object at the current position is skipped whole and reported
            // as null. An empty object, by contrast, returns an instance with every field null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var temp_results: ArrayList<BnetMessage>? = null
            var temp_totalResults: Int? = null
            var temp_hasMore: Boolean? = null
            var temp_query: BnetPagedQuery? = null
            var temp_replacementContinuationToken: String? = null
            var temp_useTotalResults: Boolean? = null

            // The loop relies on nextToken landing on either a field name or the closing brace.
            // The name is read before the parser advances to the value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {

                val fieldName = jp.currentName

                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "results" -> {
                            // Any value other than an array leaves this as an empty list. Inside
                            // an array, null entries and entries for which
                            // BnetMessage.parseFromJson returns null are dropped, so [m1, null,
                            // m2] gives two messages.
                            temp_results = ArrayList<BnetMessage>()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    (if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetMessage.parseFromJson(jp))?.let { temp_results?.add(it) }
                                }
                            }
                        }

                        "totalResults" -> temp_totalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue

                        "hasMore" -> temp_hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue

                        "query" -> temp_query = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)

                        "replacementContinuationToken" -> temp_replacementContinuationToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                        "useTotalResults" -> temp_useTotalResults = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue

                        else -> {}
                    }
                }

                // Steps past the body of any object or array the branches above did not consume,
                // so an unknown key such as {"extra": {"a": 1}} is not read as fields. It does
                // nothing after scalars and after values that were already parsed.
                jp.skipChildren()
            }

            return BnetSearchResultMessage(
                    results = temp_results,
                    totalResults = temp_totalResults,
                    hasMore = temp_hasMore,
                    query = temp_query,
                    replacementContinuationToken = temp_replacementContinuationToken,
                    useTotalResults = temp_useTotalResults)
        }
    }

    /**
     * A serialization failure is logged under this class's tag and turned into an empty string, so
     * callers get text instead of an exception.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSearchResultMessage", "Failed to serialize ")
            ""
        }
    }
}
