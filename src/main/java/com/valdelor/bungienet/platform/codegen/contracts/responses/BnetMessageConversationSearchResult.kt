/*
 * Holds one page of message-conversation search results plus lookup maps of users, invitation
 * details and groups keyed by string, and an unread count, and converts it to and from JSON with
 * Jackson's streaming parser and generator. parseFromJson reads from a parser that already sits on
 * an object's opening token, gathers each known field into a local and builds one instance at the
 * end. serializeToJson writes the same ten fields back in a fixed order and leaves out every null
 * field. toString goes through serialization, hashCode computes its value once and reuses it,
 * equals compares all ten fields, and DESERIALIZER wraps parsing so that any exception becomes a
 * null result.
 */
package com.valdelor.bungienet.platform.codegen.contracts.responses

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupV2
import com.valdelor.bungienet.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail
import com.valdelor.bungienet.platform.codegen.contracts.messages.BnetMessageConversationDetail
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetPagedQuery
import com.valdelor.bungienet.platform.codegen.contracts.queries.BnetSearchResultMessageConversationDetail
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

/**
 * Only the first four parameters are declared as properties here; the last six go to the
 * BnetSearchResultMessageConversationDetail constructor, and this class reads them back as
 * inherited members in hashCode, equals and serialization.
 */
open class BnetMessageConversationSearchResult(
val users: Map<String, BnetGeneralUser>?,
val invitationDetails: Map<String, BnetInvitationResponseCodeDetail>?,
val groups: Map<String, BnetGroupV2>?,
val unreadCount: Int?,
results: List<BnetMessageConversationDetail>?,
totalResults: Int?,
hasMore: Boolean?,
query: BnetPagedQuery?,
replacementContinuationToken: String?,
useTotalResults: Boolean?

) : BnetSearchResultMessageConversationDetail(
    results,
    totalResults,
    hasMore,
    query,
    replacementContinuationToken,
    useTotalResults

){
/**
 * Returns the object's JSON text, and if serialization throws it logs a warning and returns an
 * empty string, so toString itself never throws.
 */
override fun toString(): String {
    try {
        val json: String? = serializeToJson(this)
        if (json != null) {
            return json
        }
    } catch (e: Exception) {
        Logger.w("BnetMessageConversation", "Failed to serialize ")
    }
    return ""
}

// The hash code is cached in the inherited m_hashCode so it doesn't change.
override fun hashCode(): Int {
    if (m_hashCode == null) {
        // HashCodeBuilder requires both of its seeds to be odd, and 1 and 9 are, so this
        // constructor does not throw.
        var hashBuilder: HashCodeBuilder? = HashCodeBuilder(1, 9)
        hashBuilder?.append(users)
        hashBuilder?.append(invitationDetails)
        hashBuilder?.append(groups)
        hashBuilder?.append(unreadCount)
        // Results are appended one element at a time, so the hash depends on the order of the
        // list. A null list and an empty list both add nothing, so they hash the same even though
        // equals tells them apart.
        if (results != null) {
            for (entry in results!!) {
                hashBuilder?.append(entry)
            }
        }
        hashBuilder?.append(totalResults)
        hashBuilder?.append(hasMore)
        hashBuilder?.append(query)
        hashBuilder?.append(replacementContinuationToken)
        hashBuilder?.append(useTotalResults)
        m_hashCode = hashBuilder?.build()
    }
    return m_hashCode!!
}

/**
 * The exact runtime classes must match. Because the class is open, a subclass instance never
 * equals a base instance that has the same field values. Each == below calls equals on the values
 * and treats two nulls as equal.
 */
override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (this.javaClass != o?.javaClass) return false
    val that = o as BnetMessageConversationSearchResult
    
    if (users != that.users) return false
    if (invitationDetails != that.invitationDetails) return false
    if (groups != that.groups) return false
    if (unreadCount != that.unreadCount) return false
    if (results != that.results) return false
    if (totalResults != that.totalResults) return false
    if (hasMore != that.hasMore) return false
    if (query != that.query) return false
    if (replacementContinuationToken != that.replacementContinuationToken) return false
    if (useTotalResults != that.useTotalResults) return false
    return true
}

companion object{
    
    /**
     * Any exception while parsing, including a null parser hitting the !! check, becomes a null
     * result. Callers therefore cannot tell malformed input apart from input that was skipped.
     */
    val DESERIALIZER: ClassDeserializer<BnetMessageConversationSearchResult?> =
object : ClassDeserializer<BnetMessageConversationSearchResult?> {
    override fun deserializer(jp: JsonParser?): BnetMessageConversationSearchResult? {
        try {
            return parseFromJson(jp!!)
        } catch (e: Exception) {
            return null
        }
    }
}

    /**
     * Builds the generator from the shared APP_FACTORY over an in-memory buffer and writes the
     * object with its own braces. The generator is closed before the buffer is read because
     * Jackson generators buffer output, and without the close the returned text could be cut
     * short.
     */
    public fun serializeToJson(obj: BnetMessageConversationSearchResult): String {
        val jr = StringWriter()
        val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(jr)
        serializeToJson(generator, obj, true)
        generator.close()
        return jr.toString()
    }

        /**
         * Passing false for writeStartAndEnd writes only the fields, so a caller that has already
         * opened an object can add these fields to it. Null fields are left out instead of being
         * written as JSON null. The order is users, invitationDetails, groups, unreadCount,
         * results, totalResults, hasMore, query, replacementContinuationToken, useTotalResults.
         */
        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetMessageConversationSearchResult,
            writeStartAndEnd: Boolean
        ) {
            if (writeStartAndEnd)  generator.writeStartObject()
                // write out the properties of our values.
                val listUsers = obj.users
                // Each map becomes a nested JSON object whose field names are the map keys, and
                // each value is written with its own braces. An empty map is written as
                // "users":{}, while a null map leaves out the field entirely.
                if (listUsers != null) {
                    generator.writeFieldName("users")
                    generator.writeStartObject()
                    for (entry in listUsers.entries) {
                        val key = entry.key
                        val value = entry.value
                        generator.writeFieldName(key)
                        BnetGeneralUser.serializeToJson(generator, value, true)
                    }
                    generator.writeEndObject()
                }

                val listInvitationDetails = obj.invitationDetails
                if (listInvitationDetails != null) {
                    generator.writeFieldName("invitationDetails")
                    generator.writeStartObject()
                    for (entry in listInvitationDetails.entries) {
                        val key = entry.key
                        val value = entry.value
                        generator.writeFieldName(key)
                        BnetInvitationResponseCodeDetail.serializeToJson(generator, value, true)
                    }
                    generator.writeEndObject()
                }

                val listGroups = obj.groups
                if (listGroups != null) {
                    generator.writeFieldName("groups")
                    generator.writeStartObject()
                    for (entry in listGroups.entries) {
                        val key = entry.key
                        val value = entry.value
                        generator.writeFieldName(key)
                        BnetGroupV2.serializeToJson(generator, value, true)
                    }
                    generator.writeEndObject()
                }

                if(obj.unreadCount != null) {
                    val unreadCount = obj.unreadCount
                    val unreadCountVal: Int = unreadCount!!                    
                    generator.writeFieldName("unreadCount")
                    generator.writeNumber(unreadCountVal)
                }
                // Write the objects in this bnet object:
                val listResults = obj.results
                // The results list becomes a JSON array, and each conversation is written as a
                // complete object.
                if (listResults != null) {
                    generator.writeFieldName("results")
                    generator.writeStartArray()
                    for (arrayItem in listResults) {
                        BnetMessageConversationDetail.serializeToJson(generator, arrayItem, true)
                    }
                    generator.writeEndArray()
                }

                if(obj.totalResults != null) {
                    val totalResults = obj.totalResults
                    val totalResultsVal: Int = totalResults!!                    
                    generator.writeFieldName("totalResults")
                    generator.writeNumber(totalResultsVal)
                }

                if(obj.hasMore != null) {
                    val hasMore = obj.hasMore
                    val hasMoreVal: Boolean = hasMore!!                    
                    generator.writeFieldName("hasMore")
                    generator.writeBoolean(hasMoreVal)
                }
                // write out the object:
                val query = obj.query
                if(query != null){
                    generator.writeFieldName("query")
                    BnetPagedQuery.serializeToJson(generator, query, true)
                }
                val replacementContinuationToken = obj.replacementContinuationToken
                if (replacementContinuationToken != null) {
                    generator.writeFieldName("replacementContinuationToken")
                    generator.writeString(replacementContinuationToken)
                }

                if(obj.useTotalResults != null) {
                    val useTotalResults = obj.useTotalResults
                    val useTotalResultsVal: Boolean = useTotalResults!!                    
                    generator.writeFieldName("useTotalResults")
                    generator.writeBoolean(useTotalResultsVal)
                }
            if (writeStartAndEnd) generator.writeEndObject()
        }

    /**
     * Precondition: the caller must already have advanced the parser onto START_OBJECT. Any other
     * token makes the method skip that value, along with its children if it is a container, and
     * return null. On a normal return the parser rests on this object's END_OBJECT.
     */
    @Throws(IOException::class)
    fun parseFromJson(jp: JsonParser): BnetMessageConversationSearchResult? {
        if (jp.currentToken != JsonToken.START_OBJECT) {
            // we don't know how to parse this, skip it.
            jp.skipChildren()
            return null
        }
        // Every local starts as null, so a field that is missing from the JSON stays null on the
        // built object rather than taking a default.
        var listUsers: LinkedHashMap<String, BnetGeneralUser>? = null
        var listInvitationDetails: LinkedHashMap<String, BnetInvitationResponseCodeDetail>? = null
        var listGroups: LinkedHashMap<String, BnetGroupV2>? = null
        var unreadCount: Int? = null
        var listResults: ArrayList<BnetMessageConversationDetail>? = null
        var totalResults: Int? = null
        var hasMore: Boolean? = null
        var query: BnetPagedQuery? = null
        var replacementContinuationToken: String? = null
        var useTotalResults: Boolean? = null
        // Current token is the start object, so advance and start looping over the properties:
        while (jp.nextToken() != JsonToken.END_OBJECT) {
            val fieldName = jp.currentName
            // advance to the value token.
            jp.nextToken()
            // The checks on the field name are independent ifs, and an unknown name matches none
            // of them. In that case its value is passed over by the skipChildren call at the
            // bottom of the loop.
            if (fieldName != null) {
                if ("users" == fieldName) {
                    // Read in the map:
                    val mapBnetGeneralUserValues = LinkedHashMap<String, BnetGeneralUser>()
                    // If the value is not an object, for example "users": null, the loop is
                    // skipped and the field still becomes an empty map rather than null.
                    if (jp.currentToken == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            // We need to read both the token name and the object:
                            val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            jp.nextToken()
                            // A nested parseFromJson leaves the parser on that value's END_OBJECT,
                            // so the next nextToken in the while condition lands on the following
                            // key.
                            val bnetGeneralUserValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGeneralUser.parseFromJson(jp)
                                   if(key != null && bnetGeneralUserValue != null) {
                                       mapBnetGeneralUserValues.put(key, bnetGeneralUserValue)
                                   }
                        }
                    }
                    listUsers = mapBnetGeneralUserValues
                }
                if ("invitationDetails" == fieldName) {
                    // Read in the map:
                    val mapBnetInvitationResponseCodeDetailValues = LinkedHashMap<String, BnetInvitationResponseCodeDetail>()
                    if (jp.currentToken == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            // We need to read both the token name and the object:
                            val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            jp.nextToken()
                            val bnetInvitationResponseCodeDetailValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetInvitationResponseCodeDetail.parseFromJson(jp)
                                   if(key != null && bnetInvitationResponseCodeDetailValue != null) {
                                       mapBnetInvitationResponseCodeDetailValues.put(key, bnetInvitationResponseCodeDetailValue)
                                   }
                        }
                    }
                    listInvitationDetails = mapBnetInvitationResponseCodeDetailValues
                }
                if ("groups" == fieldName) {
                    // Read in the map:
                    val mapBnetGroupV2Values = LinkedHashMap<String, BnetGroupV2>()
                    if (jp.currentToken == JsonToken.START_OBJECT) {
                        while (jp.nextToken() != JsonToken.END_OBJECT) {
                            // We need to read both the token name and the object:
                            val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                            jp.nextToken()
                            val bnetGroupV2Value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetGroupV2.parseFromJson(jp)
                                   if(key != null && bnetGroupV2Value != null) {
                                       mapBnetGroupV2Values.put(key, bnetGroupV2Value)
                                   }
                        }
                    }
                    listGroups = mapBnetGroupV2Values
                }
                // Jackson's intValue throws if the number does not fit in an Int or the token is
                // not numeric, and that exception propagates to the caller.
                if ("unreadCount" == fieldName) {
                    // Read in the value:
                    unreadCount = (if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue)
                }
                if ("results" == fieldName) {
                    // Read in the array:
                    val arrayBnetMessageConversationDetailValues = ArrayList<BnetMessageConversationDetail>()
                    // A non-array value leaves an empty list. Null items are skipped, so [a, null,
                    // b] yields two conversations.
                    if (jp.currentToken == JsonToken.START_ARRAY) {
                        while (jp.nextToken() != JsonToken.END_ARRAY) {
                            val bnetMessageConversationDetailArrayItem = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetMessageConversationDetail.parseFromJson(jp)
                               if (bnetMessageConversationDetailArrayItem != null) {
                                   arrayBnetMessageConversationDetailValues.add(bnetMessageConversationDetailArrayItem)
                               }
                        }
                    }
                    listResults = arrayBnetMessageConversationDetailValues
                }
                if ("totalResults" == fieldName) {
                    // Read in the value:
                    totalResults = (if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue)
                }
                if ("hasMore" == fieldName) {
                    // Read in the value:
                    hasMore = (if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue)
                }
                // The nested parser gets its own START_OBJECT precondition; for a value of another
                // type it skips the value and returns null, which leaves query null.
                if ("query" == fieldName) {
                    // Read in the object:
                    query = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetPagedQuery.parseFromJson(jp)
                }
                // The token string has its HTML entities decoded, as the map keys do, so "x&lt;y"
                // is stored as "x<y".
                if ("replacementContinuationToken" == fieldName) {
                    // Read in the value:
                    replacementContinuationToken = (if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text))
                }
                if ("useTotalResults" == fieldName) {
                    // Read in the value:
                    useTotalResults = (if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue)
                }
            }

            // Skip whatever is left of this property's value.
            jp.skipChildren()
        }
        // The maps and list are passed exactly as collected, and any field absent from the JSON
        // arrives as null at the constructor.
        var bnetMessageConversationSearchResult: BnetMessageConversationSearchResult? = BnetMessageConversationSearchResult(
            listUsers,
            listInvitationDetails,
            listGroups,
            unreadCount,
            listResults,
            totalResults,
            hasMore,
            query,
            replacementContinuationToken,
            useTotalResults
        )
        return bnetMessageConversationSearchResult
    }

}
}
