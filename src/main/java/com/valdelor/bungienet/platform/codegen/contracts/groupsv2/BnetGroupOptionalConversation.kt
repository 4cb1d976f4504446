/*
 * Holds the settings of a group's optional conversation: group and conversation ids, whether chat
 * is on, its name and its security setting. The properties are read-only and may each be null.
 * serializeToJson emits only the non-null ones. parseFromJson rebuilds an instance from a JSON
 * object, and the public DESERIALIZER exposes that parser to code that works through
 * ClassDeserializer. toString yields the JSON form, equals compares all five properties, and
 * hashCode caches its result in the inherited m_hashCode.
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
class BnetGroupOptionalConversation(
    val groupId : String?,
    val conversationId : String?,
    val chatEnabled : Boolean?,
    val chatName : String?,
    val chatSecurity : BnetChatSecuritySetting?
) : BnetDataModel() {
    companion object {
        /**
         * Adapts parseFromJson to the ClassDeserializer interface. Any exception thrown while
         * parsing becomes a null result instead of propagating.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try { parseFromJson(jp) }
            catch (ignored : Exception) { null }
        }

        /**
         * For groupId "12" and chatEnabled true, with the rest null, the output is
         * {"groupId":"12","chatEnabled":true}.
         */
        fun serializeToJson(obj : BnetGroupOptionalConversation): String {
            val stringWriter = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes buffered output into stringWriter before it is read.
            gen.close()
            return stringWriter.toString()
        }
        /**
         * With writeStartAndEndObject false, only the field pairs are written, so a caller can
         * merge them into an object it opened itself.
         */
        fun serializeToJson(jgen : JsonGenerator, obj : BnetGroupOptionalConversation, writeStartAndEndObject : Boolean) {
            if (writeStartAndEndObject) {
                jgen.writeStartObject()
            }

            obj.groupId?.let { groupId ->
                jgen.writeFieldName("groupId")
                jgen.writeString(groupId)
            }

            obj.conversationId?.let { conversationId ->
                jgen.writeFieldName("conversationId")
                jgen.writeString(conversationId)
            }

            // Only null is skipped, so a false chatEnabled is still written as a JSON boolean.
            obj.chatEnabled?.let { chatEnabled ->
                jgen.writeFieldName("chatEnabled")
                jgen.writeBoolean(chatEnabled)
            }

            obj.chatName?.let { chatName ->
                jgen.writeFieldName("chatName")
                jgen.writeString(chatName)
            }

            obj.chatSecurity?.let { chatSecurity ->
                jgen.writeFieldName("chatSecurity")
                // The security setting goes out as its numeric value rather than its name.
                jgen.writeNumber(chatSecurity.value)
            }

            if (writeStartAndEndObject) {
                jgen.writeEndObject()
            }
        }

        /**
         * The parser must already sit on START_OBJECT. Otherwise the current value and any
         * children are skipped and null is returned, leaving the parser past that value.
         */
        fun parseFromJson(jp : JsonParser): BnetGroupOptionalConversation? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var groupId : String? = null
            var conversationId : String? = null
            var chatEnabled : Boolean? = null
            var chatName : String? = null
            var chatSecurity : BnetChatSecuritySetting? = null
            
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // String fields are HTML-unescaped, so "&lt;b&gt;" becomes "<b>". chatEnabled must
                // be a JSON boolean, or parsing throws. chatSecurity is read from either a number
                // or a name.
                when (fieldName) {
                    "groupId" -> groupId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "conversationId" -> conversationId = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "chatEnabled" -> chatEnabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "chatName" -> chatName = if (jp.currentToken == JsonToken.VALUE_NULL) null else HtmlEscape.unescapeHtml(jp.text)
                    "chatSecurity" -> chatSecurity = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetChatSecuritySetting.fromInt(jp.intValue) else BnetChatSecuritySetting.fromString(jp.text)
                    else -> { }
                }
        
                // For an unknown field whose value is an object or array, this skips its whole
                // contents so the next nextToken reaches a field name; on scalar values it does
                // nothing.
                jp.skipChildren()
            }
            return BnetGroupOptionalConversation(
                groupId = groupId,
                conversationId = conversationId,
                chatEnabled = chatEnabled,
                chatName = chatName,
                chatSecurity = chatSecurity
            )
        }
    }

    override fun toString(): String {
        // Failures are logged and mapped to an empty string, so callers of toString never see an
        // exception.
        return try { serializeToJson(this) }
        catch (e : Exception) { Logger.w("BnetGroupOptionalConver", "Failed to serialize "); null } ?: ""
    }

    override fun hashCode(): Int             {
        // Computed on the first call and stored; later calls return the stored value without
        // rehashing.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(79, 21)
            hashCodeBuilder.append(groupId)
            hashCodeBuilder.append(conversationId)
            hashCodeBuilder.append(chatEnabled)
            hashCodeBuilder.append(chatName)
            // the enum value is only wrapped in a lambda that is never invoked, so it does not enter the hash
            chatSecurity?.let { { hashCodeBuilder.append(it.value) } }

            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other : Any?): Boolean {
        if (this === other) return true
        // Requires an identical runtime class, so a subclass instance is never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as BnetGroupOptionalConversation

        // Properties are compared in declaration order, and the first mismatch returns false;
        // strings compare by content.
        if (groupId != other.groupId) return false
        if (conversationId != other.conversationId) return false
        if (chatEnabled != other.chatEnabled) return false
        if (chatName != other.chatName) return false
        if (chatSecurity != other.chatSecurity) return false

        return true
    }
}
