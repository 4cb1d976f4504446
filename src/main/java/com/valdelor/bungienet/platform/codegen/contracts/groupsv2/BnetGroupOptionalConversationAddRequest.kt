/*
 * Holds a request to add an optional group conversation, with a chat name and a chat security
 * setting that are both mutable and default to null. An instance can be built directly or from a
 * BnetGroupOptionalConversationAddRequestMutable. serializeToJson writes the non-null properties
 * as a JSON object, with the security setting as a number, and parseFromJson reads one back.
 * toString returns that JSON, equals compares both properties, and hashCode stores its first
 * result in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.unbescape.html.HtmlEscape

@Suppress("BooleanMethodIsAlwaysInverted", "ConstantConditionIf", "MemberVisibilityCanPrivate", "PropertyName", "RedundantIf")
class BnetGroupOptionalConversationAddRequest(
    var chatName : String? = null,
    var chatSecurity : BnetChatSecuritySetting? = null
) : BnetDataModel() {
    /**
     * Takes the mutable form's current two values, so reassigning that object's properties
     * afterwards does not change this instance.
     */
    constructor(mutable: BnetGroupOptionalConversationAddRequestMutable) : this(
        mutable.chatName,
        mutable.chatSecurity
    )

    companion object {
        // These hold the same strings as the JSON field names the serializer writes and the parser
        // matches.
        const val VALIDATED_CHATNAME = "chatName"
        const val VALIDATED_CHATSECURITY = "chatSecurity"

        private val DESERIALIZER = ClassDeserializer { jp ->
            try { parseFromJson(jp) }
            catch (ignored : Exception) { null }
        }

        // With chatName "Ops" and chatSecurity null, the result is {"chatName":"Ops"}; with both
        // null, it is {}.
        fun serializeToJson(obj : BnetGroupOptionalConversationAddRequest): String {
            val stringWriter = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(gen, obj, true)
            // Closing flushes the generator, so the writer holds the complete JSON when read.
            gen.close()
            return stringWriter.toString()
        }
        fun serializeToJson(jgen : JsonGenerator, obj : BnetGroupOptionalConversationAddRequest, writeStartAndEndObject : Boolean) {
            if (writeStartAndEndObject) {
                jgen.writeStartObject()
            }

            // A null property produces no field at all, not a JSON null.
            obj.chatName?.let { chatName ->
                jgen.writeFieldName("chatName")
                jgen.writeString(chatName)
            }

            obj.chatSecurity?.let { chatSecurity ->
                jgen.writeFieldName("chatSecurity")
                jgen.writeNumber(chatSecurity.value)
            }

            if (writeStartAndEndObject) {
                jgen.writeEndObject()
            }
        }

        // Call with the parser on START_OBJECT. Any other current token makes the method skip that
        // value and return null.
        fun parseFromJson(jp : JsonParser): BnetGroupOptionalConversationAddRequest? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var chatName : String? = null
            var chatSecurity : BnetChatSecuritySetting? = null
            
            // Loops until the matching END_OBJECT; each pass reads a field name, steps to its
            // value and stores it if the name is known.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // chatName is HTML-unescaped, so "&amp;" becomes "&". chatSecurity is read from
                // either a number or a name.
                when (fieldName) {
                    "chatName" -> chatName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "chatSecurity" -> chatSecurity = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetChatSecuritySetting.fromInt(jp.intValue) else BnetChatSecuritySetting.fromString(jp.text)
                    else -> { }
                }
        
                // Keeps the parser aligned by skipping the contents of any object or array value,
                // for instance under an unknown key.
                jp.skipChildren()
            }
            return BnetGroupOptionalConversationAddRequest(
                chatName = chatName,
                chatSecurity = chatSecurity
            )
        }
    }

    override fun toString(): String {
        return try { serializeToJson(this) }
        catch (e : Exception) { Logger.w("BnetGroupOptionalConver", "Failed to serialize "); null } ?: ""
    }

    override fun hashCode(): Int             {
        // The first call builds the hash from the current properties and stores it; every later
        // call returns that stored value.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(49, 23)
            hashCodeBuilder.append(chatName)
            // the enum value is only wrapped in a lambda that is never invoked, so it does not enter the hash
            chatSecurity?.let { { hashCodeBuilder.append(it.value) } }

            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other : Any?): Boolean {
        if (this === other) return true
        // Only an object of exactly this class can be equal; a null or any other type returns
        // false here.
        if (javaClass != other?.javaClass) return false

        other as BnetGroupOptionalConversationAddRequest

        if (chatName != other.chatName) return false
        if (chatSecurity != other.chatSecurity) return false

        return true
    }
}
