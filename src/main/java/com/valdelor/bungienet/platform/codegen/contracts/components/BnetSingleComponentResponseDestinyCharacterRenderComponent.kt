/*
 * Models one component-response envelope holding an optional character render component, plus the
 * privacy and disabled flags kept by the base class. It converts that envelope to and from JSON
 * with a streaming Jackson parser and generator. Parsing walks the object's tokens field by field
 * and hands the nested "data" object to BnetDestinyCharacterRenderComponent's own parser.
 * Serializing writes only non-null fields, so an absent field and an explicit JSON null both come
 * back as null. toString, hashCode and equals are built on the same three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.characters.BnetDestinyCharacterRenderComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

open class BnetSingleComponentResponseDestinyCharacterRenderComponent(
        val data: BnetDestinyCharacterRenderComponent? = null,
        privacy: BnetComponentPrivacySetting? = null,
        disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {
    companion object {
        /**
         * Wraps parseFromJson so that any exception, including malformed input, yields null
         * instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetSingleComponentResponseDestinyCharacterRenderComponent> { jp ->
            var obj: BnetSingleComponentResponseDestinyCharacterRenderComponent? = null
            try {
                obj = parseFromJson(jp)
            } catch (e: Exception) {
                // Ignore
            }

            obj
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyCharacterRenderComponent): String {
            val output = StringWriter()

            // Closing the generator flushes its buffered output into the StringWriter, so the
            // close must happen before output.toString() is read.
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(output)
            serializeToJson(jsonGenerator, obj, true)
            jsonGenerator.close()
            return output.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(jgen: JsonGenerator, obj: BnetSingleComponentResponseDestinyCharacterRenderComponent, writeStartAndEndObject: Boolean) {
            // With false, the caller must already have opened an object, and these fields are
            // written into it.
            if (writeStartAndEndObject) {
                jgen.writeStartObject()
            }
            val data = obj.data
            // Null fields are left out entirely rather than written as JSON null.
            if (null != data) {
                jgen.writeFieldName("data")
                BnetDestinyCharacterRenderComponent.serializeToJson(jgen, data, true)
            }
            val privacy = obj.privacy
            if (null != privacy) {
                jgen.writeFieldName("privacy")
                // Privacy is always written as its numeric value, though parseFromJson also
                // accepts a string form.
                jgen.writeNumber(privacy.value)
            }
            val disabled = obj.disabled
            if (null != disabled) {
                jgen.writeFieldName("disabled")
                jgen.writeBoolean(disabled)
            }
            if (writeStartAndEndObject) {
                jgen.writeEndObject()
            }
        }

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyCharacterRenderComponent? {
            // Any input that is not an object gives null. skipChildren moves past an array's
            // contents and does nothing for a scalar.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data: BnetDestinyCharacterRenderComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null
            // Each pass reads one field name, then advances onto its value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                // Unmatched names fall through, and the skipChildren call after this when skips
                // their value. For example, in {"privacy":2,"extra":[1,2]} the 2 goes to
                // fromInt(2), while the whole "extra" array is skipped.
                when (name) {
                    "data" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            data = null
                        } else {
                            data = BnetDestinyCharacterRenderComponent.parseFromJson(jp)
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
                            // A value that is neither boolean nor null makes booleanValue throw.
                            // Through DESERIALIZER, that turns the whole result into null.
                            disabled = jp.booleanValue
                        }
                    }
                }

                // Ignore unrecognized fields
                jp.skipChildren()
            }
            // Fields missing from the JSON stay null.
            return BnetSingleComponentResponseDestinyCharacterRenderComponent(data, privacy, disabled)
        }
    }

    override fun toString(): String {
        try {
            val json = serializeToJson(this)
            if (null != json) {
                return json
            }
        } catch (e: Exception) {
            // On failure only a warning is logged, and the caller receives an empty string.
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
        }

        return ""
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode. Later calls return the
        // stored value without reading the fields again.
        if (null == m_hashCode) {
            val builder = HashCodeBuilder(/*oddNumber1=*/ 51, /*oddNumber2=*/87)

            builder.append(data)
            // The lambda is only created, never invoked, so privacy does not affect the hash
            privacy?.let { { builder.append(it.value) } }
            builder.append(disabled)

            m_hashCode = builder.build()
        }
        return m_hashCode as Int
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Classes are compared exactly, so an instance of a subclass of this open class never
        // equals a base instance.
        if (javaClass != obj?.javaClass) {
            return false
        }
        val other = obj as BnetSingleComponentResponseDestinyCharacterRenderComponent
        // Data is compared through BnetDestinyCharacterRenderComponent's own equals.
        if (data != other.data) {
            return false
        }
        if (privacy != other.privacy) {
            return false
        }
        if (disabled != other.disabled) {
            return false
        }
        return true
    }
}
