/*
 * Holds the display properties of a destination bubble setting and converts the record to and from
 * JSON with Jackson's streaming API. Its only field is a nested
 * BnetDestinyDisplayPropertiesDefinition, whose own companion does the nested reading and writing.
 * toString emits the JSON form, and hashCode and equals depend on that one field, with the hash
 * cached after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Unlike the damage-type definition, this extends BnetDataModel directly, so it carries no hash,
 * index or redacted fields.
 */
@Suppress("RedundantNullableReturnType", "RedundantSuppression", "DuplicatedCode", "LocalVariableName", "UnnecessaryVariable", "UnusedImport", "unused")
open class BnetDestinyDestinationBubbleSettingDefinition(
    _displayProperties:  BnetDestinyDisplayPropertiesDefinition?
) : BnetDataModel() {
    val displayProperties: BnetDestinyDisplayPropertiesDefinition? = _displayProperties

    override fun toString(): String {
        // An exception during serialization is logged and turned into an empty string.
        var value: String? = null
        try {
            value = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyDestinationB", "Failed to serialize ")
        }
        return value ?: ""
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited m_hashCode after the first computation;
        // displayProperties is a val, so the cached value stays correct.
        var _m_hashCode = m_hashCode
        if (_m_hashCode == null) {
            val builder = HashCodeBuilder(47, 9)
            builder.append(this.displayProperties)
            _m_hashCode = builder.build()
            m_hashCode = _m_hashCode
        }
        return _m_hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so subclass instances never compare equal to an
        // instance of this class.
        if (javaClass != other?.javaClass) {
            return false
        }

        val that = other as BnetDestinyDestinationBubbleSettingDefinition
        if (this.displayProperties != that.displayProperties) {
            return false
        }
        return true
    }

    public companion object {
        /**
         * Parse exceptions are swallowed, and the lambda gives null.
         */
        private val DESERIALIZER = ClassDeserializer { jp: JsonParser ->
            var obj: Any? = null
            try {
                obj = parseFromJson(jp)
            } catch (_: Exception) {
                // Nothing to do.
            }
            obj
        }

        /**
         * Serializes an object to a JSON string.
         */
        @JvmName("serializeToJson")
        fun serializeToJson(obj: BnetDestinyDestinationBubbleSettingDefinition): String {
            val out = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(out)
            serializeToJson(jg, obj, true)
            // Closing flushes the generator's buffered output into the writer.
            jg.close()
            return out.toString()
        }

        @JvmName("serializeToJson")
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyDestinationBubbleSettingDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }
            // An absent displayProperties produces no key at all; a present one is written as a
            // complete nested object.
            if (obj.displayProperties != null) {
                jg.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(jg, obj.displayProperties!!, true)
            }
            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        @JvmName("parseFromJson")
        fun parseFromJson(jp: JsonParser): BnetDestinyDestinationBubbleSettingDefinition? {
            var obj: BnetDestinyDestinationBubbleSettingDefinition? = null
            // Anything other than START_OBJECT is skipped and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // We would expect an object here but got something else.
                jp.skipChildren()
                return obj
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()
                if (fieldname != null) {
                    // A JSON null keeps displayProperties null. An object is handed to the nested
                    // parser, which returns with the parser on that object's END_OBJECT.
                    when (fieldname) {
                        "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        else -> {
                            // unrecognized field
                        }
                    }
                }
                // Skips the value of any unknown field, such as {"other": {"x": 1}}, so the loop
                // resumes on the next field name.
                jp.skipChildren()
            }

            // The object is built even when the key is missing, so {} gives an instance whose
            // displayProperties is null.
            obj = BnetDestinyDestinationBubbleSettingDefinition(displayProperties)
            return obj
        }

    }
}
