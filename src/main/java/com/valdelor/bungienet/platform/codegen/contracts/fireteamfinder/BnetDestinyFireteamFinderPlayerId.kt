/*
 * Holds a fireteam finder player's membership id, membership type and character id, and converts
 * them to and from JSON. serializeToJson writes only the non-null fields, with membershipType
 * written as its numeric value, and the String overload returns that output as text. parseFromJson
 * rebuilds an instance from one JSON object, while toString, equals and hashCode are built from
 * the same three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.fireteamfinder

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetTorrinoMembershipType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

open class BnetDestinyFireteamFinderPlayerId(
        val membershipId: String?,
        val membershipType: BnetTorrinoMembershipType?,
        val characterId: String?
) : BnetDataModel() {
    companion object {
        /**
         * With writeStartObject false, the three fields are written into an object the caller has
         * already opened, and the caller is responsible for closing it.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFireteamFinderPlayerId, writeStartObject: Boolean) {
            if (writeStartObject) {
                generator.writeStartObject()
            }
            obj.membershipId?.let {
                generator.writeFieldName("membershipId")
                // Both ids stay strings end to end: they are written with writeString and read
                // back as text.
                generator.writeString(it)
            }
            obj.membershipType?.let {
                generator.writeFieldName("membershipType")
                // The enum is written as its number, which parseFromJson turns back into the enum
                // through fromInt.
                generator.writeNumber(it.value)
            }
            obj.characterId?.let {
                generator.writeFieldName("characterId")
                generator.writeString(it)
            }

            if (writeStartObject) {
                generator.writeEndObject()
            }
        }
        fun serializeToJson(obj: BnetDestinyFireteamFinderPlayerId): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            generator.close()
            return stringWriter.toString()
        }
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderPlayerId? {
            // expects the parser to be positioned on START_OBJECT
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Skipping the unexpected value, together with its contents if it is an array,
                // leaves the parser past it, so the caller can continue reading.
                jp.skipChildren()
                return null
            }
            var membershipId: String? = null
            var membershipType: BnetTorrinoMembershipType? = null
            var characterId: String? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (propName != null) {
                    when (propName) {
                        "membershipId" -> {
                            // jp.text also returns the text of a numeric token, so 4611 and "4611"
                            // both parse to the string "4611".
                            membershipId = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                        "membershipType" -> {
                            membershipType = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                null
                            } else if (jp.currentToken.isNumeric) {
                                BnetTorrinoMembershipType.fromInt(jp.intValue)
                            } else {
                                BnetTorrinoMembershipType.fromString(jp.text)
                            }
                        }
                        "characterId" -> {
                            characterId = if (jp.currentToken === JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                        }
                    }
                }
                // For an object or array value under any key, including unknown ones, this skips
                // to its end, so the loop resumes at the next field name; for a scalar value it
                // does nothing.
                jp.skipChildren()
            }
            return BnetDestinyFireteamFinderPlayerId(membershipId, membershipType, characterId)
        }
        /**
         * Any exception during parsing is turned into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderPlayerId> { jp -> try { return@ClassDeserializer parseFromJson(jp) } catch (e: Exception) { return@ClassDeserializer null } }
    }

    override fun toString(): String {
        var ret: String? = null
        try {
            // A failure here is logged as a warning, and the method returns the empty string
            // instead of throwing.
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
        }
        return ret ?: ""
    }

    override fun hashCode(): Int {
        // The hash is built only on the first call and stored in m_hashCode, which every later
        // call returns.
        if (m_hashCode == null) {
            val hcb = HashCodeBuilder(63, 33)
            hcb.append(membershipId)
            // the inner lambda is created but never invoked, so the enum value is not hashed
            membershipType?.let {
                { hcb.append(it.value) }
            }
            hcb.append(characterId)
            m_hashCode = hcb.toHashCode()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects subclass instances, so equality holds only between objects
        // of exactly this class.
        if (other == null || javaClass != other.javaClass) return false
        val rhs = other as BnetDestinyFireteamFinderPlayerId
        if (membershipId != rhs.membershipId) return false
        if (membershipType != rhs.membershipType) return false
        if (characterId != rhs.characterId) return false
        return true
    }
}
