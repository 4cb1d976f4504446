/*
 * Models one page of search results whose items are general users, along with the paging fields it
 * passes to its BnetSearchResult parent, and converts it to and from JSON with Jackson. Parsing
 * walks a parser positioned on an object's opening brace and builds the instance at the end, while
 * serialization writes only the fields that are non-null. toString goes through the same
 * serializer, and hashCode stores its value in m_hashCode on first use. The companion DESERIALIZER
 * wraps parsing so that a failure gives null instead of an exception.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException
import org.unbescape.html.HtmlEscape

open class BnetSearchResultGeneralUser: BnetSearchResult {
    /**
     * Null means the field was absent or JSON null, while an empty list means an empty or
     * non-array value arrived for "results"; hashCode cannot tell these apart, but equals can.
     */
    val results: List<BnetGeneralUser>?
    constructor(results: List<BnetGeneralUser>? = null, totalResults: Int? = null, hasMore: Boolean? = null, query: BnetPagedQuery? = null, replacementContinuationToken: String? = null, useTotalResults: Boolean? = null) : super(totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {
        this.results = results
    }

    /**
     * Gives the JSON form of the object, or an empty string if serialization throws, because the
     * exception is logged and not rethrown.
     */
    override fun toString(): String {
        var retValue = ""
        try {
            retValue = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSearchResultGeneral", "Failed to serialize ")
        }
        return retValue
    }

    // hashcode/equals
    override fun hashCode(): Int {
        // The hash is worked out once and reused from m_hashCode, so it reflects the contents at
        // the time of the first call.
        if (m_hashCode == null) {
            // Starting from 19, each append multiplies the running total by 51 and adds the
            // value's hash, and null adds nothing; so with no results and every other field null,
            // the hash is 19 multiplied by 51 five times, wrapping on Int overflow.
            val hashCodeBuilder = HashCodeBuilder(19, 51)
            if (null != results) {
                for (v in results) {
                    hashCodeBuilder.append(v)
                }
            }
            hashCodeBuilder.append(this.totalResults)
            hashCodeBuilder.append(this.hasMore)
            hashCodeBuilder.append(this.query)
            hashCodeBuilder.append(this.replacementContinuationToken)
            hashCodeBuilder.append(this.useTotalResults)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode as Int
    }

    override fun equals(obj: Any?): Boolean {
        when {
            this === obj -> return true
            // Requires the exact runtime class, so a subclass instance never equals this one even
            // when every field matches.
            BnetSearchResultGeneralUser::class.java != obj?.javaClass -> return false
            else -> {
                val other = obj as BnetSearchResultGeneralUser
                when {
                    // Compares lists element by element, in order, through the list's own equals.
                    this.results != other.results -> return false
                    this.totalResults != other.totalResults -> return false
                    this.hasMore != other.hasMore -> return false
                    this.query != other.query -> return false
                    this.replacementContinuationToken != other.replacementContinuationToken -> return false
                    this.useTotalResults != other.useTotalResults -> return false
                    else -> {
                        return true
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Swallows any parsing exception and returns null, so callers cannot tell malformed input
         * from a non-object token.
         */
        val DESERIALIZER: ClassDeserializer<BnetSearchResultGeneralUser> = object : ClassDeserializer<BnetSearchResultGeneralUser> {
            override fun deserializer(jp: JsonParser): BnetSearchResultGeneralUser? {
                return try{
                    parseFromJson(jp)
                }
                catch (e: Exception) {
                    null
                }
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetSearchResultGeneralUser): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()

            return writer.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetSearchResultGeneralUser, writeStartAndEnd: Boolean) {
            if(writeStartAndEnd){
                jsonGen.writeStartObject()
            }
            if (null != obj.results) {
                jsonGen.writeFieldName("results")
                jsonGen.writeStartArray()
                for (v in obj.results) {
                    // Each user is written as a complete object of its own inside the array.
                    BnetGeneralUser.serializeToJson(jsonGen, v, true)
                }
                jsonGen.writeEndArray()
            }
            if (null != obj.totalResults) {
                    jsonGen.writeFieldName("totalResults")
                    jsonGen.writeNumber(obj.totalResults)
            }
            if (null != obj.hasMore) {
                    jsonGen.writeFieldName("hasMore")
                    jsonGen.writeBoolean(obj.hasMore)
            }
            if (null != obj.query) {
                    jsonGen.writeFieldName("query")
                    BnetPagedQuery.serializeToJson(jsonGen, obj.query, true)
            }
            if (null != obj.replacementContinuationToken) {
                    jsonGen.writeFieldName("replacementContinuationToken")
                    jsonGen.writeString(obj.replacementContinuationToken)
            }
            if (null != obj.useTotalResults) {
                    jsonGen.writeFieldName("useTotalResults")
                    jsonGen.writeBoolean(obj.useTotalResults)
            }
            if(writeStartAndEnd){
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetSearchResultGeneralUser? {
            var obj: BnetSearchResultGeneralUser? = null
            if (jp.currentToken === JsonToken.START_OBJECT) {
                var results: MutableList<BnetGeneralUser>? = null
                var totalResults: Int? = null
                var hasMore: Boolean? = null
                var query: BnetPagedQuery? = null
                var replacementContinuationToken: String? = null
                var useTotalResults: Boolean? = null

                // Iterate through the object
                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    // The loop leaves the parser on a field name, and the next call moves it to
                    // that field's value.
                    val fieldName = jp.currentName

                    jp.nextToken()

                    when (fieldName) {
                        "results" -> {
                            // The list is created before the array check, so a non-array value
                            // still yields an empty list, not null.
                            results = ArrayList<BnetGeneralUser>()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val v_eResults = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetGeneralUser.parseFromJson(jp)
                                    // Null array entries, and entries whose parse returns null,
                                    // are dropped, so the list can be shorter than the JSON array.
                                    if (null != v_eResults) { results.add(v_eResults) }
                                }
                            }
                        }
                        "totalResults" -> {
                            totalResults = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "hasMore" -> {
                            hasMore = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                        "query" -> {
                            query = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                        }
                        "replacementContinuationToken" -> {
                            // The token text is HTML-unescaped before it is stored.
                            replacementContinuationToken = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "useTotalResults" -> {
                            useTotalResults = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        }
                        else -> {
                            // Unknown, ignore it
                        }
                    }

                    // Skips the nested content of an unknown object or array value so the loop
                    // resumes at the next field name; on a scalar token it does nothing.
                    jp.skipChildren()
                }

                obj = BnetSearchResultGeneralUser(
                        results,
                        totalResults,
                        hasMore,
                        query,
                        replacementContinuationToken,
                        useTotalResults)
            } else {
                // Consumes the whole unexpected value so the caller's parser stays in step.
                jp.skipChildren()
            }

            return obj
        }
    }
}
