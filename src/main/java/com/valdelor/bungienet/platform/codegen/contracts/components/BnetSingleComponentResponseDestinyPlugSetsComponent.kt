/*
 * Wraps one optional plug-sets payload together with the privacy setting and disabled flag held by
 * BnetComponentResponse, and converts it to and from JSON with Jackson's streaming API. Writing
 * goes through the companion's serializeToJson, which emits only the non-null fields and passes
 * the nested data object to BnetDestinyPlugSetsComponent's own serializer. Parsing walks the
 * tokens of a single object and builds a fresh instance. toString reuses the string serializer,
 * and equals compares all three fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.plugsets.BnetDestinyPlugSetsComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * All three constructor values default to null, so an instance built with no arguments serializes
 * to {} because only the braces are written.
 */
open class BnetSingleComponentResponseDestinyPlugSetsComponent(
    var data: BnetDestinyPlugSetsComponent? = null,
    privacy: BnetComponentPrivacySetting? = null,
    disabled: Boolean? = null
) : BnetComponentResponse(privacy, disabled) {

    override fun toString(): String {
        // Any exception raised while writing is caught and logged, so toString returns an empty
        // string instead of propagating the failure.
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
        // The hash is built on the first call only and then returned from m_hashCode on later
        // calls.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(23, 97)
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
        // Exact class comparison means a subclass instance never equals an instance of this class,
        // even when the fields match.
        if (javaClass != other?.javaClass) {
            return false
        }

        val derived = other as BnetSingleComponentResponseDestinyPlugSetsComponent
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

        fun serializeToJson(obj: BnetSingleComponentResponseDestinyPlugSetsComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer, so the string is
            // read only after close.
            generator.close()
            return writer.toString()
        }

        /**
         * When fStartEnd is false the braces are not written, which lets a caller emit these
         * fields inside an object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyPlugSetsComponent, fStartEnd: Boolean) {
            if (fStartEnd) {
                generator.writeStartObject()
            }
            // A null field is left out entirely rather than written as JSON null.
            obj.data?.let { value ->
                generator.writeFieldName("data")
                BnetDestinyPlugSetsComponent.serializeToJson(generator, value, true)
            }
            obj.privacy?.let { value ->
                generator.writeFieldName("privacy")
                // privacy is written as its numeric value, which parseFromJson reads back through
                // fromInt.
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
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyPlugSetsComponent? {
            // A non-object value such as null or an array has its children skipped and yields null
            // instead of an instance.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var data_ : BnetDestinyPlugSetsComponent? = null
            var privacy_ : BnetComponentPrivacySetting? = null
            var disabled_ : Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // This moves onto the value token so each branch can inspect it; for example,
                // {"disabled":true} gives a field name and then a true token, so disabled_ becomes
                // true.
                jp.nextToken()
                // A field name with no matching branch is ignored.
                when (fieldName) {
                    "data" -> data_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPlugSetsComponent.parseFromJson(jp)
                    "privacy" -> privacy_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text)
                    "disabled" -> disabled_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // skipChildren moves past any object or array that a branch did not consume, such
                // as an unknown nested value, and does nothing on scalars, so the next loop step
                // lands on a field name or the closing brace.
                jp.skipChildren()
            }

            return BnetSingleComponentResponseDestinyPlugSetsComponent(
                data = data_,
                privacy = privacy_,
                disabled = disabled_
            )
        }
    }
}
