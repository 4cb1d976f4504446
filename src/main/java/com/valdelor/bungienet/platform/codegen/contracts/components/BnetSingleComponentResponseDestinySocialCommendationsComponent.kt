/*
 * Wraps an optional social-commendations component with the privacy and disabled values handed to
 * BnetComponentResponse, and maps it to and from JSON using Jackson's streaming parser and
 * generator. Reading collects each known field into a local before calling the constructor.
 * Writing emits only the fields that are set, and toString returns that JSON text. hashCode caches
 * its result in m_hashCode, so the first computed value is reused afterwards.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.social.BnetDestinySocialCommendationsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every constructor argument defaults to null, so an instance can be created with no arguments at
 * all.
 */
class BnetSingleComponentResponseDestinySocialCommendationsComponent(
    val data: BnetDestinySocialCommendationsComponent? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {
    /**
     * On any serialization exception a warning is logged and the empty string is returned in place
     * of the JSON.
     */
    override fun toString(): String {
        var serializedString: String?
        try {
            serializedString = BnetSingleComponentResponseDestinySocialCommendationsComponent.serializeToJson(this)
        } catch (ex: Exception) {
            serializedString = null
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
        }

        return serializedString ?: ""
    }

    override fun hashCode(): Int {
        val cachedHashCode = m_hashCode
        if (cachedHashCode != null) {
            return cachedHashCode
        }
        // 17 is the builder's starting total and 9 the multiplier applied before each appended
        // value.
        val builder = HashCodeBuilder(17, 9)
        builder.append(data)
        // The lambda is only created, never invoked, so privacy does not contribute to the hash
        privacy?.let { setting -> { builder.append(setting.value) } }
        builder.append(disabled)

        m_hashCode = builder.build()
        return m_hashCode!!
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Rejects null and objects of any other runtime class, including subclasses, before the
        // cast.
        if (javaClass != obj?.javaClass) {
            return false
        }

        val other = obj as BnetSingleComponentResponseDestinySocialCommendationsComponent?

        if (data != other?.data) {
            return false
        }
        if (privacy != other?.privacy) {
            return false
        }
        if (disabled != other?.disabled) {
            return false
        }

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetSingleComponentResponseDestinySocialCommendationsComponent): String {
            val sw = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(gen, obj, true)
            // Closing the generator flushes its buffer into the StringWriter; reading sw before
            // this could miss output.
            gen.close()

            return sw.toString()
        }

        /**
         * Passing false writes the fields without braces so they can be merged into an object the
         * caller already opened. A null field is omitted, not emitted as null: an instance with
         * only disabled set to true serialises to {"disabled":true}.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetSingleComponentResponseDestinySocialCommendationsComponent, writeFullObject: Boolean) {
            if (writeFullObject) {
                gen.writeStartObject()
            }

            if (obj.data != null) {
                gen.writeFieldName("data")
                BnetDestinySocialCommendationsComponent.serializeToJson(gen, obj.data, true)
            }

            if (obj.privacy != null) {
                gen.writeFieldName("privacy")
                gen.writeNumber(obj.privacy!!.value)
            }
            if (obj.disabled != null) {
                gen.writeFieldName("disabled")
                gen.writeBoolean(obj.disabled)
            }

            if (writeFullObject) {
                gen.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinySocialCommendationsComponent? {
            // Expects the parser to sit on the opening brace. Any other value, including an array
            // with nested content, is skipped in full and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: BnetDestinySocialCommendationsComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            // Each pass reads one field name and then its value. Unknown names fall through to the
            // else branch, a field seen twice keeps its later value, and missing fields stay null.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                when (fieldname) {
                    "data" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            data = null
                        } else {
                            data = BnetDestinySocialCommendationsComponent.parseFromJson(jp)
                        }
                    }

                    "privacy" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            privacy = null
                        } else if (jp.currentToken.isNumeric) {
                            privacy = BnetComponentPrivacySetting.fromInt(jp.intValue)
                        } else {
                            privacy = BnetComponentPrivacySetting.fromString(jp.text)
                        }
                    }

                    "disabled" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            disabled = null
                        } else {
                            disabled = jp.booleanValue
                        }
                    }

                    else -> {}
                }
                // Skips the nested content of an object or array value that was not consumed, such
                // as one under an unknown name, keeping the loop on field names; it has no effect
                // on scalar tokens.
                jp.skipChildren()
            }
            return BnetSingleComponentResponseDestinySocialCommendationsComponent(data, privacy, disabled)
        }

        private val DESERIALIZER: ClassDeserializer<BnetSingleComponentResponseDestinySocialCommendationsComponent?> =
            ClassDeserializer<BnetSingleComponentResponseDestinySocialCommendationsComponent?> { jp ->
                var obj: BnetSingleComponentResponseDestinySocialCommendationsComponent? = null

                // A parser left on a non-object value and a thrown exception both give null here,
                // so the result does not say which one occurred.
                try {
                    obj = BnetSingleComponentResponseDestinySocialCommendationsComponent.parseFromJson(jp)
                } catch (ex: Exception) {
                    // Invalid JSON? Continue with null...
                }

                obj
            }
    }
}
