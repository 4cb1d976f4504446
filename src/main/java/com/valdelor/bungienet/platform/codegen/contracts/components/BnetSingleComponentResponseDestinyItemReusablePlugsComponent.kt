/*
 * Pairs an optional reusable plugs component with the privacy setting and disabled flag from
 * BnetComponentResponse, and handles its JSON conversion through Jackson's streaming API.
 * Serialization in the companion skips unset fields, and toString delegates to it so an instance
 * prints as JSON. parseFromJson walks one JSON object, reading data, privacy and disabled and
 * ignoring any other key, with privacy taken from either a numeric or a string token. equals
 * checks all three fields, and hashCode keeps its first result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemReusablePlugsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyItemReusablePlugsComponent(
        val data: BnetDestinyItemReusablePlugsComponent?,
        privacy: BnetComponentPrivacySetting?,
        disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {

    /**
     * Any exception from serialization is logged and an empty string is returned, so printing an
     * instance does not throw that exception.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        return m_hashCode ?: run {
            // Both seeds have to be odd and non-zero, because HashCodeBuilder rejects other values
            // with IllegalArgumentException.
            val builder = HashCodeBuilder(29, 67)
            builder.append(data)
            // The privacy lambda is created but never invoked, so privacy does not affect the hash
            privacy?.let { { builder.append(it.value) } }
            builder.append(disabled)
            // Caching in m_hashCode means the builder runs only on the first call.
            builder.build().also { m_hashCode = it }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check means a subclass instance is never equal to a base instance, even
        // with identical fields, so equals stays symmetric.
        if (javaClass != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyItemReusablePlugsComponent
        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }

    companion object {

        fun serializeToJson(obj: BnetSingleComponentResponseDestinyItemReusablePlugsComponent): String {
            val output = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(output)

            serializeToJson(jsonGenerator, obj, true)

            // The generator buffers its writes, and closing it pushes them into the StringWriter
            // before output is read.
            jsonGenerator.close()
            return output.toString()
        }

        /**
         * Passing writeStartAndEnd as false emits just the three fields, for embedding in an
         * object the caller opens and closes.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetSingleComponentResponseDestinyItemReusablePlugsComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }

            // A null field produces no key at all, which parsing reads back as null just as it
            // would an explicit null.
            val data = obj.data
            if (data != null) {
                jsonGenerator.writeFieldName("data")
                BnetDestinyItemReusablePlugsComponent.serializeToJson(jsonGenerator, data, true)
            }
            val privacy = obj.privacy
            if (privacy != null) {
                jsonGenerator.writeFieldName("privacy")
                // The enum is stored as its number; parsing turns it back with fromInt, and also
                // accepts a string through fromString.
                jsonGenerator.writeNumber(privacy.value)
            }
            val disabled = obj.disabled
            if (disabled != null) {
                jsonGenerator.writeFieldName("disabled")
                jsonGenerator.writeBoolean(disabled)
            }

            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }

        @Suppress("DuplicatedCode")
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyItemReusablePlugsComponent? {
            // This is a precondition: the current token must be the object's START_OBJECT,
            // otherwise the value is skipped and null is returned instead of a partial result.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data: BnetDestinyItemReusablePlugsComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // The loop ends at this object's END_OBJECT; for example {"privacy":1,"extra":[2,3]}
            // sets privacy from fromInt(1), leaves data and disabled null, and ignores extra.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                when (name) {
                    "data" -> data = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { BnetDestinyItemReusablePlugsComponent.parseFromJson(jp) }
                    "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text) }
                    "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.booleanValue }
                    else -> {}
                }

                // For a value that opens an object or array, this skips to its matching end, so an
                // ignored nested value is consumed before the next field name is read.
                jp.skipChildren()
            }

            return BnetSingleComponentResponseDestinyItemReusablePlugsComponent(data, privacy, disabled)
        }

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetSingleComponentResponseDestinyItemReusablePlugsComponent.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
    }
}
