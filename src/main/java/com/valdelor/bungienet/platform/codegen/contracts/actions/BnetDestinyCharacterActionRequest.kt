/*
 * Models a request aimed at one character: an optional characterId plus the membershipType
 * inherited from BnetDestinyActionRequest, and BnetDestinyBuyItemRequest extends it with purchase
 * fields. It serializes both fields into one flat JSON object and parses them back from a parser
 * placed on an opening brace. It also gives equality on both fields and a cached hash. characterId
 * is HTML-unescaped when read but written as is.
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

/**
 * characterId is a mutable property, while the membership type is handed to the parent constructor
 * and stored there.
 */
open class BnetDestinyCharacterActionRequest(
    var characterId: String?,
    type: BnetTorrinoMembershipType?
): BnetDestinyActionRequest(type) {
    companion object {
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyCharacterActionRequest): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With start false the two fields are added to an object the caller already opened and
         * must close.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyCharacterActionRequest, start: Boolean) {
            if (start) {
                generator.writeStartObject()
            }
            if (obj.characterId != null) {
                generator.writeFieldName("characterId")
                generator.writeString(obj.characterId)
            }
            if (obj.membershipType != null) {
                generator.writeFieldName("membershipType")
                generator.writeNumber(obj.membershipType!!.value)
            }
            if (start) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyCharacterActionRequest? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var characterId: String? = null
            var membershipType: BnetTorrinoMembershipType? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if ("characterId" == fieldName) {
                    // JSON null gives null; any other value token is read by its text and
                    // HTML-unescaped, so a number becomes its decimal string.
                    characterId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                } else if ("membershipType" == fieldName) {
                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                        membershipType = null
                    } else if (jp.currentToken.isNumeric) {
                        membershipType = BnetTorrinoMembershipType.fromInt(jp.intValue)
                    } else {
                        membershipType = BnetTorrinoMembershipType.fromString(jp.text)
                    }
                }

                // Keeps the loop aligned on field names when a value is a nested object or array.
                jp.skipChildren()
            }

            return BnetDestinyCharacterActionRequest(characterId, membershipType)
        }
    }

    /**
     * Returns the JSON text, or the empty string with a logged warning if serialization throws.
     */
    override fun toString(): String {
        var result: String? = ""
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyCharacterAct", "Failed to serialize ")
        }

        return result ?: ""
    }

    override fun hashCode(): Int {
        if (m_hashCode == null) {
            // The builder starts at 35 and multiplies by 23 for each appended value before adding
            // its hash; after a null characterId the running total is 35 * 23 = 805. The value is
            // kept in m_hashCode for later calls.
            val builder = HashCodeBuilder(35, 23)
            builder.append(characterId)
            membershipType?.let { { builder.append(it.value) } }
            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Runtime class must match exactly, so instances of the parent or of
        // BnetDestinyBuyItemRequest never compare equal to this type.
        if (other?.javaClass != javaClass) {
            return false
        }

        val cmp = other as BnetDestinyCharacterActionRequest
        if (this.characterId != cmp.characterId) {
            return false
        }
        if (this.membershipType != cmp.membershipType) {
            return false
        }

        return true
    }
}
