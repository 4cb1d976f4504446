/*
 * Holds one invitation record of fourteen nullable fields and converts it to and from JSON with
 * the Jackson streaming API. serializeToJson writes only the non-null fields, with enums as
 * numbers and dates as text. parseFromJson reads an object field by field, HTML-unescapes string
 * values and accepts enums as either numbers or strings. equals compares every field, while
 * hashCode is computed once and cached. toString returns the JSON, and DESERIALIZER wraps parsing
 * so that failures give null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.invitations

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime
import org.unbescape.html.HtmlEscape

/**
 * A null property means the field was absent or null in the JSON, and serializeToJson leaves it
 * out.
 */
class BnetInvitation(
    val invitationId: String?,
    val invitationType: BnetInvitationType?,
    val dateCreated: DateTime?,
    val dateResolved: DateTime?,
    val expireDate: DateTime?,
    val membershipIdCreated: String?,
    val membershipIdResolved: String?,
    val requestingObjectId: String?,
    val resolutionStatus: BnetInvitationResponseState?,
    val targetObjectId: String?,
    val targetState: Int?,
    val requestMessage: String?,
    val responseMessage: String?,
    val isExpired: Boolean?
) : BnetDataModel() {

    override fun toString(): String {
        var json: String? = null
        try {
            // Serialization failures are logged and produce an empty string instead of an
            // exception.
            json = BnetInvitation.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetInvitation", "Failed to serialize ")
        }

        return json ?: ""
    }

    override fun hashCode(): Int {
        // m_hashCode, from BnetDataModel, keeps the result after the first call, so later calls
        // skip the builder.
        var result = m_hashCode
        if (null == result) {
            // HashCodeBuilder requires both arguments to be odd and throws
            // IllegalArgumentException otherwise.
            val hashBuilder = HashCodeBuilder(21, 55)
            hashBuilder.append(this.invitationId)
            // The inner lambda is only created, never invoked, so the enum value is not hashed
            invitationType?.let { { hashBuilder.append(it.value) } }
            // DateTime values add their own hashCode, which in Joda covers the chronology as well
            // as the instant.
            hashBuilder.append(this.dateCreated)
            hashBuilder.append(this.dateResolved)
            hashBuilder.append(this.expireDate)
            hashBuilder.append(this.membershipIdCreated)
            hashBuilder.append(this.membershipIdResolved)
            hashBuilder.append(this.requestingObjectId)
            resolutionStatus?.let { { hashBuilder.append(it.value) } }
            hashBuilder.append(this.targetObjectId)
            hashBuilder.append(this.targetState)
            hashBuilder.append(this.requestMessage)
            hashBuilder.append(this.responseMessage)
            hashBuilder.append(this.isExpired)
            result = hashBuilder.build()
            this.m_hashCode = result
        }
        return result!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj)
            return true
        // Comparing runtime classes excludes subclasses and also rejects null, since
        // null?.javaClass is null.
        if (this.javaClass != obj?.javaClass)
            return false

        // After the class check, obj is non-null and a BnetInvitation, so the cast and other!!
        // both succeed.
        val other = obj as BnetInvitation?

        if (this.invitationId != other!!.invitationId) {
            return false
        }
        if (this.invitationType != other.invitationType) {
            return false
        }
        // Joda DateTime equality compares both the instant and the chronology, so the same moment
        // in two time zones counts as different.
        if (this.dateCreated != other.dateCreated) {
            return false
        }
        if (this.dateResolved != other.dateResolved) {
            return false
        }
        if (this.expireDate != other.expireDate) {
            return false
        }
        if (this.membershipIdCreated != other.membershipIdCreated) {
            return false
        }
        if (this.membershipIdResolved != other.membershipIdResolved) {
            return false
        }
        if (this.requestingObjectId != other.requestingObjectId) {
            return false
        }
        if (this.resolutionStatus != other.resolutionStatus) {
            return false
        }
        if (this.targetObjectId != other.targetObjectId) {
            return false
        }
        if (this.targetState != other.targetState) {
            return false
        }
        if (this.requestMessage != other.requestMessage) {
            return false
        }
        if (this.responseMessage != other.responseMessage) {
            return false
        }
        if (this.isExpired != other.isExpired) {
            return false
        }

        return true
    }

    companion object {

        /**
         * Any exception thrown while parsing, including the one from p!! when the parser is null,
         * becomes a null result rather than propagating.
         */
        val DESERIALIZER = ClassDeserializer { p ->
            try {
                parseFromJson(p!!)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetInvitation): String {
            val writer = StringWriter()
            val jGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jGen, obj, true)
            // Closing the generator flushes its buffered output into the writer before the text is
            // read.
            jGen.close()

            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the fields are written, so a caller that has already
         * opened an object can embed them.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetInvitation, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            var tempValue = obj.invitationId
            // Each field is written only when non-null, so a null property and an absent one
            // produce the same JSON.
            if (null != tempValue) {
                generator.writeFieldName("invitationId")
                generator.writeString(tempValue)
            }

            var baseValue = obj.invitationType
            if (null != baseValue) {
                generator.writeFieldName("invitationType")
                // Enums are written as their numeric value, but parseFromJson also accepts a
                // string form through fromString.
                generator.writeNumber(baseValue!!.value)
            }

            var dateTimeValue = obj.dateCreated
            if (null != dateTimeValue) {
                generator.writeFieldName("dateCreated")
                // DateTime.toString gives ISO-8601 text with an offset, which the DateTime(String)
                // constructor in parseFromJson parses back.
                generator.writeString(dateTimeValue.toString())
            }

            dateTimeValue = obj.dateResolved
            if (null != dateTimeValue) {
                generator.writeFieldName("dateResolved")
                generator.writeString(dateTimeValue.toString())
            }

            dateTimeValue = obj.expireDate
            if (null != dateTimeValue) {
                generator.writeFieldName("expireDate")
                generator.writeString(dateTimeValue.toString())
            }

            tempValue = obj.membershipIdCreated
            if (null != tempValue) {
                generator.writeFieldName("membershipIdCreated")
                generator.writeString(tempValue)
            }

            tempValue = obj.membershipIdResolved
            if (null != tempValue) {
                generator.writeFieldName("membershipIdResolved")
                generator.writeString(tempValue)
            }

            tempValue = obj.requestingObjectId
            if (null != tempValue) {
                generator.writeFieldName("requestingObjectId")
                generator.writeString(tempValue)
            }

            var stateValue = obj.resolutionStatus
            if (null != stateValue) {
                generator.writeFieldName("resolutionStatus")
                generator.writeNumber(stateValue!!.value)
            }

            tempValue = obj.targetObjectId
            if (null != tempValue) {
                generator.writeFieldName("targetObjectId")
                generator.writeString(tempValue)
            }

            // parseFromJson reads targetState with intValue, which throws if the JSON holds text
            // instead of a number.
            var intValue = obj.targetState
            if (null != intValue) {
                generator.writeFieldName("targetState")
                generator.writeNumber(intValue!!)
            }

            tempValue = obj.requestMessage
            if (null != tempValue) {
                generator.writeFieldName("requestMessage")
                generator.writeString(tempValue)
            }

            tempValue = obj.responseMessage
            if (null != tempValue) {
                generator.writeFieldName("responseMessage")
                generator.writeString(tempValue)
            }

            var booleanValue = obj.isExpired
            if (null != booleanValue) {
                generator.writeFieldName("isExpired")
                // Written as a JSON boolean. Reading any token other than true, false or null
                // through booleanValue throws, and DESERIALIZER turns that into null.
                generator.writeBoolean(booleanValue!!)
            }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetInvitation? {
            // The parser must start on START_OBJECT. Otherwise the current value is skipped and
            // null is returned, leaving the parser at the end of that value.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Every local starts as null, so fields missing from the JSON stay null in the result.
            var invitationId: String? = null
            var invitationType: BnetInvitationType? = null
            var dateCreated: DateTime? = null
            var dateResolved: DateTime? = null
            var expireDate: DateTime? = null
            var membershipIdCreated: String? = null
            var membershipIdResolved: String? = null
            var requestingObjectId: String? = null
            var resolutionStatus: BnetInvitationResponseState? = null
            var targetObjectId: String? = null
            var targetState: Int? = null
            var requestMessage: String? = null
            var responseMessage: String? = null
            var isExpired: Boolean? = null

            // Each pass starts on a field name, and nextToken then moves onto its value, which the
            // when below reads.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // A field name with no branch here is ignored, and its value is skipped below.
                // String fields are HTML-unescaped on read, so "a &amp; b" becomes "a & b", and
                // serializeToJson writes that unescaped text.
                when (fieldName) {
                    "invitationId" -> invitationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "invitationType" -> invitationType = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetInvitationType.fromInt(jp.intValue) else BnetInvitationType.fromString(jp.text)
                    "dateCreated" -> dateCreated = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "dateResolved" -> dateResolved = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "expireDate" -> expireDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    "membershipIdCreated" -> membershipIdCreated = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "membershipIdResolved" -> membershipIdResolved = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "requestingObjectId" -> requestingObjectId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "resolutionStatus" -> resolutionStatus = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetInvitationResponseState.fromInt(jp.intValue) else BnetInvitationResponseState.fromString(jp.text)
                    "targetObjectId" -> targetObjectId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "targetState" -> targetState = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "requestMessage" -> requestMessage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "responseMessage" -> responseMessage = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "isExpired" -> isExpired = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // skipChildren passes over the nested object or array of an ignored field so the
                // loop resumes at the next name. After scalar values it does nothing.
                jp.skipChildren()
            }

            // No field is required, so {} yields an invitation whose properties are all null.
            return BnetInvitation(
                    invitationId,
                    invitationType,
                    dateCreated,
                    dateResolved,
                    expireDate,
                    membershipIdCreated,
                    membershipIdResolved,
                    requestingObjectId,
                    resolutionStatus,
                    targetObjectId,
                    targetState,
                    requestMessage,
                    responseMessage,
                    isExpired)
        }
    }
}
