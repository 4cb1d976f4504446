/*
 * Holds one optional accepted flag for answering a fireteam application and converts it to and
 * from JSON with Jackson's streaming API. serializeToJson writes the flag only when it is set, and
 * parseFromJson reads it back from a parser that already sits on the object's opening token.
 * toString, hashCode and equals are all built on that single field.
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

open class BnetDestinyFireteamFinderRespondToApplicationRequest constructor(
    accepted: Boolean?)
: BnetDataModel()
{
    val accepted: Boolean? = accepted

    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            // The literal is 23 characters long, so the substring keeps all of it as the log tag;
            // on failure toString returns an empty string instead of throwing.
            val className = "BnetDestinyFireteamFind".substring(0, Math.min(23, "BnetDestinyFireteamFind".length))
            Logger.w(className, "Failed to serialize ")
            ""
        }

    }

    override fun hashCode(): Int {
        // The hash is built on the first call and kept in the inherited m_hashCode, so later calls
        // skip the builder.
        if (m_hashCode == null) {
            val hb = HashCodeBuilder(77, 27)
            hb.append(accepted)
            m_hashCode = hb.build()
        }
        return m_hashCode!!
    }

    override fun equals(obj: kotlin.Any?): Boolean {
        if (obj === this) {
            return true
        }
        // Comparing runtime classes means a null argument or an instance of a subclass is never
        // equal to this one.
        if (javaClass != obj?.javaClass) {
            return false
        }
        val that = obj as BnetDestinyFireteamFinderRespondToApplicationRequest
        if (accepted != that.accepted) { return false }
        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyFireteamFinderRespondToApplicationRequest): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            jg.close()
            return sw.toString()
        }

        /**
         * With writeStartAndEnd false only the field is written, so a caller can place it inside
         * an object it has already opened and will close itself.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyFireteamFinderRespondToApplicationRequest, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) { jg.writeStartObject() }
            val local_accepted: Boolean? = obj.accepted
            // A null accepted writes no key at all, so the output is {} and parses back to null.
            if (local_accepted != null) {
                jg.writeFieldName("accepted")
                jg.writeBoolean((local_accepted as Boolean?)!!)
            }
            if (writeStartAndEnd) { jg.writeEndObject() }
        }

        /**
         * Wraps parseFromJson so that any failure becomes null, for example when booleanValue
         * throws on a non-boolean accepted value.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyFireteamFinderRespondToApplicationRequest?> { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFireteamFinderRespondToApplicationRequest? {
            // A token that is not an object, such as an array or a scalar, is skipped with its
            // children and gives null instead of an instance.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var accepted: Boolean? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val coreProp = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                when (coreProp) {
                    "accepted" -> accepted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // This does nothing for scalars; for an object or array under an unknown key it
                // moves to the matching close token, so the loop's next token is the following
                // field name.
                jp.skipChildren()
            }
            return BnetDestinyFireteamFinderRespondToApplicationRequest(accepted)
        }
    }
}
