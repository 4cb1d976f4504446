/*
 * Holds one invitation response record and converts it to and from JSON with the Jackson streaming
 * API. serializeToJson writes each non-null property under its own name, with enums as their
 * integer value and the date as text. parseFromJson reads the same names back from a parser that
 * stands on an object, HTML-unescapes strings, and maps enum numbers or names through the fromInt
 * and fromString methods of the two enum types. toString returns the serialized JSON, while equals
 * and hashCode compare the properties one by one, and the hash is cached after its first
 * computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.invitations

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
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * Detail about a user's response.
 */
class BnetInvitationResponseCodeDetail(
    /**
     * The invitation Id of the authorized invitation.
     */
    val invitationId: String?,

    /**
     * The Membership Id of the user who has responded to the invitation.
     */
    val membershipId: String?,

    /**
     * The result of the invitation.
     */
    var resolutionStatus: BnetInvitationResponseState?,

    /**
     * When the invitation is set to expire.
     */
    val expireDate: DateTime?,

    /**
     * The type of invitation.
     */
    val invitationType: BnetInvitationType?,

    val requestingObjectId: String?,

    val targetObjectId: String?,

    val targetState: Int?,

    val requestMessage: String?,

    /**
     * Message sent by the responder.
     */
    var responseMessage: String?,

    /**
     * The response code.
     */
    var responseCode: String?,

    /**
     * Whether the invitation has expired.
     */
    var hasExpired: Boolean?,

    val message: String?,

    val membershipIdCreated: String?,

    var canRespond: Boolean?
) : BnetDataModel() {

    /**
     * The result is the JSON text from serializeToJson; any exception is logged as a warning and
     * turned into an empty string, so toString never throws.
     */
    override fun toString(): String {
        return try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetInvitationResponseC", "Failed to serialize "); null } ?: ""
    }

    /**
     * The hash is built once from the properties in a fixed order and stored in m_hashCode; every
     * later call returns that stored number without reading the properties again.
     */
    override fun hashCode(): Int {
        if (m_hashCode != null) return m_hashCode!!
        // HashCodeBuilder requires both seeds to be odd; changing either seed or the order of the
        // appends changes every hash value.
        val builder = HashCodeBuilder(71, 27)
        builder.append(this.invitationId)
        builder.append(this.membershipId)
        // The lambda is never invoked, so the status does not contribute to the hash.
        this.resolutionStatus?.let { { builder.append(it.value) } }
        builder.append(this.expireDate)
        // The lambda is never invoked, so the type does not contribute to the hash.
        this.invitationType?.let { { builder.append(it.value) } }
        builder.append(this.requestingObjectId)
        builder.append(this.targetObjectId)
        builder.append(this.targetState)
        builder.append(this.requestMessage)
        builder.append(this.responseMessage)
        builder.append(this.responseCode)
        builder.append(this.hasExpired)
        builder.append(this.message)
        builder.append(this.membershipIdCreated)
        builder.append(this.canRespond)
        m_hashCode = builder.build()
        return m_hashCode!!
    }

    /**
     * Two instances are equal only when both have exactly this class and every property matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        val that = other as BnetInvitationResponseCodeDetail
        // Each check is null-safe: two nulls count as equal, while null against a value, or two
        // different values, ends the comparison with false.
        if (if (this.invitationId != null) this.invitationId != that.invitationId else that.invitationId != null) return false
        if (if (this.membershipId != null) this.membershipId != that.membershipId else that.membershipId != null) return false
        // Enum properties are compared by identity, which is enough because each enum entry is a
        // single instance; two nulls also match here.
        if (this.resolutionStatus !== that.resolutionStatus) return false
        if (if (this.expireDate != null) this.expireDate != that.expireDate else that.expireDate != null) return false
        if (this.invitationType !== that.invitationType) return false
        if (if (this.requestingObjectId != null) this.requestingObjectId != that.requestingObjectId else that.requestingObjectId != null) return false
        if (if (this.targetObjectId != null) this.targetObjectId != that.targetObjectId else that.targetObjectId != null) return false
        if (if (this.targetState != null) this.targetState != that.targetState else that.targetState != null) return false
        if (if (this.requestMessage != null) this.requestMessage != that.requestMessage else that.requestMessage != null) return false
        if (if (this.responseMessage != null) this.responseMessage != that.responseMessage else that.responseMessage != null) return false
        if (if (this.responseCode != null) this.responseCode != that.responseCode else that.responseCode != null) return false
        if (if (this.hasExpired != null) this.hasExpired != that.hasExpired else that.hasExpired != null) return false
        if (if (this.message != null) this.message != that.message else that.message != null) return false
        if (if (this.membershipIdCreated != null) this.membershipIdCreated != that.membershipIdCreated else that.membershipIdCreated != null) return false
        // The last check is negated, so a match on canRespond after all earlier checks passed
        // gives true.
        return !if (this.canRespond != null) this.canRespond != that.canRespond else that.canRespond != null
    }

    companion object {
        /**
         * Any exception from parsing, including a null parser failing the !! check, becomes a null
         * result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { parser -> try { parseFromJson(parser!!) } catch (e: Exception) { null } }

        /**
         * Builds one complete JSON object as a string; closing the generator flushes its buffered
         * output into the writer before the writer is read.
         */
        fun serializeToJson(obj: BnetInvitationResponseCodeDetail): String {
            val stringWriter = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return stringWriter.toString()
        }

        /**
         * With writeStartAndEnd false only the field entries are written, so a caller that has
         * already opened an object can place these fields inside it and close it itself. Null
         * properties are left out entirely rather than written as JSON null.
         */
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetInvitationResponseCodeDetail, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGen.writeStartObject()
            }

            if (obj.invitationId != null) {
                jsonGen.writeFieldName("invitationId")
                jsonGen.writeString(obj.invitationId)
            }
            if (obj.membershipId != null) {
                jsonGen.writeFieldName("membershipId")
                jsonGen.writeString(obj.membershipId)
            }
            // Enums are written as their integer value, not their name; an entry parsed as Unknown
            // from, say, 9 is written back as 3 for the state or 7 for the type, so the original
            // number is lost.
            if (obj.resolutionStatus != null) {
                jsonGen.writeFieldName("resolutionStatus")
                jsonGen.writeNumber(obj.resolutionStatus!!.value)
            }
            if (obj.expireDate != null) {
                jsonGen.writeFieldName("expireDate")
                // The date is written as the text of DateTime.toString, an ISO-8601 form that the
                // DateTime(String) constructor in parseFromJson reads back.
                jsonGen.writeString(obj.expireDate!!.toString())
            }
            if (obj.invitationType != null) {
                jsonGen.writeFieldName("invitationType")
                jsonGen.writeNumber(obj.invitationType!!.value)
            }
            // Strings are written as they are, while parseFromJson HTML-unescapes them, so text
            // such as "&amp;" comes back as "&".
            if (obj.requestingObjectId != null) {
                jsonGen.writeFieldName("requestingObjectId")
                jsonGen.writeString(obj.requestingObjectId)
            }
            if (obj.targetObjectId != null) {
                jsonGen.writeFieldName("targetObjectId")
                jsonGen.writeString(obj.targetObjectId)
            }
            if (obj.targetState != null) {
                jsonGen.writeFieldName("targetState")
                // Written as a JSON number, matching the intValue read in parseFromJson.
                jsonGen.writeNumber(obj.targetState!!)
            }
            if (obj.requestMessage != null) {
                jsonGen.writeFieldName("requestMessage")
                jsonGen.writeString(obj.requestMessage)
            }
            if (obj.responseMessage != null) {
                jsonGen.writeFieldName("responseMessage")
                jsonGen.writeString(obj.responseMessage)
            }
            if (obj.responseCode != null) {
                jsonGen.writeFieldName("responseCode")
                jsonGen.writeString(obj.responseCode)
            }
            if (obj.hasExpired != null) {
                jsonGen.writeFieldName("hasExpired")
                jsonGen.writeBoolean(obj.hasExpired!!)
            }
            if (obj.message != null) {
                jsonGen.writeFieldName("message")
                jsonGen.writeString(obj.message)
            }
            if (obj.membershipIdCreated != null) {
                jsonGen.writeFieldName("membershipIdCreated")
                jsonGen.writeString(obj.membershipIdCreated)
            }
            if (obj.canRespond != null) {
                jsonGen.writeFieldName("canRespond")
                jsonGen.writeBoolean(obj.canRespond!!)
            }
            if (writeStartAndEnd) {
                jsonGen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetInvitationResponseCodeDetail? {
            // The parser must already stand on the object's opening brace; for any other token the
            // value, including a whole nested array, is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Every property starts as null, so a field missing from the JSON and a field given as
            // JSON null both end up null.
            var u_invitationId: String? = null
            var u_membershipId: String? = null
            var u_resolutionStatus: BnetInvitationResponseState? = null
            var u_expireDate: DateTime? = null
            var u_invitationType: BnetInvitationType? = null
            var u_requestingObjectId: String? = null
            var u_targetObjectId: String? = null
            var u_targetState: Int? = null
            var u_requestMessage: String? = null
            var u_responseMessage: String? = null
            var u_responseCode: String? = null
            var u_hasExpired: Boolean? = null
            var u_message: String? = null
            var u_membershipIdCreated: String? = null
            var u_canRespond: Boolean? = null

            // Each round reads a field name and then advances to its value before the name is
            // matched; the loop ends at the closing brace of this object.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                if (fieldname != null) {
                // Enum fields accept either a number, mapped by fromInt, or a name, mapped by
                // fromString, so resolutionStatus 1 or "Approved" both give Approved, while 5 or
                // the lowercase "approved" give Unknown. targetState, hasExpired and expireDate
                // have no such fallback: a value of the wrong kind or an unparseable date throws
                // out of this method. Unrecognised names fall through to the empty branch.
                when (fieldname) {
                    "invitationId" -> u_invitationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "membershipId" -> u_membershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)

                    "resolutionStatus" -> u_resolutionStatus = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetInvitationResponseState.fromInt(jp.intValue) else BnetInvitationResponseState.fromString(jp.text))
                    "expireDate" -> u_expireDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "invitationType" -> u_invitationType = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetInvitationType.fromInt(jp.intValue) else BnetInvitationType.fromString(jp.text))
                    "requestingObjectId" -> u_requestingObjectId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "targetObjectId" -> u_targetObjectId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "targetState" -> u_targetState = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "requestMessage" -> u_requestMessage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "responseMessage" -> u_responseMessage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "responseCode" -> u_responseCode = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "hasExpired" -> u_hasExpired = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "message" -> u_message = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "membershipIdCreated" -> u_membershipIdCreated = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "canRespond" -> u_canRespond = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    else -> { }
                }
                }
                // For a scalar value skipChildren does nothing; for an object or array value, such
                // as the nested content of an unknown field, it moves to the matching end token,
                // so the next round starts at the next field name.
                jp.skipChildren()
            }

            // The local values are passed to the constructor in its parameter order, so a new
            // property must be added at the same position in both places.
            return BnetInvitationResponseCodeDetail(u_invitationId, u_membershipId, u_resolutionStatus, u_expireDate, u_invitationType, u_requestingObjectId, u_targetObjectId, u_targetState, u_requestMessage, u_responseMessage, u_responseCode, u_hasExpired, u_message, u_membershipIdCreated, u_canRespond)
        }
    }
}
