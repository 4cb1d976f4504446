/*
 * Holds one profile-transitory component together with the privacy and disabled values passed to
 * BnetComponentResponse, and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson reads an object field by field into locals and then builds an instance.
 * serializeToJson writes the non-null fields back out, and toString reuses it. hashCode stores its
 * result in m_hashCode, so the value computed on the first call is returned on every later call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.profiles.BnetDestinyProfileTransitoryComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetSingleComponentResponseDestinyProfileTransitoryComponent(
    val data: BnetDestinyProfileTransitoryComponent?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {
    /**
     * Any exception during serialization is logged and replaced by an empty string, so toString
     * itself never throws.
     */
    override fun toString(): String {
        var serializedString: String?
        try {
            serializedString = BnetSingleComponentResponseDestinyProfileTransitoryComponent.serializeToJson(this)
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
        // The first argument is HashCodeBuilder's starting value and the second its multiplier;
        // both are odd, as the builder requires.
        val builder = HashCodeBuilder(95, 89)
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
        // Comparing runtime classes also rejects null and any subclass, so the cast below cannot
        // fail.
        if (javaClass != obj?.javaClass) {
            return false
        }

        val other = obj as BnetSingleComponentResponseDestinyProfileTransitoryComponent?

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
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyProfileTransitoryComponent): String {
            val sw = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(gen, obj, true)
            // The generator is closed before the writer is read so that any buffered output is
            // flushed into sw.
            gen.close()

            return sw.toString()
        }

        /**
         * With writeFullObject false only the fields are written, letting a caller place them
         * inside an object it has already opened. Null fields are left out rather than written as
         * JSON null; for example, no data, a privacy whose value is 2 and disabled false give
         * {"privacy":2,"disabled":false}.
         */
        fun serializeToJson(gen: JsonGenerator, obj: BnetSingleComponentResponseDestinyProfileTransitoryComponent, writeFullObject: Boolean) {
            if (writeFullObject) {
                gen.writeStartObject()
            }

            if (obj.data != null) {
                gen.writeFieldName("data")
                BnetDestinyProfileTransitoryComponent.serializeToJson(gen, obj.data, true)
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
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyProfileTransitoryComponent? {
            // Any value other than an object, such as an array or a scalar, is skipped whole and
            // yields null instead of an instance.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: BnetDestinyProfileTransitoryComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            // Fields may come in any order. A field that is absent stays null and a repeated one
            // keeps its last value, so an empty object produces an instance with all three null.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                when (fieldname) {
                    "data" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            data = null
                        } else {
                            data = BnetDestinyProfileTransitoryComponent.parseFromJson(jp)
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
                // If the current token is still the start of an object or array, as with the value
                // of an unrecognised field, this jumps to its matching end so the next loop step
                // lands on a field name; for scalar values it does nothing.
                jp.skipChildren()
            }
            return BnetSingleComponentResponseDestinyProfileTransitoryComponent(data, privacy, disabled)
        }

        private val DESERIALIZER: ClassDeserializer<BnetSingleComponentResponseDestinyProfileTransitoryComponent?> =
            ClassDeserializer<BnetSingleComponentResponseDestinyProfileTransitoryComponent?> { jp ->
                var obj: BnetSingleComponentResponseDestinyProfileTransitoryComponent? = null

                // Both a non-object value and a thrown exception end in null here, so callers
                // cannot tell the two apart.
                try {
                    obj = BnetSingleComponentResponseDestinyProfileTransitoryComponent.parseFromJson(jp)
                } catch (ex: Exception) {
                    // Invalid JSON? Continue with null...
                }

                obj
            }
    }
}
