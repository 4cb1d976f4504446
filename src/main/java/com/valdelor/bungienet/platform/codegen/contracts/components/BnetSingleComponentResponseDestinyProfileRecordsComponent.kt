/*
 * Wraps a profile records component together with the privacy and disabled flags of the
 * BnetComponentResponse base class, and reads and writes it as JSON with Jackson's streaming
 * parser and generator. Parsing walks the fields of one object, keeps the three known ones in
 * locals and ignores the rest, then constructs the instance. Serializing writes each non-null
 * field in a fixed order and omits null ones. toString is built on serializing, and hashCode
 * caches a value built from the fields in the base class's m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.records.BnetDestinyProfileRecordsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every argument defaults to null, so an empty instance needs no arguments; data is a var and can
 * be replaced after construction.
 */
class BnetSingleComponentResponseDestinyProfileRecordsComponent(
    var data: BnetDestinyProfileRecordsComponent? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {

    override fun toString(): String {
        return try {
            // If serializing throws, a warning is logged and the elvis maps the null to an empty
            // string.
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            null
        } ?: ""
    }

    override fun hashCode(): Int {
        var cached_hash = m_hashCode
        if (cached_hash == null) {
            // Both seeds must be odd and non-zero for HashCodeBuilder.
            val builder = HashCodeBuilder(59, 83)
            builder.append(data)
            // Only builds the lambda; the privacy value is not appended to the hash.
            privacy?.let { { builder.append(it.value) } }
            builder.append(this@BnetSingleComponentResponseDestinyProfileRecordsComponent.disabled)
            cached_hash = builder.build()
            // The cached value is reused on later calls, so it reflects the fields as they were
            // when hashCode first ran.
            m_hashCode = cached_hash
        }
        return cached_hash
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly; a subclass instance or a different response type
        // compares unequal.
        if (javaClass != other?.javaClass) return false
        val _other = other as BnetSingleComponentResponseDestinyProfileRecordsComponent

        if (data != _other.data) return false
        if (privacy !== _other.privacy) return false
        if (disabled != _other.disabled) return false

        return true
    }

    companion object {
        /**
         * Turns any exception thrown by parseFromJson into a null result.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }


        fun serializeToJson(obj: BnetSingleComponentResponseDestinyProfileRecordsComponent): String {
            val writer = StringWriter()
            val json_generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetSingleComponentResponseDestinyProfileRecordsComponent.serializeToJson(json_generator, obj, true)
            // The generator buffers its output, so it must be closed before the writer's text is
            // read.
            json_generator.close()
            return writer.toString()
        }
        /**
         * Passing false for write_start_and_end writes only the field entries, for use inside an
         * object the caller has opened; a null data, privacy or disabled produces no entry at all.
         */
        fun serializeToJson(json_generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyProfileRecordsComponent, write_start_and_end: Boolean) {
            if (write_start_and_end) {
                json_generator.writeStartObject()
            }

            obj.data?.let { data_property ->
                json_generator.writeFieldName("data")
                BnetDestinyProfileRecordsComponent.serializeToJson(json_generator, data_property, true)
            }

            obj.privacy?.let { privacy_property ->
                json_generator.writeFieldName("privacy")
                // Privacy goes out as its numeric value, which parseFromJson maps back with
                // fromInt.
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
        
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyProfileRecordsComponent? {
            val return_val: BnetSingleComponentResponseDestinyProfileRecordsComponent?
            if (JsonToken.START_OBJECT != jp.currentToken) {
                jp.skipChildren()
                return null
            }
            var data_property: BnetDestinyProfileRecordsComponent? = null
            var privacy_property: BnetComponentPrivacySetting? = null
            var disabled_property: Boolean? = null

            // The loop ends at this object's END_OBJECT; within it, nextToken first gives a
            // FIELD_NAME, whose name is read before the parser steps onto the value.
            while(JsonToken.END_OBJECT != jp.nextToken()) {
                val current_name = jp.currentName
                jp.nextToken()

                if (current_name != null) {
                    when (current_name) {
                        "data" -> {
                            data_property = if (JsonToken.VALUE_NULL == jp.currentToken) {
                                null
                            } else {
                                BnetDestinyProfileRecordsComponent.parseFromJson(jp)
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
                                // Reading a non-boolean token such as a string throws here instead
                                // of giving a value.
                                jp.booleanValue
                            }
                        }
                    }
                }
                // Skips the contents of an unrecognised object or array value; scalar values are
                // already consumed, so nothing happens for them.
                jp.skipChildren()
            }

            // Absent fields keep their null start values, e.g. {} builds an instance with all
            // three fields null.
            return_val = BnetSingleComponentResponseDestinyProfileRecordsComponent(
                data = data_property,
                privacy = privacy_property,
                disabled = disabled_property
            )

            return return_val
        }

    }

}
