/*
 * Holds a profile collectibles component together with the privacy setting and disabled flag that
 * are passed on to BnetComponentResponse, and converts it to and from JSON with the Jackson
 * streaming API. parseFromJson reads one object field by field into locals and builds the instance
 * at the end. serializeToJson writes the same three fields back, skipping nulls, and toString goes
 * through it. equals compares all three fields, while hashCode is computed once and stored in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyProfileCollectiblesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetSingleComponentResponseDestinyProfileCollectiblesComponent(
    public val data: BnetDestinyProfileCollectiblesComponent?,
    privacy: BnetComponentPrivacySetting?,
    disabled: Boolean?
) : BnetComponentResponse(privacy, disabled) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals an instance of this
        // class, even when the fields match.
        if (javaClass != other?.javaClass) return false

        other as BnetSingleComponentResponseDestinyProfileCollectiblesComponent

        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built on the first call and stored in m_hashCode, so later calls return the
        // stored value without reading the fields again.
        var hash = m_hashCode
        if (hash == null) {
            val builder = HashCodeBuilder(35, 17)
            builder.append(data)
            // The inner lambda is only created, never invoked, so privacy does not feed the hash.
            privacy?.let { { builder.append(it.value) } }
            builder.append(disabled)
            hash = builder.build()
            m_hashCode = hash
        }

        return hash
    }

    companion object {
        /**
         * Any exception, including the one from it!! on a null parser, becomes a null result
         * instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer {
            try {
                BnetSingleComponentResponseDestinyProfileCollectiblesComponent.parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser) : BnetSingleComponentResponseDestinyProfileCollectiblesComponent? {
            // The parser must already sit on the object's START_OBJECT. For any other token,
            // skipChildren passes over an array or nested object (a scalar is left as is) and null
            // is returned.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var data : BnetDestinyProfileCollectiblesComponent? = null
            var privacy : BnetComponentPrivacySetting? = null
            var disabled : Boolean? = null

            // Each pass reads one FIELD_NAME and then steps to its value. Absent fields stay null
            // and a repeated field keeps its last value: {"privacy":1,"disabled":false} gives data
            // null, privacy fromInt(1) and disabled false.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.getCurrentName()
                jp.nextToken()

                when (fieldName) {
                    null -> {}
                    "data" -> {
                        data = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProfileCollectiblesComponent.parseFromJson(jp)
                    }
                    "privacy" -> {
                        // A numeric token goes through fromInt and any other token, such as a
                        // string name, goes through fromString, so both encodings are accepted.
                        privacy = if (jp.currentToken == JsonToken.VALUE_NULL) null else if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text)
                    }
                    "disabled" -> {
                        disabled = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // For an unrecognised field whose value is an object or array, this skips the
                // whole value, so the next nextToken lands on a field name or the closing
                // END_OBJECT.
                jp.skipChildren()
            }

            return BnetSingleComponentResponseDestinyProfileCollectiblesComponent(data, privacy, disabled)
        }

        public fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyProfileCollectiblesComponent, writeStartEnd : Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened.
            if (writeStartEnd) {
                generator.writeStartObject()
            }

            obj.data?.let {
                generator.writeFieldName("data")
                BnetDestinyProfileCollectiblesComponent.serializeToJson(generator, it, true)
            }
            obj.privacy?.let {
                generator.writeFieldName("privacy")
                // Privacy is written as its numeric value, which parseFromJson reads back through
                // fromInt.
                generator.writeNumber(it.value)
            }
            obj.disabled?.let {
                generator.writeFieldName("disabled")
                generator.writeBoolean(it)
            }

            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        public fun serializeToJson(obj: BnetSingleComponentResponseDestinyProfileCollectiblesComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            this.serializeToJson(generator, obj, true)
            // Closing flushes buffered output into the writer, so the string read afterwards is
            // complete.
            generator.close()

            return writer.toString()
        }
    }

    override public fun toString(): String {
        // A serialization failure is logged and turned into an empty string, so toString does not
        // throw.
        try {
            return BnetSingleComponentResponseDestinyProfileCollectiblesComponent.serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            return ""
        }
    }
}
