/*
 * Converts a message search result between Jackson JSON and an object that adds user,
 * invitation-detail and notification-preference data to the inherited paging fields (results,
 * totalResults, hasMore, query, continuation token, useTotalResults). serializeToJson writes only
 * the non-null fields, nesting each user, invitation detail, message and query through that type's
 * own serializeToJson. parseFromJson reads the same field names back, delegating nested values to
 * each type's parseFromJson. toString, hashCode and equals all work over all nine fields, and
 * hashCode stores its result in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessage
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQuery
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultMessage
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

open class BnetMessageSearchResult : BnetSearchResultMessage {
    /**
     * Each of these three fields may be null, meaning the field was absent or null in the JSON;
     * serializeToJson then leaves that name out entirely.
     */
    val users: MutableMap<String, BnetGeneralUser>?
    val invitationDetails: MutableMap<String, BnetInvitationResponseCodeDetail>?
    val userNotificationPreference: Boolean?

    constructor(
        users: MutableMap<String, BnetGeneralUser>?,
        invitationDetails: MutableMap<String, BnetInvitationResponseCodeDetail>?,
        userNotificationPreference: Boolean?,
        results: MutableList<BnetMessage>?,
        totalResults: Int?,
        hasMore: Boolean?,
        query: BnetPagedQuery?,
        replacementContinuationToken: String?,
        useTotalResults: Boolean?
    ) : super(results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults) {
        this.users = users
        this.invitationDetails = invitationDetails
        this.userNotificationPreference = userNotificationPreference
    }

    /**
     * Returns the object's JSON form rather than a field dump; if serialization throws, it logs a
     * warning and returns an empty string.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
            return ""
        }

    }

    // m_hashCode caches the computed hash and is declared in the base class
    override fun hashCode(): Int {
        // Once a value is stored in m_hashCode it is returned on later calls without recomputing,
        // so it reflects the fields as they were at the first call even if the maps or list are
        // changed afterwards.
        var hashcode = m_hashCode
        if (hashcode == null) {
            // The hash depends on the order of the append calls below, so reordering them changes
            // every hash value.
            val builder = HashCodeBuilder(35, 63)
            builder.append(users)
            builder.append(invitationDetails)
            builder.append(userNotificationPreference)
            // Messages are appended one by one, and a null results list appends nothing, so null
            // and an empty list add the same contribution.
            val resultsList = results
            if (resultsList != null) {
                for (__item in resultsList) {
                    builder.append(__item)
                }
            }
            builder.append(totalResults)
            builder.append(hasMore)
            builder.append(query)
            builder.append(replacementContinuationToken)
            builder.append(useTotalResults)

            hashcode = builder.build()
            m_hashCode = hashcode
        }
        return hashcode
    }

    override fun equals(__other: Any?): Boolean {
        if (this === __other) {
            return true
        }
        // Comparing runtime classes means an instance of a subclass never equals an instance of
        // this class, even with identical fields.
        if (javaClass != __other?.javaClass) {
            return false
        }

        // The cast cannot fail because the class check above has already returned false for null
        // or any other class.
        val __that = __other as BnetMessageSearchResult
        if (users != __that.users) {
            return false
        }
        if (invitationDetails != __that.invitationDetails) {
            return false
        }
        if (userNotificationPreference != __that.userNotificationPreference) {
            return false
        }
        // List equality is order-sensitive, so the same messages in a different order make the two
        // results unequal.
        if (results != __that.results) {
            return false
        }
        if (totalResults != __that.totalResults) {
            return false
        }
        if (hasMore != __that.hasMore) {
            return false
        }
        if (query != __that.query) {
            return false
        }
        if (replacementContinuationToken != __that.replacementContinuationToken) {
            return false
        }
        if (useTotalResults != __that.useTotalResults) {
            return false
        }

        return true
    }

    companion object {
        private const val LOG_TAG = "BnetMessageSearchResult"

        /**
         * Any exception thrown while parsing, including a number-format or Jackson parse error, is
         * swallowed here and turned into a null result.
         */
        val DESERIALIZER = ClassDeserializer { jp -> try {parseFromJson(jp) } catch (ex: Exception) { null; } }

        fun serializeToJson(__obj: BnetMessageSearchResult): String {
            val __jsonWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(__jsonWriter)
            serializeToJson(jg, __obj, true)
            // Closing the generator flushes its buffered output into the StringWriter, so the
            // writer would be incomplete if read before this call.
            jg.close()
            return __jsonWriter.toString()
        }

        /**
         * Passing false for __includeStartAndEnd writes the fields without the surrounding braces,
         * so a caller can add them to an object it has already started.
         */
        fun serializeToJson(__jgen: JsonGenerator, __obj: BnetMessageSearchResult, __includeStartAndEnd: Boolean) {
            if (__includeStartAndEnd) {
                __jgen.writeStartObject()
            }
            val users = __obj.users
            // A null map writes nothing, while an empty map writes "users": {}; parseFromJson
            // turns both an empty object and a missing field back into different values (empty map
            // and null).
            if (users != null) {
                __jgen.writeFieldName("users")
                __jgen.writeStartObject()
                for ((key, value) in users) {
                    val __users_key = key
                    val __users_value = value

                    // Keys are written as-is, but parseFromJson HTML-unescapes keys, so a key
                    // stored as "a&amp;b" would come back as "a&b" after a round trip.
                    __jgen.writeFieldName(__users_key)
                    BnetGeneralUser.serializeToJson(__jgen, __users_value, true)
                }
                __jgen.writeEndObject()
            }
            val invitationDetails = __obj.invitationDetails
            if (invitationDetails != null) {
                __jgen.writeFieldName("invitationDetails")
                __jgen.writeStartObject()
                for ((key, value) in invitationDetails) {
                    val __invitationDetails_key = key
                    val __invitationDetails_value = value

                    __jgen.writeFieldName(__invitationDetails_key)
                    BnetInvitationResponseCodeDetail.serializeToJson(__jgen, __invitationDetails_value, true)
                }
                __jgen.writeEndObject()
            }
            val userNotificationPreference = __obj.userNotificationPreference
            if (userNotificationPreference != null) {
                __jgen.writeFieldName("userNotificationPreference")
                __jgen.writeBoolean(userNotificationPreference)

            }
            val results = __obj.results
            if (results != null) {
                __jgen.writeFieldName("results")
                __jgen.writeStartArray()
                // Messages are written in list order, which parseFromJson preserves when it
                // rebuilds the list.
                for (results_item in results) {
                    BnetMessage.serializeToJson(__jgen, results_item, true)
                }
                __jgen.writeEndArray()
            }
            val totalResults = __obj.totalResults
            if (totalResults != null) {
                __jgen.writeFieldName("totalResults")
                __jgen.writeNumber(totalResults)

            }
            val hasMore = __obj.hasMore
            if (hasMore != null) {
                __jgen.writeFieldName("hasMore")
                __jgen.writeBoolean(hasMore)

            }
            val query = __obj.query
            if (query != null) {
                __jgen.writeFieldName("query")
                BnetPagedQuery.serializeToJson(__jgen, query, true)
            }
            val replacementContinuationToken = __obj.replacementContinuationToken
            if (replacementContinuationToken != null) {
                __jgen.writeFieldName("replacementContinuationToken")
                __jgen.writeString(replacementContinuationToken)
            }
            val useTotalResults = __obj.useTotalResults
            if (useTotalResults != null) {
                __jgen.writeFieldName("useTotalResults")
                __jgen.writeBoolean(useTotalResults)

            }

            if (__includeStartAndEnd) {
                __jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(__jp: JsonParser): BnetMessageSearchResult? {
            // The parser must already be on the object's START_OBJECT; a freshly created parser
            // whose current token is still null is skipped and yields null.
            if (__jp.currentToken != JsonToken.START_OBJECT) {
                __jp.skipChildren()
                return null
            }

            var users: MutableMap<String, BnetGeneralUser>? = null
            var invitationDetails: MutableMap<String, BnetInvitationResponseCodeDetail>? = null
            var userNotificationPreference: Boolean? = null
            var results: MutableList<BnetMessage>? = null
            var totalResults: Int? = null
            var hasMore: Boolean? = null
            var query: BnetPagedQuery? = null
            var replacementContinuationToken: String? = null
            var useTotalResults: Boolean? = null

            // Each pass reads one FIELD_NAME, then moves onto its value; the loop ends at the
            // END_OBJECT that closes this object.
            while (__jp.nextToken() != JsonToken.END_OBJECT) {
                val __currentName = __jp.currentName
                __jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                if ("users".equals(__currentName)) {
                    // The map is created before the token check, so "users": null or any
                    // non-object value yields an empty map rather than null.
                    users = mutableMapOf()
                    if (__jp.currentToken == JsonToken.START_OBJECT) {
                        while (__jp.nextToken() != JsonToken.END_OBJECT) {
                            // HtmlEscape turns entity references in the key into characters, for
                            // example "&lt;id&gt;" becomes "<id>".
                            val __users_key = if (__jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(__jp.text)
                            __jp.nextToken()
                            val __users_value = if (__jp.currentToken == JsonToken.VALUE_NULL) null else BnetGeneralUser.parseFromJson(__jp)

                            // Entries whose value is JSON null or fails to parse to an object are
                            // dropped instead of stored with a null value.
                            if (__users_key != null && __users_value != null) {
                                users[__users_key] = __users_value
                            }
                        }
                    }
                } else if ("invitationDetails".equals(__currentName)) {
                    invitationDetails = mutableMapOf()
                    if (__jp.currentToken == JsonToken.START_OBJECT) {
                        while (__jp.nextToken() != JsonToken.END_OBJECT) {
                            val __invitationDetails_key = if (__jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(__jp.text)
                            __jp.nextToken()
                            val __invitationDetails_value = if (__jp.currentToken == JsonToken.VALUE_NULL) null else BnetInvitationResponseCodeDetail.parseFromJson(__jp)

                            if (__invitationDetails_key != null && __invitationDetails_value != null) {
                                invitationDetails[__invitationDetails_key] = __invitationDetails_value
                            }
                        }
                    }
                } else if ("userNotificationPreference".equals(__currentName)) {
                    // booleanValue only accepts true/false tokens; any other non-null value makes
                    // Jackson throw, which ends the whole parse.
                    userNotificationPreference = if (__jp.currentToken == JsonToken.VALUE_NULL) null else __jp.booleanValue
                } else if ("results".equals(__currentName)) {
                    results = mutableListOf()
                    if (__jp.currentToken == JsonToken.START_ARRAY) {
                        while (__jp.nextToken() != JsonToken.END_ARRAY) {
                            // Null or unparseable array elements are skipped, so the rebuilt list
                            // may be shorter than the JSON array.
                            val __results_item = if (__jp.currentToken == JsonToken.VALUE_NULL) null else BnetMessage.parseFromJson(__jp)

                            if (__results_item != null) {
                                results.add(__results_item)
                            }
                        }
                    }
                } else if ("totalResults".equals(__currentName)) {
                    // intValue reads the numeric token as an int; a string or boolean here makes
                    // Jackson throw.
                    totalResults = if (__jp.currentToken == JsonToken.VALUE_NULL) null else __jp.intValue
                } else if ("hasMore".equals(__currentName)) {
                    hasMore = if (__jp.currentToken == JsonToken.VALUE_NULL) null else __jp.booleanValue
                } else if ("query".equals(__currentName)) {
                    query = if (__jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(__jp)
                } else if ("replacementContinuationToken".equals(__currentName)) {
                    // The token text is HTML-unescaped, so the stored token can differ from the
                    // raw JSON string.
                    replacementContinuationToken = if (__jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(__jp.text)
                } else if ("useTotalResults".equals(__currentName)) {
                    useTotalResults = if (__jp.currentToken == JsonToken.VALUE_NULL) null else __jp.booleanValue
                }

                // For a field not listed above whose value is an object or array, this skips the
                // whole subtree so the next pass starts on a field name; after a fully read object
                // or array, or a scalar, it does nothing.
                __jp.skipChildren()
            }

            // Any field absent from the JSON stays null here.
            return BnetMessageSearchResult(users, invitationDetails, userNotificationPreference, results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults)
        }
    }
}
