/*
 * Converts a component response holding an optional collectibles payload plus privacy and disabled
 * flags to and from JSON using Jackson's streaming generator and parser, and gives it value
 * equality. The data value is passed to BnetDestinyCollectiblesComponent's own serializer and
 * parser. toString goes through the companion serializer, and hashCode is stored in the inherited
 * m_hashCode, so it is computed only once per instance.
 */
package com.valdelor.bungienet.platform.codegen.contracts.components

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.collectibles.BnetDestinyCollectiblesComponent
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Represents a single requested component response.
 */
open class BnetSingleComponentResponseDestinyCollectiblesComponent(
        val data: BnetDestinyCollectiblesComponent?,
        privacy_: BnetComponentPrivacySetting?,
        disabled_: Boolean?
) : BnetComponentResponse(privacy_, disabled_) {

    /**
     * Serialization errors are logged and swallowed, and the Elvis operator turns the resulting
     * null into an empty string, so toString never throws from serialization.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetSingleComponentResp", "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * The result is computed on the first call and then returned unchanged on every later call.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(93, 87)
            hashCodeBuilder.append(data)
            // The lambda is only created, never invoked, so privacy does not contribute to the hash
            privacy?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(disabled)
            m_hashCode = hashCodeBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a plain instance, which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false
        other as BnetSingleComponentResponseDestinyCollectiblesComponent
        if (data != other.data) return false
        if (privacy != other.privacy) return false
        if (disabled != other.disabled) return false
        return true
    }

    companion object {
        /**
         * The generator is closed before the writer is read so that buffered output is flushed
         * into it.
         */
        fun serializeToJson(obj: BnetSingleComponentResponseDestinyCollectiblesComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false, only the field entries are written, so a caller can add
         * them to an object it already opened. Null properties are left out rather than written as
         * null: data and privacy null with disabled true give {"disabled":true}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetSingleComponentResponseDestinyCollectiblesComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            //DestinyCollectibles/DestinyCollectiblesComponent data
            if (obj.data != null) {
                generator.writeFieldName("data")
                BnetDestinyCollectiblesComponent.serializeToJson(generator, obj.data, true)
            }

            //BnetComponentPrivacySetting privacy
            if (obj.privacy != null) {
                generator.writeFieldName("privacy")
                // The enum is written as its numeric value, which parseFromJson reads back through
                // fromInt.
                generator.writeNumber(obj.privacy!!.value)
            }

            //bool disabled
            if (obj.disabled != null) {
                generator.writeFieldName("disabled")
                generator.writeBoolean(obj.disabled!!)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * The parser must already be on this object's START_OBJECT. Any other token returns null,
         * and skipChildren first consumes an array value. Missing keys stay null, {} gives an
         * all-null instance, and a repeated key keeps its last value.
         */
        fun parseFromJson(jp: JsonParser): BnetSingleComponentResponseDestinyCollectiblesComponent? {
            var obj: BnetSingleComponentResponseDestinyCollectiblesComponent? = null
            var data_: BnetDestinyCollectiblesComponent? = null
            var privacy_: BnetComponentPrivacySetting? = null
            var disabled_: Boolean? = null

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                // Moves from the field name to its value, so each branch below sees the value
                // token.
                jp.nextToken()
                when (fieldname) {
                    //DestinyCollectibles/DestinyCollectiblesComponent data
                    "data" -> {
                        data_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyCollectiblesComponent.parseFromJson(jp)
                    }

                    //BnetComponentPrivacySetting privacy
                    "privacy" -> {
                        privacy_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else {
                            if (jp.currentToken.isNumeric) BnetComponentPrivacySetting.fromInt(jp.intValue) else BnetComponentPrivacySetting.fromString(jp.text)
                        }
                    }

                    //bool disabled
                    "disabled" -> {
                        disabled_ = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // Skips the nested content of a value that no branch consumed, such as an object
                // under an unknown key. On a scalar or closing token it does nothing.
                jp.skipChildren()
            }

            obj = BnetSingleComponentResponseDestinyCollectiblesComponent(data_, privacy_, disabled_)
            return obj
        }

        private val DESERIALIZER: ClassDeserializer<BnetSingleComponentResponseDestinyCollectiblesComponent> = object : ClassDeserializer<BnetSingleComponentResponseDestinyCollectiblesComponent> {
            override fun deserializer(jp: JsonParser?) = try {
                parseFromJson(jp!!)
            } catch (ex_: Exception) {
                null
            }
        }
    }
}
