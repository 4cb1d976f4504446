/*
 * Holds a gender definition, made up of its gender type and display properties plus the hash,
 * index and redacted values passed to BnetDestinyDefinition, and converts it to and from JSON with
 * Jackson's streaming API. parseFromJson builds an instance from a parser positioned on an object.
 * serializeToJson writes the non-null fields back, handing display properties to their own
 * serializer, and toString reuses the string overload. hashCode is cached in m_hashCode after the
 * first call, and DESERIALIZER wraps parseFromJson so that a null parser or any exception gives
 * null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGender
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyGenderDefinition(
    val genderType: BnetDestinyGender?,
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?)
  : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns the JSON text, or an empty string after logging a warning when serialization throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        } ?: ""
    }

    /**
     * Computed once and then cached, with displayProperties, hash, index and redacted appended in
     * that order. The constants 57 and 19 must stay odd, since HashCodeBuilder rejects even
     * values.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(57, 19)
            // The lambda is only created, not invoked, so genderType does not contribute to the hash
            genderType?.let { { builder.append(it.value) } }
            builder.append(displayProperties).append(hash).append(index).append(redacted)
            m_hashCode = builder.build()
        }
        return m_hashCode!!
    }

    /**
     * Requires the same runtime class and compares all five fields, including the three held by
     * the superclass.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val builder = other as BnetDestinyGenderDefinition

        if (genderType != builder.genderType) {
            return false
        }
        if (displayProperties != builder.displayProperties) {
            return false
        }
        if (hash != builder.hash) {
            return false
        }
        if (index != builder.index) {
            return false
        }
        return redacted == builder.redacted
    }

    companion object {

        private val TAG = "BnetDestinyGenderDefini"
        /**
         * Public, so callers outside the companion can use it. It returns null for a null parser
         * or on any exception thrown during parsing.
         */
        val DESERIALIZER = ClassDeserializer { parser ->
            try {
                if (parser != null) {
                    return@ClassDeserializer parseFromJson(parser)
                }
            } catch (e: Exception) {
            }
            null
        }

        /**
         * Leaves out every null field. genderType is written as its numeric value, so a gender
         * whose value is 1 becomes "genderType": 1. The text form that parseFromJson also accepts
         * is therefore never produced here.
         */
        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyGenderDefinition, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            if (obj.genderType != null) {
                generator.writeFieldName("genderType")
                generator.writeNumber(obj.genderType.value)
            }
            if (obj.displayProperties != null) {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, obj.displayProperties, true)
            }
            if (obj.hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(obj.hash!!)
            }
            if (obj.index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(obj.index!!)
            }
            if (obj.redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(obj.redacted!!)
            }
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Closing the generator flushes its buffer into the writer before the text is read.
         */
        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyGenderDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * Skips the value and returns null when the parser is not on START_OBJECT. Otherwise it
         * reads fields until the matching END_OBJECT, ignores unknown ones, and lets the last
         * value of a repeated field win.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyGenderDefinition? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var genderType: BnetDestinyGender? = null
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken(); // move to value
                when (fieldName) {
                    "genderType" -> {
                        // A numeric token maps through fromInt, and any other token, such as a
                        // string name, maps through fromString, so both encodings are accepted.
                        if (jp.getCurrentToken() == JsonToken.VALUE_NULL) {
                            genderType = null
                        } else if (jp.getCurrentToken().isNumeric) {
                            genderType = BnetDestinyGender.fromInt(jp.intValue)
                        } else {
                            genderType = BnetDestinyGender.fromString(jp.text)
                        }
                    }
                    "displayProperties" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            displayProperties = null
                        } else {
                            displayProperties = BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        }
                    }
                    "hash" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            hash = null
                        } else {
                            // longValue throws on a token that is not a number, which aborts the
                            // parse, so callers going through DESERIALIZER then get null.
                            hash = jp.longValue
                        }
                    }
                    "index" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            index = null
                        } else {
                            index = jp.intValue
                        }
                    }
                    "redacted" -> {
                        if (jp.currentToken == JsonToken.VALUE_NULL) {
                            redacted = null
                        } else {
                            redacted = jp.booleanValue
                        }
                    }
                }
                // Skips the contents of an unknown object or array value, and has no effect after
                // the scalar fields handled above.
                jp.skipChildren()
            }
            // Any field missing from the JSON stays null.
            val model = BnetDestinyGenderDefinition(genderType, displayProperties, hash, index, redacted)

            return model
        }
    }
}
