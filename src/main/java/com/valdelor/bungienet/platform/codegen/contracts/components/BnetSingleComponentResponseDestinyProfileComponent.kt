/*
 * Wraps a profile component with the inherited privacy setting and disabled flag, and maps it to
 * and from JSON through Jackson's streaming parser and generator. Every constructor argument
 * defaults to null, so an empty instance can be built and data assigned later. parseFromJson
 * collects the three fields in any order and constructs the result once the object closes.
 * serializeToJson emits only non-null fields, and toString reuses it. hashCode caches its result
 * in the inherited m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.profiles.BnetDestinyProfileComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetSingleComponentResponseDestinyProfileComponent(
    public var data: BnetDestinyProfileComponent? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of different runtime classes, subclasses included, are never equal.
        if (javaClass != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyProfileComponent

        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }

    override fun hashCode(): Int {
        // A null m_hashCode means no hash has been built yet; once it is set, the fields are not
        // read again.
        var hash = m_hashCode
        if (hash == null) {
            val builder = HashCodeBuilder(73, 85)
            builder.append(data)
            // The inner lambda is only created, never invoked, so privacy does not feed the hash.
            privacy?.let { { builder.append(it.value) } }
            builder.append(disabled)
            hash = builder.build()
            m_hashCode = hash
        }

        return hash
    }

    companion object {
        /**
         * Delegates to parseFromJson and maps any thrown exception, such as a malformed value or a
         * null parser hitting it!!, to null.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                BnetSingleComponentResponseDestinyProfileComponent.parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser) : BnetSingleComponentResponseDestinyProfileComponent? {
            // Anything other than an opening brace is skipped whole when it is an array or object,
            // and the method returns null without building an instance.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data : BnetDestinyProfileComponent? = null
            var privacy : BnetComponentPrivacySetting? = null
            var disabled : Boolean? = null

            // The first nextToken moves onto a field name and the second onto its value. Fields
            // not present keep null, and a later duplicate overwrites an earlier one.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                when (fieldName) {
                    null -> {}
                    "data" -> {
                        data = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProfileComponent.parseFromJson(jp)
                    }
                    "privacy" -> {
                        // For example, a token 2 is passed to fromInt(2), while a string token is
                        // passed by its text to fromString.
                        privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text)
                    }
                    "disabled" -> {
                        // booleanValue accepts only true or false tokens, so any other non-null
                        // value throws out of this method.
                        disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // Skips the nested content of an unknown field's object or array value so the loop
                // stays on this object's fields.
                jp.skipChildren()
            }

            return BnetSingleComponentResponseDestinyProfileComponent(data, privacy, disabled)
        }

        public fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyProfileComponent, writeStartEnd : Boolean) {
            // With false, only the field entries are written, for a caller that manages the
            // enclosing braces.
            if (writeStartEnd) {
                generator.writeStartObject()
            }

            obj.data?.let {
                generator.writeFieldName("data")
                BnetDestinyProfileComponent.serializeToJson(generator, it, true)
            }
            // The enum is stored by its numeric value, matching the numeric branch of
            // parseFromJson.
            obj.privacy?.let {
                generator.writeFieldName("privacy")
                generator.writeNumber(it.value)
            }
            obj.disabled?.let {
                generator.writeFieldName("disabled")
                generator.writeBoolean(it)
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        public fun serializeToJson(obj: BnetSingleComponentResponseDestinyProfileComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            this.serializeToJson(generator, obj, true)
            // Writes any buffered output into the StringWriter before its contents are read.
            generator.close()

            return writer.toString()
        }
    }

    override public fun toString(): String {
        // Returns an empty string after logging a warning if serialization throws, rather than
        // letting toString fail.
        try {
            return BnetSingleComponentResponseDestinyProfileComponent.serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            return ""
        }
    }
}
