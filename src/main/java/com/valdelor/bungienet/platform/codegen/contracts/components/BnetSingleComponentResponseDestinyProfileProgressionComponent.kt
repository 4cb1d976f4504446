/*
 * Holds one profile progression component from a component response, with the privacy and disabled
 * flags kept by the BnetComponentResponse base class, and converts it to and from JSON through
 * Jackson's streaming API. parseFromJson reads an object token by token into three nullable locals
 * and then builds the instance. serializeToJson writes only the non-null fields, so fields that
 * were absent when parsed stay absent when written back. toString returns that JSON text, and
 * hashCode caches its result in m_hashCode from the base class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.profiles.BnetDestinyProfileProgressionComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * data is read-only here; privacy and disabled go to the base constructor and are read back
 * through its properties.
 */
class BnetSingleComponentResponseDestinyProfileProgressionComponent(
    val data: BnetDestinyProfileProgressionComponent?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {

    override fun toString(): String {
        return try {
            // An exception from serialization is caught and logged, and the elvis turns the
            // resulting null into an empty string, so toString gives empty text instead of
            // throwing.
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        var cached_hash = m_hashCode
        if (cached_hash == null) {
            // HashCodeBuilder needs both seeds to be odd and non-zero.
            val builder = HashCodeBuilder(71, 23)
            builder.append(data)
            // Only builds the lambda; the privacy value is not appended to the hash.
            privacy?.let { { builder.append(it.value) } }
            builder.append(this@BnetSingleComponentResponseDestinyProfileProgressionComponent.disabled)
            cached_hash = builder.build()
            // Stored so later calls skip the builder; the hash reflects the field values at the
            // first call.
            m_hashCode = cached_hash
        }
        return cached_hash
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Needs an exact class match, so a subclass or another component response type is never
        // equal, even with the same field values.
        if (javaClass != other?.javaClass) return false
        val _other = other as BnetSingleComponentResponseDestinyProfileProgressionComponent

        if (data != _other.data) return false
        if (privacy !== _other.privacy) return false
        if (disabled != _other.disabled) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any parse exception becomes a null result instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }


        fun serializeToJson(obj: BnetSingleComponentResponseDestinyProfileProgressionComponent): String {
            val writer = StringWriter()
            val json_generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetSingleComponentResponseDestinyProfileProgressionComponent.serializeToJson(json_generator, obj, true)
            // Closing flushes the generator's buffer into the writer; reading the writer before
            // this could give partial or empty text.
            json_generator.close()
            return writer.toString()
        }
        /**
         * With write_start_and_end false only the fields are written, so a caller can put them
         * inside an object it has already opened; fields come out in the order data, privacy,
         * disabled, and a null field is left out rather than written as null.
         */
        fun serializeToJson(json_generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyProfileProgressionComponent, write_start_and_end: Boolean) {
            if (write_start_and_end) {
                json_generator.writeStartObject()
            }

            obj.data?.let { data_property ->
                json_generator.writeFieldName("data")
                BnetDestinyProfileProgressionComponent.serializeToJson(json_generator, data_property, true)
            }

            obj.privacy?.let { privacy_property ->
                json_generator.writeFieldName("privacy")
                // The enum is written as its numeric value, a form parseFromJson reads back
                // through fromInt.
                privacy_property.value.let({ json_generator.writeNumber(it) })
            }

            obj.disabled?.let { disabled_property ->
                json_generator.writeFieldName("disabled")
                json_generator.writeBoolean(disabled_property)
            }

            if (write_start_and_end) {
                json_generator.writeEndObject()
            }
        }
        
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyProfileProgressionComponent? {
            val return_val: BnetSingleComponentResponseDestinyProfileProgressionComponent?
            if (JsonToken.START_OBJECT != jp.currentToken) {
                jp.skipChildren()
                return null
            }
            var data_property: BnetDestinyProfileProgressionComponent? = null
            var privacy_property: BnetComponentPrivacySetting? = null
            var disabled_property: Boolean? = null

            // Each pass starts on a FIELD_NAME: its name is read, then the parser moves on to the
            // value.
            while(JsonToken.END_OBJECT != jp.nextToken()) {
                val current_name = jp.currentName
                jp.nextToken()

                if (current_name != null) {
                    when (current_name) {
                        "data" -> {
                            data_property = if (JsonToken.VALUE_NULL == jp.currentToken) {
                                null
                            } else {
                                BnetDestinyProfileProgressionComponent.parseFromJson(jp)
                            }
                        }
                        "privacy" -> {
                            privacy_property = if (JsonToken.VALUE_NULL == jp.currentToken) {
                                null
                            } else if (jp.currentToken.isNumeric) {
                                BnetComponentPrivacySetting.fromInt(jp.intValue)
                            } else {
                                BnetComponentPrivacySetting.Companion.fromString(jp.text)
                            }
                        }
                        "disabled" -> {
                            disabled_property = if (JsonToken.VALUE_NULL == jp.currentToken) {
                                null
                            } else {
                                // A value that is not a boolean makes Jackson throw here, so the
                                // failure reaches the caller or DESERIALIZER.
                                jp.booleanValue
                            }
                        }
                    }
                }
                // An unknown field holding an object or array is passed over whole here; for a
                // scalar value this call does nothing.
                jp.skipChildren()
            }

            // Fields missing from the JSON stay null, e.g. {"disabled":true} gives null data and
            // privacy and disabled true.
            return_val = BnetSingleComponentResponseDestinyProfileProgressionComponent(
                data = data_property,
                privacy = privacy_property,
                disabled = disabled_property
            )

            return return_val
        }

    }

}
