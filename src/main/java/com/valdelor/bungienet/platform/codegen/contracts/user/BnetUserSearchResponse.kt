/*
 * Maps one page of user search results to and from JSON with Jackson's streaming API.
 * parseFromJson walks the tokens of one object and hands each searchResults element to
 * BnetUserSearchResponseDetail.parseFromJson, while serializeToJson writes the same fields back
 * through that class's writer. toString reuses serializeToJson, hashCode is computed once and kept
 * in m_hashCode, and DESERIALIZER wraps parseFromJson so any failure yields null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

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

open class BnetUserSearchResponse(
    val searchResults: List<BnetUserSearchResponseDetail>?,
    val page: Int?,
    val hasMore: Boolean?
) : BnetDataModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a plain
        // BnetUserSearchResponse, even with identical fields.
        if (javaClass != other?.javaClass) return false
        val that = other as BnetUserSearchResponse
        return this.searchResults == that.searchResults &&
                this.page == that.page &&
                this.hasMore == that.hasMore;
    }

    override fun hashCode(): Int {
        var result: Int? = m_hashCode
        if (result == null) {
            val builder = HashCodeBuilder(75, 53)
            // Elements are appended one by one, so a null list and an empty list hash alike,
            // though equals tells them apart.
            this.searchResults?.forEach { builder.append(it) }
            builder.append(this.page)
            builder.append(this.hasMore)
            result = builder.build()
            // The cached value is returned on later calls without rebuilding, which assumes the
            // fields do not change after construction.
            m_hashCode = result
            return result!!
        }
        return result
    }

    override fun toString(): String {
        try {
            return BnetUserSearchResponse.serializeToJson(this)
        } catch (e: Exception) {
            // A serialization failure is logged and toString falls back to an empty string instead
            // of throwing.
            Logger.w("BnetUserSearchResponse", "Failed to serialize ");
        }
        return ""
    }
    companion object {
        val DESERIALIZER = ClassDeserializer { jsonParser ->
            try {
                // A null parser fails the !! check, and that exception, like any from
                // parseFromJson, becomes null here.
                parseFromJson(jsonParser!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetUserSearchResponse): String {
            val buffer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(buffer)!!
            serializeToJson(gen, obj, true)
            // Closing flushes the generator's buffered output into the StringWriter, so it must
            // come before buffer.toString().
            gen.close()
            return buffer.toString()
        }

        fun serializeToJson(gen: JsonGenerator, obj: BnetUserSearchResponse, writeStartEnd: Boolean) {
            // With writeStartEnd false the caller has already opened the object and closes it
            // itself. Null fields are omitted, so page 2 with the rest null writes {"page":2}.
            if (writeStartEnd) {
                gen.writeStartObject()
            }
            if (obj.searchResults != null) {
                gen.writeFieldName("searchResults")
                gen.writeStartArray()
                obj.searchResults.forEach {
                    BnetUserSearchResponseDetail.serializeToJson(gen, it, true)
                }
                gen.writeEndArray()
            }
            if (obj.page != null) {
                gen.writeFieldName("page")
                gen.writeNumber(obj.page)
            }
            if (obj.hasMore != null) {
                gen.writeFieldName("hasMore")
                gen.writeBoolean(obj.hasMore)
            }
            if (writeStartEnd) {
                gen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserSearchResponse? {
            // Any other token, such as null or an array, is skipped with its children and gives
            // null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var searchResults: ArrayList<BnetUserSearchResponseDetail>? = null
            var page: Int? = null
            var hasMore: Boolean? = null

            while (true) {
                if (jp.nextToken() == JsonToken.END_OBJECT) {
                    break
                }
                val fieldName = jp.currentName
                // Moves from the field name to its value so the branches below see the value
                // token.
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "searchResults" -> {
                            // The list exists before the token is checked, so "searchResults":
                            // null or any non-array gives an empty list, not null.
                            searchResults = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while (jp.nextToken() != JsonToken.END_ARRAY) {
                                    val tmpValue = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null;
                                    } else {
                                        BnetUserSearchResponseDetail.parseFromJson(jp);
                                    }
                                    // Null elements and ones the detail parser rejects are
                                    // dropped, so [null, {...}] yields one entry.
                                    if (tmpValue != null) {
                                        searchResults.add(tmpValue);
                                    }
                                }
                            }
                        }
                        "page" -> {
                                // intValue throws on a non-numeric token; that exception leaves
                                // parseFromJson and DESERIALIZER maps it to null.
                                page = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.intValue }
                        }
                        "hasMore" -> {
                                hasMore = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.booleanValue }
                        }
                    }
                }
                // For an unknown field holding an object or array this skips the whole nested
                // value; otherwise the parser is not on a start token and Jackson leaves it in
                // place.
                jp.skipChildren()
            }
            return BnetUserSearchResponse(
                    searchResults,
                    page,
                    hasMore
            )
        }
    }
}
