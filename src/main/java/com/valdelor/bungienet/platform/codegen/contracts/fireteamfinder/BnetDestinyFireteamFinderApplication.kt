/*
 * Models one fireteam finder application as a set of nullable read-only fields and converts it to
 * and from JSON with Jackson's streaming API. parseFromJson walks an object token by token, hands
 * nested player id and applicant set values to those types' own parsers, and maps enum values
 * through fromInt or fromString. serializeToJson writes only the non-null fields back out.
 * toString renders the JSON form, and equals and hashCode compare field by field, with the hash
 * computed once and cached.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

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
 * Every field is nullable because a field that is missing or null in the JSON stays null through
 * parseFromJson, and serializeToJson then leaves it out.
 */
class BnetDestinyFireteamFinderApplication(

    val applicationId: String?,

    val revision: Int?,

    val state: BnetDestinyFireteamFinderApplicationState?,

    val submitterId: BnetDestinyFireteamFinderPlayerId?,

    val referralToken: String?,

    val applicantSet: BnetDestinyFireteamFinderApplicantSet?,

    val applicationType: BnetDestinyFireteamFinderApplicationType?,

    val listingId: String?,

    val createdDateTime: DateTime?

) : BnetDataModel() {

    companion object {
        @Suppress("UNUSED")
        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (ignored: Exception) {
                null
            }
        }

        /**
         * When writeStartEndObjectTokens is false, only the field name and value pairs are
         * written, so a caller that has already opened an object can merge these fields into it;
         * the nested objects written here always pass true.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderApplication, writeStartEndObjectTokens: Boolean) {
            if (writeStartEndObjectTokens) {
                generator.writeStartObject()
            }
            // Null fields are skipped rather than written as JSON null, so an application whose
            // fields are all null serializes to {}.
            obj.applicationId?.let {
                generator.writeFieldName("applicationId")
                generator.writeString(it)
            }
            obj.revision?.let {
                generator.writeFieldName("revision")
                generator.writeNumber(it)
            }
            obj.state?.let {
                generator.writeFieldName("state")
                // Enums are written as their numeric value, so the state Accepted is written as 3
                // even if it was read from the string "Accepted".
                generator.writeNumber(it.value)
            }
            obj.submitterId?.let {
                generator.writeFieldName("submitterId")
                BnetDestinyFireteamFinderPlayerId.serializeToJson(generator, it, true)
            }
            obj.referralToken?.let {
                generator.writeFieldName("referralToken")
                generator.writeString(it)
            }
            obj.applicantSet?.let {
                generator.writeFieldName("applicantSet")
                BnetDestinyFireteamFinderApplicantSet.serializeToJson(generator, it, true)
            }
            obj.applicationType?.let {
                generator.writeFieldName("applicationType")
                generator.writeNumber(it.value)
            }
            obj.listingId?.let {
                generator.writeFieldName("listingId")
                generator.writeString(it)
            }
            obj.createdDateTime?.let {
                generator.writeFieldName("createdDateTime")
                // Joda's toString gives an ISO 8601 string, which the DateTime(String) constructor
                // in parseFromJson can read back.
                generator.writeString(it.toString())
            }
            if (writeStartEndObjectTokens) {
                generator.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyFireteamFinderApplication): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes buffered output into the StringWriter; reading sw
            // before this could return partial JSON.
            jg.close()
            return sw.toString()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderApplication? {
            // The parser must already sit on the object's START_OBJECT token. For any other token,
            // the value (an array's contents, for example) is skipped and null is returned, so the
            // caller's stream stays aligned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var applicationId: String? = null
            var revision: Int? = null
            var state: BnetDestinyFireteamFinderApplicationState? = null
            var submitterId: BnetDestinyFireteamFinderPlayerId? = null
            var referralToken: String? = null
            var applicantSet: BnetDestinyFireteamFinderApplicantSet? = null
            var applicationType: BnetDestinyFireteamFinderApplicationType? = null
            var listingId: String? = null
            var createdDateTime: DateTime? = null

            // Each pass first lands on a FIELD_NAME and records it, then advances onto that
            // field's value. The loop ends on the matching END_OBJECT, which is where the current
            // token is left on return.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()

                // String fields are HTML-unescaped on read, so "a&amp;b" becomes "a&b", and
                // serializeToJson writes them back without escaping. Field names not listed fall
                // through to the empty else branch.
                when (fieldname) {
                    "createdDateTime" ->
                        createdDateTime = if ((jp.currentToken === JsonToken.VALUE_NULL)) null else DateTime(jp.text)
                    "applicationType" -> {
                        // Enum fields accept either form: a number such as 2 goes through fromInt,
                        // and a name such as "WaitingForLobbyOwner" goes through fromString.
                        // Unrecognized values of either kind become Unknown rather than failing.
                        if ((jp.currentToken === JsonToken.VALUE_NULL)) {
                            applicationType = null
                        } else if ((jp.currentToken.isNumeric)) {
                            val rawValue = jp.intValue
                            applicationType = BnetDestinyFireteamFinderApplicationType.fromInt(rawValue)
                        } else {
                            val rawValue = jp.text
                            applicationType = BnetDestinyFireteamFinderApplicationType.fromString(rawValue)
                        }
                    }
                    "listingId" ->
                        listingId = if ((jp.currentToken === JsonToken.VALUE_NULL)) null else HtmlEscape.unescapeHtml(jp.text)
                    "applicationId" ->
                        applicationId = if ((jp.currentToken === JsonToken.VALUE_NULL)) null else HtmlEscape.unescapeHtml(jp.text)
                    "revision" ->
                        revision = if ((jp.currentToken === JsonToken.VALUE_NULL)) null else jp.intValue
                    "submitterId" ->
                        submitterId = if ((jp.currentToken === JsonToken.VALUE_NULL)) null else BnetDestinyFireteamFinderPlayerId.parseFromJson(jp)
                    "referralToken" ->
                        referralToken = if ((jp.currentToken === JsonToken.VALUE_NULL)) null else HtmlEscape.unescapeHtml(jp.text)
                    "state" -> {
                        if ((jp.currentToken === JsonToken.VALUE_NULL)) {
                            state = null
                        } else if ((jp.currentToken.isNumeric)) {
                            val rawValue = jp.intValue
                            state = BnetDestinyFireteamFinderApplicationState.fromInt(rawValue)
                        } else {
                            val rawValue = jp.text
                            state = BnetDestinyFireteamFinderApplicationState.fromString(rawValue)
                        }
                    }
                    "applicantSet" ->
                        applicantSet = if ((jp.currentToken === JsonToken.VALUE_NULL)) null else BnetDestinyFireteamFinderApplicantSet.parseFromJson(jp)
                    else -> {}
                }
                // For a field whose value is an object or array, this skips past its closing token
                // so the next nextToken reads a field name. After a scalar, or after a nested
                // parser that stops on its END_OBJECT, it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderApplication(
                applicationId,
                revision,
                state,
                submitterId,
                referralToken,
                applicantSet,
                applicationType,
                listingId,
                createdDateTime
            )
        }
    }

    override fun toString(): String {
        val s = try {
            serializeToJson(this)
        } catch (e: Exception) {
            // On a serialization failure a warning is logged and an empty string is returned, so
            // toString does not throw.
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            null
        }
        return s ?: ""
    }

    override fun hashCode(): Int {
        val hash = m_hashCode
        // The hash is built on the first call and stored in m_hashCode; later calls return the
        // stored value without reading the fields again.
        if (hash == null) {
            // Both seeds are odd, as HashCodeBuilder requires. Each append folds one field into
            // the running hash, and a null field still contributes a fixed step.
            val hcb = HashCodeBuilder(45, 35)
            hcb.append(applicationId)
            hcb.append(revision)
            // The enum values are only captured in lambdas that are never invoked
            state?.let { { hcb.append(it.value) } }
            hcb.append(submitterId)
            hcb.append(referralToken)
            hcb.append(applicantSet)
            applicationType?.let { { hcb.append(it.value) } }
            hcb.append(listingId)
            hcb.append(createdDateTime)
            val built = hcb.build()
            m_hashCode = built
            return built
        }
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (null == other) return false
        // Comparing javaClass rather than using an is check means an instance of a subclass is
        // never equal to an instance of this class.
        if (javaClass != other.javaClass) return false
        val that = other as BnetDestinyFireteamFinderApplication
        // Each field matches when both references are the same, including both null, or when ==
        // finds them equal; all nine fields must match.
        return (
            ((this.applicationId === that.applicationId) || (this.applicationId == that.applicationId)) &&
            ((this.revision === that.revision) || (this.revision == that.revision)) &&
            ((this.state === that.state) || (this.state == that.state)) &&
            ((this.submitterId === that.submitterId) || (this.submitterId == that.submitterId)) &&
            ((this.referralToken === that.referralToken) || (this.referralToken == that.referralToken)) &&
            ((this.applicantSet === that.applicantSet) || (this.applicantSet == that.applicantSet)) &&
            ((this.applicationType === that.applicationType) || (this.applicationType == that.applicationType)) &&
            ((this.listingId === that.listingId) || (this.listingId == that.listingId)) &&
            ((this.createdDateTime === that.createdDateTime) || (this.createdDateTime == that.createdDateTime))
        )
    }
}
