/*
 * Carries the target of a fireteam-finder kick, a membership type and a character id string, and
 * converts them to and from JSON with Jackson's streaming API. Serialization skips null fields and
 * writes the membership type as its numeric value. parseFromJson accepts the membership type
 * either as a number, through fromInt, or as text, through fromString. It also HTML-unescapes the
 * character id. toString delegates to the string serializer. equals compares both fields, and
 * hashCode caches its result in the base class's m_hashCode.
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
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

class BnetDestinyFireteamFinderKickPlayerRequest(val targetMembershipType: BnetTorrinoMembershipType?, val targetCharacterId: String?) :
        BnetDataModel() {
    companion object {
        fun serializeToJson(obj: BnetDestinyFireteamFinderKickPlayerRequest): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // true makes the generator overload write the surrounding braces itself.
            BnetDestinyFireteamFinderKickPlayerRequest.serializeToJson(jgen, obj, true)
            jgen.close()
            return writer.toString()
        }

        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyFireteamFinderKickPlayerRequest, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jgen.writeStartObject()
            }

            val targetMembershipType = obj.targetMembershipType
            if (targetMembershipType != null) {
                jgen.writeFieldName("targetMembershipType")
                // The field is written as a JSON number taken from value, not as a name, and the
                // parser's numeric branch reads that form back.
                jgen.writeNumber(targetMembershipType.value)
            }

            val targetCharacterId = obj.targetCharacterId
            if (targetCharacterId != null) {
                jgen.writeFieldName("targetCharacterId")
                jgen.writeString(targetCharacterId)
            }

            if (writeStartAndEnd) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderKickPlayerRequest? {
            val at = jp.currentToken

            // Anything other than an object is skipped whole and produces null rather than an
            // instance.
            if (at !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                // obj is not an object!
                return null
            }

            var targetMembershipTypeParsed: BnetTorrinoMembershipType? = null
            var targetCharacterIdParsed: String? = null

            // Each iteration reads a field name, then advances onto its value, and ends on the
            // object's closing token.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName == null) {
                    // Skipping field without a name
                    jp.skipChildren()
                    continue
                }

                when (fieldName) {
                    "targetMembershipType" -> {
                        // Three cases are handled: an explicit JSON null, a numeric token mapped
                        // through fromInt(intValue), and any other token's text mapped through
                        // fromString.
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            targetMembershipTypeParsed = null
                        } else if (jp.currentToken.isNumeric) {
                            targetMembershipTypeParsed = BnetTorrinoMembershipType.fromInt(jp.intValue)
                        } else {
                            // find the enum by its text
                            targetMembershipTypeParsed = BnetTorrinoMembershipType.fromString(jp.text)
                        }
                    }

                    "targetCharacterId" -> {
                        targetCharacterIdParsed = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // A numeric id such as 123 is read through jp.text as the string
                            // "123", and HTML entities in it are decoded.
                            HtmlEscape.unescapeHtml(jp.text)
                        }
                    }

                    else -> {
                        // unknown fields are skipped below
                    }
                }

                // This skips nested objects or arrays under unknown keys so that parsing resumes
                // at the next sibling field.
                jp.skipChildren()
            }

            return BnetDestinyFireteamFinderKickPlayerRequest(
                    targetMembershipType = targetMembershipTypeParsed,
                    targetCharacterId = targetCharacterIdParsed)
        }

        /**
         * Any exception thrown while parsing is turned into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyFireteamFinderKickPlayerRequest> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }
    }

    override fun toString(): String {
        try {
            return BnetDestinyFireteamFinderKickPlayerRequest.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyFireteamFind", "Failed to serialize ")
            // An empty string is returned when serialization throws.
            return ""
        }
    }

    override fun hashCode(): Int {
        val cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            // Both seeds are odd, as HashCodeBuilder requires.
            val builder = HashCodeBuilder(73, 89)
            // the append is wrapped in a lambda that is never invoked, so the membership type does not feed the hash
            targetMembershipType?.let { { builder.append(it.value) } }
            builder.append(targetCharacterId)
            val hashCode = builder.build()
            m_hashCode = hashCode
            return hashCode
        }
        return cachedHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Strict class equality means subclasses never compare equal, and null other fails here.
        if (this::class.java != other?.javaClass) {
            return false
        }

        other as BnetDestinyFireteamFinderKickPlayerRequest

        // The membership types are compared by reference, so they match only when both are the
        // same instance or both are null.
        if (targetMembershipType !== other.targetMembershipType) {
            return false
        }

        // Character ids compare by string content, and two nulls are equal.
        return targetCharacterId == other.targetCharacterId
    }
}
