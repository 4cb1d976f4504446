/*
 * Holds a request that sets an on/off state for one item on a character, and converts it to and
 * from JSON with a Jackson streaming generator and parser. Writing skips null fields and parsing
 * leaves any absent field null, so null and missing mean the same across a round trip. toString
 * reuses the JSON writer, and equals compares state together with the inherited itemId,
 * characterId and membershipType.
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

open class BnetDestinyItemStateRequest(
    state: Boolean?,
    itemId: String?,
    characterId: String?,
    membershipType: BnetTorrinoMembershipType?,
) : BnetDestinyItemActionRequest(itemId, characterId, membershipType) {

    val state: Boolean? = state

    companion object {
        /**
         * Wraps parseFromJson so that any exception becomes null instead of propagating, including
         * the one thrown by it!! for a null parser or by booleanValue on a non-boolean state
         * token.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Builds a standalone JSON object string; with state=true, itemId="42" and the rest null,
         * the result is {"state":true,"itemId":"42"}.
         */
        fun serializeToJson(obj: BnetDestinyItemStateRequest): String {
            val sw = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jgen, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter; reading sw
            // before this could return a truncated document.
            jgen.close()
            return sw.toString()
        }

        /**
         * With wrapObject false only the field pairs are written, so a caller that has already
         * opened an object can add these fields to it and close it itself.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyItemStateRequest, wrapObject: Boolean) {
            if (wrapObject) { jgen.writeStartObject() }
            obj.state?.let {
                jgen.writeFieldName("state")
                jgen.writeBoolean(it)
            }
            obj.itemId?.let {
                jgen.writeFieldName("itemId")
                jgen.writeString(it)
            }
            obj.characterId?.let {
                jgen.writeFieldName("characterId")
                jgen.writeString(it)
            }
            // The enum is always written as its numeric value, although parseFromJson also accepts
            // a text form.
            obj.membershipType?.let {
                jgen.writeFieldName("membershipType")
                jgen.writeNumber(it.value)
            }
            if (wrapObject) { jgen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemStateRequest? {
            // the parser must be positioned at the start of this class's object
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var state: Boolean? = null
            var itemId: String? = null
            var characterId: String? = null
            var membershipType: BnetTorrinoMembershipType? = null

            // iterate through all the inner fields
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value, so the branches below read the value
                // token.
                jp.nextToken()

                // Names not listed here match no branch and their values are dropped, so unknown
                // fields are tolerated.
                when (fieldName) {
                    "state" -> {
                        state = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                    "itemId" -> {
                        itemId =
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // Text is HTML-unescaped on read but written back unchanged,
                                    // so "&amp;" parses to "&".
                                    HtmlEscape.unescapeHtml(jp.getText())
                                }
                    }
                    "characterId" -> {
                        characterId =
                                if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    HtmlEscape.unescapeHtml(jp.getText())
                                }
                    }
                    "membershipType" -> {
                        // Accepts either a number or a text token, so the JSON may carry the
                        // membership type as its integer value or as text passed to fromString.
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
                // For an object or array value this moves past its matching end token, keeping the
                // loop on the next field name; for a scalar value it does nothing.
                jp.skipChildren()
            }

            // Any field that never appeared in the object is still null here.
            return BnetDestinyItemStateRequest(state, itemId, characterId, membershipType)
        }
    }

    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (ex: Exception) {
            // A serialization failure is logged and reported as an empty string rather than
            // thrown.
            Logger.w("BnetDestinyItemStateReq", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        // The hash is built once and stored in m_hashCode, so later calls return the stored value
        // without reading the fields again.
        if (m_hashCode == null) {
            val hcb = HashCodeBuilder(81, 25)
            hcb.append(state)
            hcb.append(itemId)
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

        // Comparing exact runtime classes means a subclass instance is never equal to an instance
        // of this class, even when every field matches.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyItemStateRequest

        if (state != that.state) {
            return false
        }
        if (itemId != that.itemId) {
            return false
        }
        if (characterId != that.characterId) {
            return false
        }

        return membershipType == that.membershipType
    }
}
