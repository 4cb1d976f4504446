/*
 * Converts between JSON and a component response carrying an optional item-stats payload along
 * with the privacy and disabled values held by BnetComponentResponse. parseFromJson fills three
 * locals from a parser positioned on an object and delegates the nested payload to
 * BnetDestinyItemStatsComponent.parseFromJson. serializeToJson emits the same three fields,
 * toString renders through it, and the hash is built once and cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemStatsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetSingleComponentResponseDestinyItemStatsComponent(
    val data: BnetDestinyItemStatsComponent?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {
    companion object {
        /**
         * Any exception thrown while parsing becomes a null result here.
         */
        private val DESERIALIZER: ClassDeserializer<BnetSingleComponentResponseDestinyItemStatsComponent> = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyItemStatsComponent? {
            // Anything other than an opening brace is skipped, including a whole array if one
            // starts here, and produces null.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: BnetDestinyItemStatsComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            // The loop ends at the object's closing brace; a field that never appears keeps its
            // null default, so {} yields an instance with all three values null.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val name = jp.getCurrentName()
                jp.nextToken()
                if (name != null) {
                    // A name whose hash matches but whose text differs fails the equality check
                    // inside the branch and is ignored like any unknown name.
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
                                data = BnetDestinyItemStatsComponent.parseFromJson(jp)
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
                // Leaves the parser past any nested object or array of an unrecognised field so
                // the next nextToken reaches a field name or the closing brace.
                jp.skipChildren()
            }
            return BnetSingleComponentResponseDestinyItemStatsComponent(data, privacy, disabled)
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyItemStatsComponent, includeStartAndEnd: Boolean) {
            // With includeStartAndEnd false, the fields are appended into an object the caller has
            // already opened.
            if (includeStartAndEnd) {
                generator.writeStartObject()
            }
            // Only non-null values are written, so a response with every field null serializes as
            // {}.
            val data = obj.data
            if (data != null) {
                generator.writeFieldName("data")
                BnetDestinyItemStatsComponent.serializeToJson(generator, data, true)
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

        fun serializeToJson(obj: BnetSingleComponentResponseDestinyItemStatsComponent): String {
            val writer = StringWriter()
            val factory = JsonFactoryHolder.APP_FACTORY
            val generator = factory.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // The text in the writer is complete only once close has flushed the generator.
            generator.close()
            return writer.toString()
        }
    }

    override fun toString(): String {
        var json: String? = null
        try {
            json = Companion.serializeToJson(this)
        } catch (e: Exception) {
            // A failure is logged as a warning and the method returns an empty string.
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
        }
        return json ?: ""
    }

    override fun hashCode(): Int {
        val hashCode = m_hashCode
        if (hashCode == null) {
            // Each append does total * 49 + hash, with null adding 0; for data null and disabled
            // true this gives 9 * 49 = 441, then 441 * 49 + 1231 = 22840.
            val hb = HashCodeBuilder(9, 49)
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
        // Exact runtime-class matching keeps equals symmetric between this class and any subclass.
        if (javaClass != obj?.javaClass) {
            return false
        }
        val other = obj as BnetSingleComponentResponseDestinyItemStatsComponent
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
