/*
 * Reads and writes the JSON form of a component response holding an optional item-sockets payload,
 * plus the privacy and disabled values kept by BnetComponentResponse. parseFromJson builds an
 * instance from a Jackson parser and hands the nested payload to
 * BnetDestinyItemSocketsComponent.parseFromJson. serializeToJson does the reverse, and toString,
 * hashCode and equals are built on the same three values.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemSocketsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyItemSocketsComponent(
    val data: BnetDestinyItemSocketsComponent?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {
    companion object {
        /**
         * Wraps parseFromJson so that any exception, IOException included, yields null instead of
         * propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetSingleComponentResponseDestinyItemSocketsComponent> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyItemSocketsComponent? {
            // The parser must already sit on START_OBJECT; for any other token skipChildren passes
            // over a whole array or object (a scalar is left as is) and null is returned.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: BnetDestinyItemSocketsComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            // Each pass starts on a field name and steps to its value; fields absent from the
            // input stay null, so {"disabled":true} gives data null, privacy null, disabled true.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val name = jp.getCurrentName()
                jp.nextToken()
                if (name != null) {
                    // The hash switch is only a fast first check; the string comparison in each
                    // branch decides, and unknown names fall through untouched.
                    when (name.hashCode()) {
                        -314498168 -> if (name == "privacy") {
                            if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                                privacy = null
                            } else if (jp.getCurrentToken().isNumeric()) {
                                privacy = BnetComponentPrivacySetting.fromInt(jp.getIntValue())
                            } else {
                                privacy = BnetComponentPrivacySetting.fromString(jp.getText())
                            }
                        }
                        3076010 -> if (name == "data") {
                            if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                                data = null
                            } else {
                                data = BnetDestinyItemSocketsComponent.parseFromJson(jp)
                            }
                        }
                        270940796 -> if (name == "disabled") {
                            if (jp.getCurrentToken() === JsonToken.VALUE_NULL) {
                                disabled = null
                            } else {
                                disabled = jp.getBooleanValue()
                            }
                        }
                    }
                }
                // skipChildren only acts when the current token opens an object or array, so an
                // unknown field's nested value is skipped whole before the next name.
                jp.skipChildren()
            }
            return BnetSingleComponentResponseDestinyItemSocketsComponent(data, privacy, disabled)
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyItemSocketsComponent, includeStartAndEnd: Boolean) {
            // Passing false writes only the field entries, for a caller that opens and closes the
            // enclosing object itself.
            if (includeStartAndEnd) {
                generator.writeStartObject()
            }
            // Null fields are omitted rather than written as JSON null; parsing treats a missing
            // field as null, so both round-trip the same.
            val data = obj.data
            if (data != null) {
                generator.writeFieldName("data")
                BnetDestinyItemSocketsComponent.serializeToJson(generator, data, true)
            }
            val privacy = obj.privacy
            if (privacy != null) {
                generator.writeFieldName("privacy")
                generator.writeNumber(privacy.value)
            }
            val disabled = obj.disabled
            if (disabled != null) {
                val disabledValue: Boolean = disabled
                generator.writeFieldName("disabled")
                generator.writeBoolean(disabledValue)
            }
            if (includeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetSingleComponentResponseDestinyItemSocketsComponent): String {
            val writer = StringWriter()
            val factory = JsonFactoryHolder.APP_FACTORY
            val generator = factory.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing flushes the generator's buffer into the writer, so the text is complete only
            // after this call.
            generator.close()
            return writer.toString()
        }
    }

    override fun toString(): String {
        var json: String? = null
        try {
            json = Companion.serializeToJson(this)
        } catch (e: Exception) {
            // Serialization errors are logged and turned into an empty string instead of escaping
            // toString.
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        val hashCode = m_hashCode
        if (hashCode == null) {
            // Starting at 37, each append computes total * 67 + the field's hash, with null adding
            // 0; with data and disabled both null the result is 37 * 67 * 67 = 166093.
            val hb = HashCodeBuilder(37, 67)
            hb.append(data)
            // The lambda is only created, never invoked, so privacy does not affect the hash.
            privacy?.let { { hb.append(it.value) } }
            hb.append(disabled)
            val newHashCode = hb.build()
            m_hashCode = newHashCode
            return newHashCode!!
        }
        return hashCode
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Requiring the exact runtime class makes this equals return false for a subclass
        // instance, even with equal fields.
        if (javaClass != obj?.javaClass) {
            return false
        }
        val other = obj as BnetSingleComponentResponseDestinyItemSocketsComponent
        if (this.data != other.data) {
            return false
        }
        if (this.privacy != other.privacy) {
            return false
        }
        if (this.disabled != other.disabled) {
            return false
        }
        return true
    }
}
