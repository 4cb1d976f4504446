/*
 * Holds one page of news article results and converts it to and from JSON with Jackson's streaming
 * API. The page has pagination tokens, a result count, the article list and two filter strings.
 * Serialization writes non-null values and hands each article to
 * BnetNewsArticleRssItem.serializeToJson inside an array. Parsing hands each array entry to
 * BnetNewsArticleRssItem.parseFromJson, and DESERIALIZER wraps parsing so any exception becomes
 * null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.content

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetNewsArticleRssResponse (
    val currentPaginationToken: Int?,
    val nextPaginationToken: Int?,
    val resultCountThisPage: Int?,
    val newsArticles: List<BnetNewsArticleRssItem>?,
    val categoryFilter: String?,
    val pagerAction: String?
) : BnetDataModel() {
    /**
     * Logs a warning and returns an empty string if serialization throws.
     */
    override fun toString(): String {
        val jsonSerialization: String
        try {
            jsonSerialization = BnetNewsArticleRssResponse.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            return ""
        }

        return jsonSerialization
    }

    /**
     * Seeds HashCodeBuilder with the odd pair 43 and 35 and caches the result in m_hashCode. A
     * null list and an empty list hash the same although equals tells them apart, which the
     * hashCode contract allows.
     */
    override fun hashCode(): Int {
        val copyRef = m_hashCode
        if (copyRef != null) {
            return copyRef
        }
        val builder = HashCodeBuilder(43, 35)
                .append(this.currentPaginationToken)
                .append(this.nextPaginationToken)
                .append(this.resultCountThisPage)
        // articles are hashed one by one; a null list adds nothing
        this.newsArticles?.forEach { builder.append(it) }
        return builder
                .append(this.categoryFilter)
                .append(this.pagerAction)
                .build().also { m_hashCode = it }
    }

    /**
     * List equality makes two responses match only when their articles are equal in the same
     * order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        val temp = other as BnetNewsArticleRssResponse
        if (this.currentPaginationToken != temp.currentPaginationToken)
            return false
        if (this.nextPaginationToken != temp.nextPaginationToken)
            return false
        if (this.resultCountThisPage != temp.resultCountThisPage)
            return false
        if (this.newsArticles != temp.newsArticles)
            return false
        if (this.categoryFilter != temp.categoryFilter)
            return false
        if (this.pagerAction != temp.pagerAction)
            return false

        return true
    }


    companion object {
        private const val TAG = "BnetNewsArticleRssRespo"

        /**
         * An exception anywhere, such as a malformed PubDate in a single article, makes the whole
         * response null rather than dropping only that entry.
         */
        val DESERIALIZER = ClassDeserializer<BnetNewsArticleRssResponse> { parser ->
            try {
                BnetNewsArticleRssResponse.parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetNewsArticleRssResponse): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetNewsArticleRssResponse.serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        /**
         * Articles always get their own braces whatever writeStartAndEnd is, and an empty list is
         * written as [] rather than omitted.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetNewsArticleRssResponse, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            // CurrentPaginationToken
            if (null != obj.currentPaginationToken) {
                generator.writeFieldName("CurrentPaginationToken")
                generator.writeNumber(obj.currentPaginationToken)
            }

            // NextPaginationToken
            if (null != obj.nextPaginationToken) {
                generator.writeFieldName("NextPaginationToken")
                generator.writeNumber(obj.nextPaginationToken)
            }

            // ResultCountThisPage
            if (null != obj.resultCountThisPage) {
                generator.writeFieldName("ResultCountThisPage")
                generator.writeNumber(obj.resultCountThisPage)
            }

            // NewsArticles
            if (null != obj.newsArticles) {
                generator.writeFieldName("NewsArticles")
                generator.writeStartArray()
                for (temp in obj.newsArticles) {
                    BnetNewsArticleRssItem.serializeToJson(generator, temp, true)
                }
                generator.writeEndArray()
            }

            // CategoryFilter
            if (null != obj.categoryFilter) {
                generator.writeFieldName("CategoryFilter")
                generator.writeString(obj.categoryFilter)
            }

            // PagerAction
            if (null != obj.pagerAction) {
                generator.writeFieldName("PagerAction")
                generator.writeString(obj.pagerAction)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Same contract as the item parser: it starts on START_OBJECT, ends on the matching
         * END_OBJECT and yields null for any other token.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetNewsArticleRssResponse? {

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Iterate through the json object tokens
            var currentPaginationToken: Int? = null
            var nextPaginationToken: Int? = null
            var resultCountThisPage: Int? = null
            var newsArticles: MutableList<BnetNewsArticleRssItem>? = null
            var categoryFilter: String? = null
            var pagerAction: String? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken()
                if (null != fieldName) {
                    // intValue throws on a non-numeric token, such as a quoted "5", or on a number
                    // outside Int range, which aborts the whole response.
                    when (fieldName) {
                        "CurrentPaginationToken" -> currentPaginationToken = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        "NextPaginationToken" -> nextPaginationToken = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        "ResultCountThisPage" -> resultCountThisPage = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        "NewsArticles" -> {
                            // Created as soon as the name is seen, so a null or non-array value
                            // still gives an empty list, not null. JSON null entries are dropped,
                            // and so are non-object entries, for which the item parser returns
                            // null. The loop leaves the parser on END_ARRAY, so the later
                            // skipChildren does nothing.
                            newsArticles = mutableListOf<BnetNewsArticleRssItem>()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val temp = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetNewsArticleRssItem.parseFromJson(jp)
                                    if (null != temp) {
                                        newsArticles!!.add(temp)
                                    }
                                }
                            }
                        }
                        "CategoryFilter" -> categoryFilter = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "PagerAction" -> pagerAction = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                // Skips an unread object or array value, so the loop resumes on the next field
                // name.
                jp.skipChildren()
            }


            // For example, {"ResultCountThisPage":2,"NewsArticles":[null,{}]} yields a count of 2
            // and one article with every property null, while the tokens and filters stay null.
            return BnetNewsArticleRssResponse(currentPaginationToken, nextPaginationToken, resultCountThisPage, newsArticles, categoryFilter, pagerAction)
        }
    }
}
