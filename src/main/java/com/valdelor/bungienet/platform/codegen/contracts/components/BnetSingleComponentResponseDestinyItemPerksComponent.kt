/*
 * Holds one item-perks component plus the privacy and disabled values passed to
 * BnetComponentResponse, and converts it to and from JSON with Jackson streaming calls.
 * parseFromJson walks one JSON object field by field and builds a new instance. serializeToJson
 * writes only the non-null properties. toString reuses the string serializer, and equals and
 * hashCode work from the same three properties, with the hash cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.items.BnetDestinyItemPerksComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetSingleComponentResponseDestinyItemPerksComponent(

    /**
     * The response data.
     */
    val data: BnetDestinyItemPerksComponent?,

    privacy: BnetComponentPrivacySetting?,

    disabled: Boolean?,

    ) : BnetComponentResponse(privacy, disabled) {

    companion object {
        private const val TAG = "BnetSingleComponentResp"

        @Suppress("unused")
        private val DESERIALIZER = ClassDeserializer<BnetSingleComponentResponseDestinyItemPerksComponent?> { try { parseFromJson(it!!) } catch (e: Exception) { null } }

        @Suppress("NAME_SHADOWING")
        @Throws(Exception::class)
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyItemPerksComponent): String {
            val stWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stWriter)
            serializeToJson(generator, obj, true)
            // Closing flushes the generator's buffered output into stWriter, so the string is read
            // only after this.
            generator.close()
            return stWriter.toString()
        }

        @Suppress("NAME_SHADOWING")
        @Throws(Exception::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyItemPerksComponent, writeStartObject: Boolean) {
            // Passing false lets a caller that has already opened an object write these fields
            // into it without extra braces.
            if (writeStartObject) {
                generator.writeStartObject()
            }

            // Null properties are omitted rather than written as JSON null, so an instance holding
            // only disabled = false produces {"disabled":false}.
            obj.data?.let {
                generator.writeFieldName("data")
                BnetDestinyItemPerksComponent.serializeToJson(generator, it, true)
            }

            obj.privacy?.let {
                generator.writeFieldName("privacy")
                // Privacy always goes out as its numeric value, even when it was read in from a
                // string.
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
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyItemPerksComponent? {
            // The parser must already sit on the object's START_OBJECT; any other token is skipped
            // together with its children, and the result is null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data: BnetDestinyItemPerksComponent? = null
            var privacy: BnetComponentPrivacySetting? = null
            var disabled: Boolean? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "data" ->
                        data = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            BnetDestinyItemPerksComponent.parseFromJson(jp)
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
                // For an unknown field whose value is an object or array, this jumps to the
                // matching end, so the next pass lands on a field name. For example,
                // {"disabled":true,"extra":[1,2]} gives disabled = true, with data and privacy
                // left null.
                jp.skipChildren()
            }

            return BnetSingleComponentResponseDestinyItemPerksComponent(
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
            // A failed serialization is logged and turned into an empty string instead of an
            // exception.
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""

    override fun hashCode(): Int {
        // The hash is built only on the first call and stored; later calls return the stored
        // value.
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(35, 73)
            hashCodeBuilder.append(data)
            // The lambda is only created, never invoked, so privacy does not affect the hash
            privacy?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(disabled)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        @Suppress("NAME_SHADOWING") val other = other as? BnetSingleComponentResponseDestinyItemPerksComponent

        if (other == null) return false

        if (this === other) return true
        // Because the runtime classes must match exactly, an instance of a subclass never equals
        // an instance of this class.
        if (javaClass != other.javaClass) return false

        return true
            && data == other.data
            && privacy == other.privacy
            && disabled == other.disabled
    }
}
