/*
 * Holds five membership values and converts them to and from JSON with Jackson's streaming API,
 * following the same pattern as BnetUserInfoCard. parseFromJson reads one JSON object,
 * HTML-unescaping text and accepting membershipType as a number or as text; the private
 * DESERIALIZER wraps it so that failures become null. serializeToJson writes the non-null fields
 * back, and toString uses it. equals compares all five values, while hashCode hashes four of them
 * and caches the result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.user

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetUserMembership(val membershipType: BnetTorrinoMembershipType?,
                         val membershipId: String?,
                         val displayName: String?,
                         val torrinoGlobalDisplayName: String?,
                         val torrinoGlobalDisplayNameCode: Int?)
    : BnetDataModel() {

    /**
     * Gives the JSON text from serializeToJson. If that call throws, it logs a warning and returns
     * "" instead.
     */
    override fun toString(): String {
        val stringRepresentation = try {
            BnetUserMembership.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetUserMembership", "Failed to serialize ")
            null
        }

        if (stringRepresentation != null) {
            return stringRepresentation
        }
        return ""
    }

    /**
     * Computed once and cached in m_hashCode. The builder starts at 25 and multiplies by 31 before
     * adding each appended hash. With all four appended values null, the result is 25 × 31⁴ = 25 ×
     * 923521 = 23088025.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = HashCodeBuilder(25, 31)
                    .apply {
                        // The append is only wrapped in a lambda that is never invoked, so this value stays out of the hash
                        membershipType?.let {
                            { this.append(it.value) }
                        }
                    }
                    .append(membershipId)
                    .append(displayName)
                    .append(torrinoGlobalDisplayName)
                    .append(torrinoGlobalDisplayNameCode)
                    .build()
        }

        return m_hashCode!!
    }

    /**
     * The runtime classes must match exactly, so an instance never equals an object of a subclass.
     * membershipType is compared here even though hashCode leaves it out, and equal objects still
     * share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetUserMembership

        if (membershipType != other.membershipType) return false
        if (membershipId != other.membershipId) return false
        if (displayName != other.displayName) return false
        if (torrinoGlobalDisplayName != other.torrinoGlobalDisplayName) return false
        if (torrinoGlobalDisplayNameCode != other.torrinoGlobalDisplayNameCode) return false

        return true
    }

    companion object {
        /**
         * Private to this companion. It turns any exception thrown by parseFromJson into a null
         * result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetUserMembership.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Returns one JSON object as text. Closing the generator flushes its buffer into sw before
         * sw is read.
         */
        @Throws(Exception::class)
        fun serializeToJson(obj: BnetUserMembership): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            BnetUserMembership.serializeToJson(generator, obj, true)
            generator.close()
            return sw.toString()
        }

        /**
         * Null values are left out entirely, and membershipType is written as its numeric value.
         * Passing writeObjectBounds false omits the braces, so the fields can go into an object
         * the caller has opened.
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetUserMembership, writeObjectBounds: Boolean) {
            if (writeObjectBounds) {
                generator.writeStartObject()
            }

            obj.membershipType?.let {
                generator.writeFieldName("membershipType")
                generator.writeNumber(it.value)
            }
            obj.membershipId?.let {
                generator.writeFieldName("membershipId")
                generator.writeString(it)
            }
            obj.displayName?.let {
                generator.writeFieldName("displayName")
                generator.writeString(it)
            }
            obj.torrinoGlobalDisplayName?.let {
                generator.writeFieldName("torrinoGlobalDisplayName")
                generator.writeString(it)
            }
            obj.torrinoGlobalDisplayNameCode?.let {
                generator.writeFieldName("torrinoGlobalDisplayNameCode")
                generator.writeNumber(it)
            }

            if (writeObjectBounds) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetUserMembership? {
            // Anything other than an object start is skipped, including the whole of an array, and
            // yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // We're not parsing an object
                jp.skipChildren()
                return null
            }

            var membershipType: BnetTorrinoMembershipType? = null
            var membershipId: String? = null
            var displayName: String? = null
            var torrinoGlobalDisplayName: String? = null
            var torrinoGlobalDisplayNameCode: Int? = null

            // Each pass reads one field name and steps onto its value. Then skipChildren moves
            // past any nested object or array, so unknown keys with structured values are ignored
            // whole. The loop ends on the object's END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken()
                if (fieldName != null) {
                    // Keys may appear in any order, and a repeated key keeps its last value. Text
                    // is HTML-unescaped, so "&lt;b&gt;" becomes "<b>". A string value for
                    // torrinoGlobalDisplayNameCode makes intValue throw.
                    when (fieldName) {
                        "torrinoGlobalDisplayNameCode" -> torrinoGlobalDisplayNameCode = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "torrinoGlobalDisplayName" -> torrinoGlobalDisplayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "membershipType" -> membershipType = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                            // membershipType accepts either a number, decoded by fromInt, or text,
                            // decoded by fromString.
                            if (jp.currentToken.isNumeric) {
                                BnetTorrinoMembershipType.fromInt(jp.intValue)
                            } else {
                                BnetTorrinoMembershipType.fromString(jp.text)
                            }
                        }
                        "membershipId" -> membershipId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        "displayName" -> displayName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    }
                }

                jp.skipChildren()
            }

            // Any key that never appeared is passed as null.
            return BnetUserMembership(membershipType, membershipId, displayName, torrinoGlobalDisplayName, torrinoGlobalDisplayNameCode)
        }
    }
}
