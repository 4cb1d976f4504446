/*
 * Carries a list of user memberships and an optional message, and converts them to and from JSON
 * with Jackson's streaming API. memberships can be reassigned, and its setter clears the cached
 * hash, while message is fixed at construction. parseFromJson collects fields into locals and
 * calls the primary constructor at the end, and serializeToJson writes only the non-null fields.
 * toString returns that JSON, or an empty string if serialization fails.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetUserMembership
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

/**
 * Use to request membership for a group for a list of memberships
 */
open class BnetGroupApplicationListRequest (
    /** The users to apply to join the Group via list. */
    memberships: List<BnetUserMembership>? = null,
    /** An optional message to the Group founder to include with any requests made. */
    val message: String? = null
) : BnetDataModel() {
    /**
     * Assigning a new list resets m_hashCode to null, so the next hashCode call recomputes from
     * the new value. Only assigning the property resets it.
     */
    var memberships: List<BnetUserMembership>? = memberships
        set(value) { field = value; m_hashCode = null }

    /**
     * Builds an instance from the memberships and message values the mutable counterpart holds at
     * call time.
     */
    constructor(mutable: BnetGroupApplicationListRequestMutable) : this(
        mutable.memberships,
        mutable.message
    )

    /**
     * Returns the string representation of the object
     *
     * @return String
     */
    override fun toString(): String {
        // A failure is logged and gives an empty string instead of an exception.
        return try {
            BnetGroupApplicationListRequest.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * Cached after the first call. Setting the memberships property clears the cached value.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // Each membership is appended in order, then the message. A null list and an empty
            // list both add nothing, so they hash the same even though equals tells them apart.
            val result = HashCodeBuilder(HASH_CODE_PRIME_A, HASH_CODE_PRIME_B)
            if (memberships != null) {
                for (value in memberships!!) {
                    result.append(value)
                }
            }
            result.append(message)
            m_hashCode = result.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // This compares the exact class, so an instance of a subclass never equals an instance of
        // this class.
        if (this.javaClass != other?.javaClass) {
            return false
        }
        val value = other as BnetGroupApplicationListRequest
        if (memberships != value.memberships) {
            return false
        }
        if (message != value.message) {
            return false
        }
        return true
    }

    companion object {
        private const val TAG = "BnetGroupApplicationLis"
        private const val HASH_CODE_PRIME_A: Int = 11
        private const val HASH_CODE_PRIME_B: Int = 13
        /**
         * Holds the JSON field name of message as a string constant.
         */
        const val VALIDATED_MESSAGE: String = "message"

        /**
         * Wraps parseFromJson and returns null on any exception it throws.
         */
        private val DESERIALIZER = ClassDeserializer<BnetGroupApplicationListRequest> { jp ->
            try {
                BnetGroupApplicationListRequest.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetGroupApplicationListRequest): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetGroupApplicationListRequest.serializeToJson(jgen, obj, true)
            jgen.close()
            return sw.toString()
        }

        /**
         * Passing false writes only the fields, for a caller that has opened the enclosing object
         * itself. Null fields are left out entirely.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetGroupApplicationListRequest, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) generator.writeStartObject()

            if (obj.memberships != null) {
                generator.writeFieldName("memberships")
                generator.writeStartArray()
                for (value1 in obj.memberships!!) {
                    BnetUserMembership.serializeToJson(generator, value1, true)
                }
                generator.writeEndArray()
            }

            if (obj.message != null) {
                generator.writeFieldName("message")
                generator.writeString(obj.message)
            }

            if (writeStartAndEnd) generator.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetGroupApplicationListRequest? {
            // Input that is not an object is skipped whole and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var memberships: MutableList<BnetUserMembership>? = null
            var message: String? = null
            // Each pass reads a field name, steps to its value and dispatches on the name. Unknown
            // names fall into the empty branch, and skipChildren then passes over their nested
            // content.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()

                when (propertyName) {
                    "memberships" -> {
                        // A present memberships key always gives a non-null list, which is empty
                        // if the value is not an array. JSON null elements and elements whose
                        // parse returns null are left out.
                        memberships = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var value: BnetUserMembership? = null
                                if (jp.currentToken != JsonToken.VALUE_NULL) {
                                    value = BnetUserMembership.parseFromJson(jp)
                                }

                                if (value != null) { memberships.add(value) }
                            }
                        }
                    }

                    "message" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            message = null
                        } else {
                            // HTML entities are decoded here, for example "&amp;" becomes "&".
                            // Serialization writes the decoded text unchanged.
                            message = HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                    else -> {}
                }
                jp.skipChildren()
            }

            // An absent key leaves its field null, and a repeated key keeps only its last value.
            return BnetGroupApplicationListRequest(memberships, message)
        }
    }
}
