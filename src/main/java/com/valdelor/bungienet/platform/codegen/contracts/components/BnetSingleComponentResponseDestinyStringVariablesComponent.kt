/*
 * Holds one string-variables component with its privacy setting and disabled flag, and converts it
 * to and from JSON through Jackson's streaming parser and generator. serializeToJson writes the
 * non-null fields, with privacy as its numeric value. parseFromJson reads an object field by field
 * and accepts privacy as either a number or a string. toString reuses the string serializer,
 * equals compares all three fields, and hashCode caches its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.stringvariables.BnetDestinyStringVariablesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 *  Wraps data returned for a component.
 */
open class BnetSingleComponentResponseDestinyStringVariablesComponent(
    var data: BnetDestinyStringVariablesComponent? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null

) : BnetComponentResponse(privacy, disabled) {
    companion object {
        /**
         * Wraps parseFromJson so that any exception, not only IOException, becomes a null result
         * instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetSingleComponentResponseDestinyStringVariablesComponent>  { parser ->
            try { BnetSingleComponentResponseDestinyStringVariablesComponent.parseFromJson(parser) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetSingleComponentResponseDestinyStringVariablesComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetSingleComponentResponseDestinyStringVariablesComponent.serializeToJson(generator, obj, true)
            // Closing flushes the generator's buffered output into the StringWriter; reading the
            // writer before this could return partial or empty text.
            generator.close()
            return writer.toString()
        }

        /**
         * Passing includeStartAndEnd as false writes only the field entries, so a caller can place
         * them inside an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyStringVariablesComponent, includeStartAndEnd: Boolean) {
            if (includeStartAndEnd) {
                generator.writeStartObject()
            }

            // Null fields are left out rather than written as JSON null, so an instance with all
            // three null serializes to {}.
            if (obj.data != null) {
                generator.writeFieldName("data")
                BnetDestinyStringVariablesComponent.serializeToJson(generator, obj.data!!, true)
            }

            if (obj.privacy != null) {
                generator.writeFieldName("privacy")
                generator.writeNumber(obj.privacy!!.value)
            }

            if (obj.disabled != null) {
                generator.writeFieldName("disabled")
                generator.writeBoolean(obj.disabled!!)
            }

            if (includeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser to sit on this object's START_OBJECT; on any other token it skips
         * that value and returns null. Unknown fields are ignored, and a repeated field keeps its
         * last value.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyStringVariablesComponent? {
            var data: BnetDestinyStringVariablesComponent? = null

            var privacy : BnetComponentPrivacySetting? = null

            var disabled: Boolean? = null

            // sanity check
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "data" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            data = null
                        } else {
                            data = BnetDestinyStringVariablesComponent.parseFromJson(jp)
                        }
                    }
                    "privacy" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            privacy = null
                        } else {
                            // Privacy may arrive as a number, read through fromInt, or as text,
                            // read through fromString; how an unmatched value is handled is up to
                            // BnetComponentPrivacySetting.
                            if (jp.currentToken.isNumeric) {
                                 privacy = BnetComponentPrivacySetting.fromInt(jp.intValue)
                             } else {
                                 val key = jp.text
                                 privacy = BnetComponentPrivacySetting.fromString(key)
                             }
                        }
                    }
                    "disabled" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            disabled = null
                        } else {
                            // booleanValue throws if the token is not true or false, for example a
                            // quoted "true", and that exception leaves parseFromJson.
                            disabled = jp.booleanValue
                        }
                    }
                }
                // Skips an object or array value that nothing consumed, such as one under an
                // unknown field, so the next nextToken lands on a field name; on scalars and end
                // tokens it does nothing.
                jp.skipChildren()
            }

            return BnetSingleComponentResponseDestinyStringVariablesComponent(data, privacy, disabled)
        }
    }

    /**
     * Returns the JSON text; if serialization fails, it logs a warning and returns an empty string
     * instead of throwing.
     */
    override fun toString(): String {
        try {
             return BnetSingleComponentResponseDestinyStringVariablesComponent.serializeToJson(this)
        } catch (e: Exception) {
                Logger.w("BnetSingleComponentResp", "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        // The hash is built on the first call only; later calls return the stored m_hashCode
        // without recomputing.
        if (m_hashCode == null) {
            // HashCodeBuilder rejects an even or zero seed with IllegalArgumentException, so both
            // numbers must stay odd.
            val hashCodeBuilder = HashCodeBuilder(59, 63)
            hashCodeBuilder.append(this.data)
                // the lambda is only created, never invoked, so privacy does not enter the hash
                privacy?.let { setting -> { hashCodeBuilder.append(setting.value) } }
            hashCodeBuilder.append(this.disabled)
            m_hashCode = hashCodeBuilder.build()
        }

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so an instance of a subclass never equals this
        // one even when every field matches.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val rhs = other as BnetSingleComponentResponseDestinyStringVariablesComponent

        if (this.data != rhs.data) return false
        if (this.privacy != rhs.privacy) return false
        if (this.disabled != rhs.disabled) return false
        return true
    }
}
