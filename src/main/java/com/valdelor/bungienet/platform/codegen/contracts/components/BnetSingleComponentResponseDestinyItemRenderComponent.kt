/*
 * Holds an optional item render component together with the privacy setting and disabled flag kept
 * by BnetComponentResponse, and converts the whole response to and from JSON with a Jackson
 * streaming generator and parser. The companion's serializeToJson writes only the fields that are
 * set, and toString reuses it, so an instance prints as its JSON form. parseFromJson reads the
 * same three keys back and accepts privacy as either a number or a string. equals compares all
 * three fields, while hashCode computes once and caches in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemRenderComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyItemRenderComponent(
        val data: BnetDestinyItemRenderComponent?,
        privacy: BnetComponentPrivacySetting?,
        disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {

    /**
     * A serialization failure is caught, logged as a warning and replaced by an empty string, so
     * callers of toString do not see the exception.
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
            // HashCodeBuilder throws IllegalArgumentException for zero or even seeds, so both
            // numbers must stay odd.
            val builder = HashCodeBuilder(55, 79)
            builder.append(data)
            // The privacy lambda is created but never invoked, so privacy does not affect the hash
            privacy?.let { { builder.append(it.value) } }
            builder.append(disabled)
            // The value is stored in m_hashCode, so later calls return it without rebuilding.
            builder.build().also { m_hashCode = it }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes instead of using an is check means an instance of a subclass
        // of this open class never equals a plain instance, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyItemRenderComponent
        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }

    companion object {

        fun serializeToJson(obj: BnetSingleComponentResponseDestinyItemRenderComponent): String {
            val output = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(output)

            serializeToJson(jsonGenerator, obj, true)

            // Closing the generator flushes its buffered output into the StringWriter; reading
            // output before this could return partial JSON.
            jsonGenerator.close()
            return output.toString()
        }

        /**
         * With writeStartAndEnd false only the fields are written, so a caller can add them to an
         * object it has already opened and will close itself.
         */
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetSingleComponentResponseDestinyItemRenderComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }

            // Null fields are omitted rather than written as JSON null; parseFromJson treats a
            // missing key and a null value the same way.
            val data = obj.data
            if (data != null) {
                jsonGenerator.writeFieldName("data")
                BnetDestinyItemRenderComponent.serializeToJson(jsonGenerator, data, true)
            }
            val privacy = obj.privacy
            if (privacy != null) {
                jsonGenerator.writeFieldName("privacy")
                // Privacy is written as its numeric value, which parseFromJson reads back through
                // fromInt.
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
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyItemRenderComponent? {
            // The parser must already sit on this object's START_OBJECT; any other current token,
            // such as a scalar or an array, is skipped and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data: BnetDestinyItemRenderComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            // Each pass reads one field name, steps to its value and assigns it; absent keys leave
            // their variable null, so {"disabled":true} yields null data, null privacy and
            // disabled true.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                when (name) {
                    "data" -> data = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { BnetDestinyItemRenderComponent.parseFromJson(jp) }
                    "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text) }
                    "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.booleanValue }
                    else -> {}
                }

                // When the current token opens an object or array this skips its whole subtree, so
                // an unknown key with a nested value cannot leave the loop inside it; on a scalar
                // it does nothing.
                jp.skipChildren()
            }

            return BnetSingleComponentResponseDestinyItemRenderComponent(data, privacy, disabled)
        }

        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                BnetSingleComponentResponseDestinyItemRenderComponent.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }
    }
}
