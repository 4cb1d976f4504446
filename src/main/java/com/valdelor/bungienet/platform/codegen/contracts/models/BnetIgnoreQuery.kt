/*
 * Carries the item type and paging fields of an ignored-list query and converts them to and from
 * JSON with Jackson streaming. Writing goes through serializeToJson, which emits only non-null
 * fields, and toString reuses that output. Reading goes through parseFromJson, and DESERIALIZER
 * wraps it so that any exception becomes null. The paging fields belong to BnetPagedQuery and are
 * passed up through the constructor. equals and hashCode compare the same four values, and the
 * hash is kept in m_hashCode after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.models

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.ignores.BnetIgnoredItemType
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQuery
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.StringWriter

/**
 * Query used to get the ignored list for a particular item type
 */
class BnetIgnoreQuery(
    var itemType: BnetIgnoredItemType? = null,
    // Inherited Items
    itemsPerPage: Int? = null,
    currentPage: Int? = null,
    requestContinuationToken: String? = null,
) : BnetPagedQuery(itemsPerPage, currentPage, requestContinuationToken) {
    /**
     * Copies the four values from a BnetIgnoreQueryMutable in constructor order, building this
     * form from the mutable one.
     */
    constructor(mutable: BnetIgnoreQueryMutable) : this(
        mutable.itemType,
        mutable.itemsPerPage,
        mutable.currentPage,
        mutable.requestContinuationToken
    )


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // BnetIgnoreQuery, even when its fields match.
        if (other?.javaClass != javaClass) return false

        other as BnetIgnoreQuery
        if (itemType != other.itemType) return false
        if (itemsPerPage != other.itemsPerPage) return false
        if (currentPage != other.currentPage) return false
        if (requestContinuationToken != other.requestContinuationToken) return false
        return true
    }
    override fun hashCode() : Int {
        // Returns the hash stored by an earlier call and skips the builder.
        m_hashCode?.also { return it }
        // Starts from the seed pair 15 and 71 and folds in the paging values in order; append
        // accepts null values.
        val builder = HashCodeBuilder(15, 71).apply {
            // The lambda is only created, never invoked, so itemType does not enter the hash
            itemType?.also { { this.append(it.value) } }
            this.append(itemsPerPage)
            this.append(currentPage)
            this.append(requestContinuationToken)
        }
        // Stores the result so the next call returns it at once.
        return builder.build().also { m_hashCode = it }
    }
    override fun toString(): String {
        try {
            // Uses the JSON form as the text form, e.g. a query with only currentPage set to 2
            // prints {"currentPage":2}.
            return serializeToJson(this)
        } catch (e: Exception) {
            // Any exception from serialization is logged as a warning instead of escaping
            // toString.
            Logger.w("BnetIgnoreQuery", "Failed to serialize ")
            return ""
        }
    }

    companion object {

        /**
         * Adapts parseFromJson for generic deserialization; an exception raised while reading
         * yields null instead of propagating.
         */
        val DESERIALIZER = ClassDeserializer {
            try
            {
                parseFromJson(it)
            } catch (e: Exception)
            {
                null
            }
        }

        fun serializeToJson(obj: BnetIgnoreQuery) : String {
            val writer = StringWriter()

            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            this.serializeToJson(jgen, obj, true)
            // Closing flushes the generator's buffered output into the writer; reading the writer
            // before this could miss text.
            jgen.close()

            return writer.toString()
        }

        /**
         * Writes the fields in a fixed order and leaves out each null one, so absent values stay
         * absent after a round trip; passing false for writeStartAndEnd adds these fields to an
         * object the caller has already opened.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetIgnoreQuery, writeStartAndEnd: Boolean) {

            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            val object_itemType = obj.itemType
            if (object_itemType != null) {
                jgen.writeFieldName("itemType")
                // The enum is written as its numeric value, which parseFromJson maps back through
                // fromInt.
                jgen.writeNumber(object_itemType.value)
            }

            val object_itemsPerPage = obj.itemsPerPage
            if (object_itemsPerPage != null) {
                jgen.writeFieldName("itemsPerPage")
                jgen.writeNumber(object_itemsPerPage)
            }

            val object_currentPage = obj.currentPage
            if (object_currentPage != null) {
                jgen.writeFieldName("currentPage")
                jgen.writeNumber(object_currentPage)
            }

            val object_requestContinuationToken = obj.requestContinuationToken
            if (object_requestContinuationToken != null) {
                jgen.writeFieldName("requestContinuationToken")
                jgen.writeString(object_requestContinuationToken)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        /**
         * Expects the parser to sit on the object's opening token; fields that are not present
         * stay null and unrecognised names are ignored.
         */
        fun parseFromJson(p: JsonParser) : BnetIgnoreQuery? {
            var object_arg_itemType:BnetIgnoredItemType?
            var object_arg_itemsPerPage:Int?
            var object_arg_currentPage:Int?
            var object_arg_requestContinuationToken:String?

            object_arg_itemType = null
            object_arg_itemsPerPage = null
            object_arg_currentPage = null
            object_arg_requestContinuationToken = null

            // Any other starting token, such as an array or a bare number, has its value skipped
            // and yields null.
            if (p.currentToken == JsonToken.START_OBJECT) {
                while (p.nextToken() != JsonToken.END_OBJECT) {
                    val fieldName = p.currentName
                    // Moves from the field name to its value so that each branch reads the value
                    // token.
                    p.nextToken()

                    when(fieldName) {
                        "itemType" -> {
                            object_arg_itemType = if (p.currentToken == JsonToken.VALUE_NULL) null else {
                                // Accepts either a numeric code or a name string for the item
                                // type.
                                if (p.currentToken.isNumeric) {
                                    BnetIgnoredItemType.fromInt(p.intValue)
                                } else {
                                    @Suppress("USELESS_CAST")
                                    val string = p.text as String
                                    BnetIgnoredItemType.fromString(string)
                                }
                            }
                        }
                        "itemsPerPage" -> {
                            object_arg_itemsPerPage = if (p.currentToken == JsonToken.VALUE_NULL) null else {
                                // intValue needs a numeric token; a string value here makes
                                // Jackson throw, and DESERIALIZER turns that into null.
                                p.intValue
                            }
                        }
                        "currentPage" -> {
                            object_arg_currentPage = if (p.currentToken == JsonToken.VALUE_NULL) null else {
                                p.intValue
                            }
                        }
                        "requestContinuationToken" -> {
                            // The token text is HTML-unescaped before it is stored, so an entity
                            // such as &amp; becomes &.
                            object_arg_requestContinuationToken = if (p.currentToken == JsonToken.VALUE_NULL) null else {
                                @Suppress("USELESS_CAST")
                                val string = org.unbescape.html.HtmlEscape.unescapeHtml(p.text as String) as String
                                string
                            }
                        }
                        else -> {
                        }
                    }
                    // Consumes the rest of a nested object or array value so that the loop resumes
                    // at the next field name; scalar values are unaffected, e.g. with
                    // {"itemsPerPage":25,"extra":{"a":1}} the extra object is skipped and only
                    // itemsPerPage is set.
                    p.skipChildren()
                }
            } else {
                p.skipChildren()
                return null
            }

            // Inherited Items
            return BnetIgnoreQuery(
                object_arg_itemType,
                object_arg_itemsPerPage,
                object_arg_currentPage,
                object_arg_requestContinuationToken
            )
        }
    }
}
