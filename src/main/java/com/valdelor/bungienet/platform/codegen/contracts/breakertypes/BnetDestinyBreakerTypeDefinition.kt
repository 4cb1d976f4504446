/*
 * Models a breaker type definition: a definition record that adds display properties and a breaker
 * enum to the hash, index and redacted fields of its base, and converts it to and from JSON with
 * Jackson streaming. serializeToJson writes only the non-null fields. parseFromJson reads known
 * keys in any order and skips unknown ones. toString uses the serializer, equals compares all five
 * fields, and hashCode is built once and then cached. DESERIALIZER adapts parseFromJson to the
 * ClassDeserializer interface and turns any parse exception into null.
 */
package com.valdelor.bungienet.platform.codegen.contracts.breakertypes

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyBreakerType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * WARNING: WARNING: WARNING:
 *
 * This file is generated! All changes will be potentially overwritten. Change at your own risk.
 */
open class BnetDestinyBreakerTypeDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    val enumValue: BnetDestinyBreakerType?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Renders the object as its JSON text; if serialization throws, a warning is logged and an
     * empty string is returned, so toString itself never throws.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyBreakerTypeD", "Failed to serialize ")
            ""
        }
    }

    /**
     * The hash is built on the first call and stored in m_hashCode, and later calls return the
     * stored value; the fields are vals and cannot be reassigned.
     */
    override fun hashCode(): Int {
        var thisHashCode = m_hashCode
        if (thisHashCode == null) {
            // HashCodeBuilder requires both seed numbers to be odd, which 77 and 25 are.
            val hashCodeBuilder = HashCodeBuilder(77, 25)
            hashCodeBuilder.append(displayProperties)
            // The append lambda is only created, never invoked, so enumValue does not contribute to the hash
            enumValue?.let { { hashCodeBuilder.append(it.value) } }
            hashCodeBuilder.append(hash)
            hashCodeBuilder.append(index)
            hashCodeBuilder.append(redacted)
            thisHashCode = hashCodeBuilder.build()
            m_hashCode = thisHashCode
        }
        return thisHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires an exact class match, so an instance of a subclass of this open class never
        // equals a base instance, even with identical fields.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyBreakerTypeDefinition
        if (displayProperties != other.displayProperties) {
            return false
        }
        if (enumValue != other.enumValue) {
            return false
        }
        if (hash != other.hash) {
            return false
        }
        if (index != other.index) {
            return false
        }
        return if (redacted != other.redacted) {
            false
        } else true
    }

    companion object {
        /**
         * Any exception thrown while parsing becomes a null result; a token that is not an object
         * also yields null, through parseFromJson itself.
         */
        val DESERIALIZER: ClassDeserializer<BnetDestinyBreakerTypeDefinition> = ClassDeserializer {
            jp ->
            val ret: BnetDestinyBreakerTypeDefinition?
            ret = try {
                BnetDestinyBreakerTypeDefinition.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
            ret
        }

        /**
         * Writes the object inside its own JSON braces. Closing the generator flushes its buffer
         * into the writer, so the close must come before w is read.
         */
        fun serializeToJson(obj: BnetDestinyBreakerTypeDefinition): String {
            val w = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(w)
            serializeToJson(g, obj, true)
            g.close()

            return w.toString()
        }

        /**
         * With writeWrapperObject false, the caller can write these fields into an object it has
         * already opened. Null fields are left out entirely rather than written as JSON null.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDestinyBreakerTypeDefinition, writeWrapperObject: Boolean) {
            if (writeWrapperObject) {
                g.writeStartObject()
            }

            if (obj.displayProperties != null) {
                g.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(g, obj.displayProperties, true)
            }
            if (obj.enumValue != null) {
                g.writeFieldName("enumValue")
                // The enum is written as its numeric value, which parseFromJson reads back through
                // fromInt.
                g.writeNumber(obj.enumValue.value)
            }
            if (obj.hash != null) {
                g.writeFieldName("hash")
                g.writeNumber(obj.hash)
            }
            if (obj.index != null) {
                g.writeFieldName("index")
                g.writeNumber(obj.index)
            }
            if (obj.redacted != null) {
                g.writeFieldName("redacted")
                g.writeBoolean(obj.redacted)
            }
            if (writeWrapperObject) {
                g.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyBreakerTypeDefinition? {
            // A value that is not an object, such as a string or an array, is skipped whole so the
            // parser ends up past it, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // this is not valid
            }
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var enumValue: BnetDestinyBreakerType? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each pass reads a field name, moves to its value and stores that value if the key is
            // known; keys may come in any order, and a repeated key keeps its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                if (fieldName != null) {
                    when (fieldName) {
                        "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                        "enumValue" -> if (jp.currentToken == JsonToken.VALUE_NULL) {
                            enumValue = null
                        } else {
                            // Both encodings are accepted: a number such as 2 goes through
                            // fromInt, and a string goes through fromString.
                            if (jp.currentToken.isNumeric) {
                                val asInt = jp.intValue
                                enumValue = BnetDestinyBreakerType.fromInt(asInt)
                            } else {
                                val asText = jp.text
                                enumValue = BnetDestinyBreakerType.fromString(asText)
                            }
                        }
                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                        else -> {}
                    }
                }
                // Skips the whole value of an unknown object or array field, for example "foo":
                // [1, 2]. After a scalar, or after a nested parse that stopped on its END_OBJECT,
                // it does nothing.
                jp.skipChildren()
            }
            // Keys that never appeared stay null, so {} produces an instance with all five fields
            // null.
            return BnetDestinyBreakerTypeDefinition(displayProperties, enumValue, hash, index, redacted)
        }
    }
}
