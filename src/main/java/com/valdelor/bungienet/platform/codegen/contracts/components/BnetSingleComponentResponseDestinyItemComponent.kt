/*
 * Pairs one item component with the privacy and disabled values kept by BnetComponentResponse, and
 * reads and writes that triple as JSON through Jackson's streaming API. parseFromJson collects the
 * fields into locals and constructs a fresh instance from them. serializeToJson emits the non-null
 * fields in a fixed order: data, privacy, then disabled. equals compares the same three fields,
 * while hashCode caches its result in m_hashCode after the first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Here data is read-only and no argument has a default, so callers must pass all three, possibly
 * as null.
 */
open class BnetSingleComponentResponseDestinyItemComponent(
    val data: BnetDestinyItemComponent?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?) : BnetComponentResponse(privacy, disabled) {

    override fun toString(): String {
        var jsonString: String? = null
        try {
            // Serialization errors are caught and logged, and the method falls back to an empty
            // string, so toString never throws from here.
            jsonString = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
        }

        return jsonString ?: ""
    }

    override fun hashCode(): Int {
        // A stored m_hashCode short-circuits the computation; only the first call builds the hash.
        var hashCode = m_hashCode
        if (hashCode != null) {
            return hashCode
        }

        // Here 63 is the builder's starting value and 61 its multiplier.
        val builder = HashCodeBuilder(63, 61)
        builder.append(data)
        // The privacy lambda is created but never invoked, so privacy does not feed the hash
        privacy?.let { { builder.append(it.value) } }
        builder.append(disabled)
        hashCode = builder.build()
        m_hashCode = hashCode
        return hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact runtime class must match, so subclasses of this open class are never equal to
        // a base instance.
        if (javaClass != other?.javaClass) return false

        val otherValue = other as BnetSingleComponentResponseDestinyItemComponent

        if (data != otherValue.data) return false
        if (privacy != otherValue.privacy) return false
        if (disabled != otherValue.disabled) return false

        return true
    }

    companion object {
        /**
         * Any parse exception, or a null parser failing it!!, is turned into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetSingleComponentResponseDestinyItemComponent> {
            try {
                parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetSingleComponentResponseDestinyItemComponent): String {
            val sw = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(generator, obj, true)

            // The generator buffers its output, so closing it is what pushes the text into sw
            // before toString reads it.
            generator.close()

            return sw.toString()
        }

        /**
         * With writeStartAndEnd true the fields are wrapped in their own braces; with false they
         * are appended to whatever object the generator is currently writing.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyItemComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // When data is null, continue exits this one-pass loop, so the "data" key is left out
            // entirely.
            do {
                val dataVal = obj.data ?: continue

                generator.writeFieldName("data")
                BnetDestinyItemComponent.serializeToJson(generator, dataVal, true)
            } while (false)

            do {
                val privacyVal = obj.privacy ?: continue

                generator.writeFieldName("privacy")
                // The setting is written as its int value, for example {"privacy":1} when value is
                // 1.
                generator.writeNumber(privacyVal.value)
            } while (false)

            do {
                val disabledVal = obj.disabled ?: continue

                generator.writeFieldName("disabled")
                generator.writeBoolean(disabledVal)
            } while (false)

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyItemComponent? {
            // Anything other than an object start is skipped with its children and produces null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data: BnetDestinyItemComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            do {
                // Stops at END_OBJECT; otherwise the current token is a field name.
                val jp_token = jp.nextToken()
                if (jp_token == JsonToken.END_OBJECT) {
                    break
                }

                val fieldname = jp.currentName
                // Advances to the value token, which may be VALUE_NULL, a number, a string, a
                // boolean or a nested object.
                jp.nextToken()

                when (fieldname) {
                    "data" -> data = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemComponent.parseFromJson(jp)
                    "privacy" -> privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text))
                    "disabled" -> disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // Skips the body of any object or array value that was not consumed above; for
                // scalars and END_OBJECT it is a no-op.
                jp.skipChildren()
            } while (true)

            // Absent fields stay null, so {} yields an instance whose three fields are all null.
            return BnetSingleComponentResponseDestinyItemComponent(data, privacy, disabled)
        }
    }
}
