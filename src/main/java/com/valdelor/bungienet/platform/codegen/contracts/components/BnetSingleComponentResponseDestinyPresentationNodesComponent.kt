/*
 * Carries one optional presentation-nodes payload alongside the privacy and disabled values kept
 * by BnetComponentResponse, and reads and writes it as JSON with Jackson's streaming parser and
 * generator. The companion serializer writes each field only when it is non-null and delegates the
 * data object to BnetDestinyPresentationNodesComponent's serializer. The parser consumes one JSON
 * object field by field and returns a new instance. toString is built on the string serializer,
 * and equals checks all three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.presentation.BnetDestinyPresentationNodesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * With no constructor arguments every value is null, and the instance serializes to just {}.
 */
open class BnetSingleComponentResponseDestinyPresentationNodesComponent(
    var data: BnetDestinyPresentationNodesComponent? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {

    override fun toString(): String {
        // A serialization exception is logged and swallowed, so toString returns an empty string
        // in that case.
        val sb = try {
            serializeToJson(this)
        }
        catch (ex: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            null
        }
        return sb ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed from seeds 83 and 53 on the first call, stored in m_hashCode, and
        // reused on later calls.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(83, 53)
                .append(data)
            // The lambda is only created, never invoked, so privacy does not affect the hash
            privacy?.let { { builder.append(it.value) } }
            m_hashCode = builder
                .append(disabled)
                .build()
        }
        return m_hashCode as Int
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The runtime classes must match exactly, so an instance of a subclass is never equal to
        // an instance of this class.
        if (javaClass != other?.javaClass) {
            return false
        }

        val derived = other as BnetSingleComponentResponseDestinyPresentationNodesComponent
        if (data != derived.data) {
            return false
        }
        if (privacy != derived.privacy) {
            return false
        }
        if (disabled != derived.disabled) {
            return false
        }
        return true
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer { p -> try { parseFromJson(p) } catch (_: Exception) { null } }

        fun serializeToJson(obj: BnetSingleComponentResponseDestinyPresentationNodesComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // The generator buffers its output, so it is closed before the writer's text is read.
            generator.close()
            return writer.toString()
        }

        /**
         * Passing false for fStartEnd writes only the fields, for use inside an object that the
         * caller has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyPresentationNodesComponent, fStartEnd: Boolean) {
            if (fStartEnd) {
                generator.writeStartObject()
            }
            // A null field is skipped rather than emitted as JSON null.
            obj.data?.let { value ->
                generator.writeFieldName("data")
                BnetDestinyPresentationNodesComponent.serializeToJson(generator, value, true)
            }
            obj.privacy?.let { value ->
                generator.writeFieldName("privacy")
                // privacy goes out as its numeric value, matching the numeric branch of the parser
                // that calls fromInt.
                generator.writeNumber(value.value)
            }
            obj.disabled?.let { value ->
                generator.writeFieldName("disabled")
                generator.writeBoolean(value)
            }
            if (fStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyPresentationNodesComponent? {
            // Input that does not start an object, for example a null token, is skipped and yields
            // null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data_ : BnetDestinyPresentationNodesComponent? = null
            var privacy_ : BnetComponentPrivacySetting? = null
            var disabled_ : Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // The parser steps from the field name onto its value; for "privacy":"x" the value
                // is text, so fromString handles it, while a number goes to fromInt.
                jp.nextToken()
                // Unrecognised field names match no branch and are ignored.
                when (fieldName) {
                    "data" -> data_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPresentationNodesComponent.parseFromJson(jp)
                    "privacy" -> privacy_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text)
                    "disabled" -> disabled_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // This skips any object or array that a branch left unread and does nothing on a
                // scalar, so the parser stays aligned for the next field name or the end of the
                // object.
                jp.skipChildren()
            }

            return BnetSingleComponentResponseDestinyPresentationNodesComponent(
                data = data_,
                privacy = privacy_,
                disabled = disabled_
            )
        }
    }
}
