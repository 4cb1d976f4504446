/*
 * Holds an optional edit to a group chat as three nullable fields and converts it to and from JSON
 * with Jackson's streaming API. serializeToJson writes only the fields that are set, and
 * parseFromJson rebuilds an instance from an object token by token. A null field and an absent key
 * therefore look the same after a round trip. toString, equals and hashCode all work from the same
 * three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape
import java.io.IOException
import java.io.StringWriter

class BnetGroupOptionalConversationEditRequest(
    var chatEnabled: Boolean? = null,
    var chatName: String? = null,
    var chatSecurity: BnetChatSecuritySetting? = null
) : BnetDataModel() {
    constructor(mutable: BnetGroupOptionalConversationEditRequestMutable) : this(
        mutable.chatEnabled,
        mutable.chatName,
        mutable.chatSecurity
    )

    companion object {
        // Holds the same text as the JSON key that serializeToJson writes and parseFromJson
        // matches for chatName.
        const val VALIDATED_CHATNAME = "chatName"

        // Wraps parseFromJson so that any exception, including IOException, yields null instead of
        // escaping.
        private val DESERIALIZER = ClassDeserializer { jp -> try { parseFromJson(jp) } catch(e : Exception) { null } }

        fun serializeToJson(obj: BnetGroupOptionalConversationEditRequest): String {
            val sw = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupOptionalConversationEditRequest.serializeToJson(jsonGen, obj, true)
            // Closing the generator flushes its buffered output into sw, so reading sw before this
            // could return partial JSON.
            jsonGen.close()
            return sw.toString()
        }

        // With canWriteObject false only the field pairs are written, so a caller that has already
        // opened an object can put these fields inside it.
        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetGroupOptionalConversationEditRequest, canWriteObject: Boolean) {
            if (canWriteObject) {
                jsonGen.writeStartObject()
            }

            obj.chatEnabled?.let {
                jsonGen.writeFieldName("chatEnabled")
                jsonGen.writeBoolean(it)
            }

            obj.chatName?.let {
                jsonGen.writeFieldName("chatName")
                jsonGen.writeString(it)
            }

            obj.chatSecurity?.let {
                jsonGen.writeFieldName("chatSecurity")
                // The enum is written as its integer value, which parseFromJson reads back through
                // its isNumeric branch.
                jsonGen.writeNumber(it.value)
            }

            if (canWriteObject) {
                jsonGen.writeEndObject()
            }
        }


        // Deserialization / Parsing

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser) : BnetGroupOptionalConversationEditRequest? {
            // The parser must already sit on START_OBJECT; on any other token skipChildren passes
            // over an array or object whole, or does nothing on a scalar, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var chatEnabled : Boolean? = null
            var chatName : String? = null
            var chatSecurity : BnetChatSecuritySetting? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (name != null) {
                    when (name) {
                        "chatEnabled" -> {
                            chatEnabled = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                jp.booleanValue
                            }
                        }

                        "chatName" -> {
                            chatName = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else {
                                // Entities are decoded on read, e.g. "&amp;" becomes "&".
                                // serializeToJson writes the string unchanged.
                                HtmlEscape.unescapeHtml(jp.text)
                            }
                        }

                        "chatSecurity" -> {
                            chatSecurity = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                null
                            } else if (jp.currentToken.isNumeric) {
                                BnetChatSecuritySetting.fromInt(jp.intValue)
                            } else {
                                BnetChatSecuritySetting.fromString(jp.text)
                            }
                        }
                    }
                }

                // For an unmatched key whose value is an object or array, this skips to its
                // closing token so that the next nextToken lands on the following key; in
                // {"x":{"y":1},"chatName":"a"} the inner object is passed over.
                jp.skipChildren()
            }

            return BnetGroupOptionalConversationEditRequest(
                chatEnabled,chatName,chatSecurity
            )
        }
    }

    override fun toString(): String {
        // If serialization throws, a warning is logged and an empty string is returned.
        return try { serializeToJson(this) } catch(e: Exception) { Logger.w("BnetGroupOptionalConver", "Failed to serialize "); "" }
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode, and later calls return
        // the stored value.
        var result = m_hashCode
        if (result == null) {
            // The hash starts at 57; each field multiplies it by 29 and adds its own hash, and a
            // null field adds nothing, so with all three null the result is 57 × 29³ = 1,390,173.
            result = HashCodeBuilder(57, 29)
                .append(chatEnabled)
                .append(chatName)
                .append(chatSecurity)
                .build()

            m_hashCode = result
        }

        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so a subclass instance is never equal to this
        // one.
        if (other == null || this.javaClass != other.javaClass) return false

        val other = other as BnetGroupOptionalConversationEditRequest
        if (this.chatEnabled != other.chatEnabled) return false
        if (this.chatName != other.chatName) return false
        if (this.chatSecurity != other.chatSecurity) return false

        return true
    }
}
