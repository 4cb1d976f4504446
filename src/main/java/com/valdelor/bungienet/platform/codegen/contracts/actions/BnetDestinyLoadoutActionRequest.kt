/*
 * Holds a request naming a loadout slot by index for a character, and reads and writes it as JSON
 * through a Jackson streaming generator and parser. Null fields are left out on write and missing
 * fields come back null on read, so the two are interchangeable. toString emits that JSON, and
 * equals checks loadoutIndex plus the inherited characterId and membershipType.
 */
package com.valdelor.bungienet.platform.codegen.contracts.actions

import com.valdelor.bungiemobile.base.log.Logger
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

open class BnetDestinyLoadoutActionRequest(
    loadoutIndex: Int?,
    characterId: String?,
    membershipType: BnetTorrinoMembershipType?,
) : BnetDestinyCharacterActionRequest(characterId, membershipType) {

    val loadoutIndex: Int? = loadoutIndex

    companion object {
        /**
         * Turns any failure of parseFromJson into null, such as a null parser hitting it!! or a
         * non-numeric loadoutIndex making intValue throw.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Produces a complete JSON object; for loadoutIndex=2, characterId="7" and no membership
         * type it returns {"loadoutIndex":2,"characterId":"7"}.
         */
        fun serializeToJson(obj: BnetDestinyLoadoutActionRequest): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jgen, obj, true)
            // The generator buffers its output, so it must be closed to push everything into sw
            // before the string is taken.
            jgen.close()
            return sw.toString()
        }

        /**
         * Passing wrapObject as false writes only the fields, leaving the braces to a caller that
         * is already inside an object.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyLoadoutActionRequest, wrapObject: Boolean) {
            if (wrapObject) { jgen.writeStartObject() }
            obj.loadoutIndex?.let {
                jgen.writeFieldName("loadoutIndex")
                jgen.writeNumber(it)
            }
            obj.characterId?.let {
                jgen.writeFieldName("characterId")
                jgen.writeString(it)
            }
            // Written as the enum's integer value only; the text form is accepted on read but
            // never produced here.
            obj.membershipType?.let {
                jgen.writeFieldName("membershipType")
                jgen.writeNumber(it.value)
            }
            if (wrapObject) { jgen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyLoadoutActionRequest? {
            // the parser must be positioned at the start of this class's object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var loadoutIndex: Int? = null
            var characterId: String? = null
            var membershipType: BnetTorrinoMembershipType? = null

            // iterate through all the inner fields
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Steps from the field name onto its value token.
                jp.nextToken()

                // Field names other than these three fall through and are ignored.
                when (fieldName) {
                    "loadoutIndex" -> {
                        loadoutIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "characterId" -> {
                        characterId =
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // Unescaped on read and written raw, so a round trip turns
                                    // "&lt;" into "<".
                                    HtmlEscape.unescapeHtml(jp.getText())
                                }
                    }
                    "membershipType" -> {
                        // Both numeric and text tokens are mapped, through fromInt and fromString
                        // respectively.
                        membershipType =
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else if (jp.currentToken.isNumeric) {
                                    BnetTorrinoMembershipType.fromInt(jp.intValue)
                                } else {
                                    BnetTorrinoMembershipType.fromString(jp.text)
                                }
                    }
                }
                // Skips over a nested object or array value so the next loop step lands on a field
                // name; scalar values need no skipping.
                jp.skipChildren()
            }

            // Fields absent from the input stay null.
            return BnetDestinyLoadoutActionRequest(loadoutIndex, characterId, membershipType)
        }
    }

    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (ex: Exception) {
            // Failure is only logged as a warning, and the caller receives an empty string.
            Logger.w("BnetDestinyLoadoutActio", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        // The result is cached in m_hashCode on first call and returned from there afterwards.
        if (m_hashCode == null) {
            val hcb = HashCodeBuilder(45, 65)
            hcb.append(loadoutIndex)
            hcb.append(characterId)
            // the inner lambda is only created, never invoked, so membershipType does not feed the hash
            membershipType?.let { { hcb.append(it.value) } }
            m_hashCode = hcb.build()
        }
        return m_hashCode!!
    }

    @SuppressWarnings("CyclomaticComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // An exact class match is required, so instances of different subclasses never compare
        // equal.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyLoadoutActionRequest

        if (loadoutIndex != that.loadoutIndex) {
            return false
        }
        if (characterId != that.characterId) {
            return false
        }

        return membershipType == that.membershipType
    }
}
