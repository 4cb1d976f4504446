/*
 * Carries the page size, the current page and an optional continuation token for a paged request,
 * and converts them to and from JSON with Jackson's streaming API. itemsPerPage and currentPage
 * can be reassigned after construction, while requestContinuationToken is fixed. serializeToJson
 * leaves out null fields, and parseFromJson leaves missing fields null. BnetSearchResult embeds
 * this type by calling both of these methods.
 */
package com.valdelor.bungienet.platform.codegen.contracts.queries

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetPagedQuery (
    itemsPerPage: Int?,
    currentPage: Int?,
    val requestContinuationToken: String?
): BnetDataModel() {
    var itemsPerPage: Int? = itemsPerPage
        set(value) { field = value; m_hashCode = null }

    var currentPage: Int? = currentPage
        set(value) { field = value; m_hashCode = null }

    /**
     * Returns the JSON form, or an empty string after logging a warning if writing fails.
     */
    override fun toString(): String {
        var retVal = ""
        try {
            retVal = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetPagedQuery", "Failed to serialize ")
        }
        return retVal
    }

    //region Equals/Hash
    override fun hashCode(): Int {
        if (m_hashCode == null) {
             // Computed on the first call and cached in m_hashCode until a paging field is set.
             // Both HashCodeBuilder seeds must be odd.
             m_hashCode = HashCodeBuilder(15, 9)
                .append(itemsPerPage)
                .append(currentPage)
                .append(requestContinuationToken)
                .build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes must match exactly, a subclass instance is never equal to a
        // plain BnetPagedQuery.
        if (javaClass != other?.javaClass) return false

        other as BnetPagedQuery

        if (itemsPerPage != other.itemsPerPage) {
            return false
        }
        if (currentPage != other.currentPage) {
            return false
        }
        if (requestContinuationToken != other.requestContinuationToken) {
            return false
        }

        return true
    }
    //endregion

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including the one from !! on a null parser,
         * yields null.
         */
        @JvmStatic
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        //region Serialize/Deserialize
        fun serializeToJson(obj: BnetPagedQuery): String {
            // For example, BnetPagedQuery(25, 2, null) gives an object with itemsPerPage 25 and
            // currentPage 2 and no token key at all.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * When writeStartEnd is false, only the fields are written, so an enclosing object can
         * hold them directly.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetPagedQuery, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }
            // Each mutable property is copied into a local because Kotlin cannot smart-cast a var
            // property to non-null; the null check and the write then use the same value.
            val itemsPerPage = obj.itemsPerPage
            if (itemsPerPage != null) {
                generator.writeFieldName("itemsPerPage")
                generator.writeNumber(itemsPerPage)
            }
            val currentPage = obj.currentPage
            if (currentPage != null) {
                generator.writeFieldName("currentPage")
                generator.writeNumber(currentPage)
            }
            if (obj.requestContinuationToken != null) {
                generator.writeFieldName("requestContinuationToken")
                generator.writeString(obj.requestContinuationToken)
            }
            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetPagedQuery? {
            // Anything that is not an object, including a JSON null, is skipped and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var itemsPerPage: Int? = null
            var currentPage: Int? = null
            var requestContinuationToken: String? = null
            // Each pass reads a field name and then moves onto its value; unknown names fall
            // through to skipChildren, which skips any nested value.
            while(jp.nextToken() != JsonToken.END_OBJECT)
            {
                val t = jp.currentName
                jp.nextToken()
                if (t != null) {
                    // The token is HTML-unescaped on read, so &amp; becomes &, while
                    // serializeToJson writes the string unchanged; a token that holds a plain &
                    // survives a write-then-read, but an escaped one comes back unescaped.
                    when (t) {
                        "itemsPerPage" -> itemsPerPage = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "currentPage" -> currentPage = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "requestContinuationToken" -> requestContinuationToken = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }
                // This does nothing on scalar values and only skips the nested objects or arrays
                // of unknown fields.
                jp.skipChildren()
            }
            return BnetPagedQuery(
                itemsPerPage,
                currentPage,
                requestContinuationToken
            )
        }
        //endregion
    }
}
