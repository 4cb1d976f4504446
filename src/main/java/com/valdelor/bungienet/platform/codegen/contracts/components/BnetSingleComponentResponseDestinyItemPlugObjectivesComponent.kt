/*
 * Pairs a plug-objectives component with the privacy and disabled values passed to
 * BnetComponentResponse, and reads and writes it as JSON through a Jackson parser or generator.
 * parseFromJson consumes one JSON object and returns a fresh instance. serializeToJson emits each
 * non-null property, either as a complete object or into one the caller has opened. toString,
 * equals and hashCode all rely on these same properties, and the hash is stored in m_hashCode
 * after its first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPlugObjectivesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetSingleComponentResponseDestinyItemPlugObjectivesComponent(

    /**
     * The response data.
     */
    val data: BnetDestinyItemPlugObjectivesComponent?,

    privacy: BnetComponentPrivacySetting?,

    disabled: Boolean?,

    ) : BnetComponentResponse(privacy, disabled) {

    companion object {
        private const val TAG = "BnetSingleComponentResp"

        @Suppress("unused")
        private val DESERIALIZER = ClassDeserializer<BnetSingleComponentResponseDestinyItemPlugObjectivesComponent?> { try { parseFromJson(it!!) } catch (e: Exception) { null } }

        @Suppress("NAME_SHADOWING")
        @Throws(Exception::class)
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyItemPlugObjectivesComponent): String {
            val stWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stWriter)
            serializeToJson(generator, obj, true)
            // The generator buffers its output, so it is closed before stWriter is read.
            generator.close()
            return stWriter.toString()
        }

        @Suppress("NAME_SHADOWING")
        @Throws(Exception::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyItemPlugObjectivesComponent, writeStartObject: Boolean) {
            // With false, only the field entries are written, so the caller owns the surrounding
            // braces.
            if (writeStartObject) {
                generator.writeStartObject()
            }

            // Each property is written only when non-null. An instance whose three properties are
            // all null becomes {}.
            obj.data?.let {
                generator.writeFieldName("data")
                BnetDestinyItemPlugObjectivesComponent.serializeToJson(generator, it, true)
            }

            obj.privacy?.let {
                generator.writeFieldName("privacy")
                // The numeric value is written regardless of whether the setting was parsed from a
                // number or from a string.
                generator.writeNumber(it.value)
            }

            obj.disabled?.let {
                generator.writeFieldName("disabled")
                generator.writeBoolean(it)
            }

            if (writeStartObject) {
                generator.writeEndObject()
            }
        }

        @Suppress("NAME_SHADOWING")
        @Throws(Exception::class)
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyItemPlugObjectivesComponent? {
            // A value that is not an object, such as JSON null or an array, is skipped whole and
            // gives a null result.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data: BnetDestinyItemPlugObjectivesComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Advances from the field name to its value token, which each branch then
                // inspects.
                jp.nextToken()
                when (fieldName) {
                    "data" ->
                        data = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetDestinyItemPlugObjectivesComponent.parseFromJson(jp)
                        }
                    "privacy" ->
                        privacy = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            BnetComponentPrivacySetting.fromInt(jp.intValue)
                        } else {
                            BnetComponentPrivacySetting.fromString(jp.text)
                        }
                    "disabled" ->
                        disabled = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                }
                // This skips the rest of any nested object or array left unread, such as the value
                // of an unrecognised key, so the loop stays aligned on field names. A scalar value
                // is left as is.
                jp.skipChildren()
            }

            return BnetSingleComponentResponseDestinyItemPlugObjectivesComponent(
                data,
                privacy,
                disabled
            )
        }
    }

    override fun toString(): String =
        try {
            serializeToJson(this)
        } catch (e: Exception) {
            // Serialization errors are logged and replaced by an empty string, so toString itself
            // never throws from this path.
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""

    override fun hashCode(): Int {
        // The computed hash is cached, so only the first call builds it.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(77, 3)
            hashCodeBuilder.append(data)
            // The lambda is only created, never invoked, so privacy does not affect the hash
            privacy?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(disabled)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        @Suppress("NAME_SHADOWING") val other = other as? BnetSingleComponentResponseDestinyItemPlugObjectivesComponent

        if (other == null) return false

        if (this === other) return true
        // Requiring identical runtime classes keeps a subclass instance from ever comparing equal
        // to this class.
        if (javaClass != other.javaClass) return false

        return true
            && data == other.data
            && privacy == other.privacy
            && disabled == other.disabled
    }
}
