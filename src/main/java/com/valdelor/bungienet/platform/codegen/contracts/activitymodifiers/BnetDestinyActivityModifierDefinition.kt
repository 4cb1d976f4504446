/*
 * Holds an activity modifier definition: a nested display-properties object, two display flags,
 * and the hash, index and redacted values passed to the BnetDestinyDefinition constructor.
 * parseFromJson and serializeToJson convert it with Jackson's streaming API and hand the nested
 * object to BnetDestinyDisplayPropertiesDefinition's own parse and serialize methods. Null fields
 * are left out on write and stay null on read. toString emits the JSON, and equals and hashCode
 * cover all six values, with the hash cached in m_hashCode after the first computation.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activitymodifiers

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

@Suppress("Unused")
open class BnetDestinyActivityModifierDefinition(
           val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
           val displayInNavMode: Boolean?,
           val displayInActivitySelection: Boolean?,
           hash: Long?,
           index: Int?,
           redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    companion object {
        /**
         * Any exception thrown while parsing, such as a wrongly typed value, is turned into a null
         * result.
         */
        val DESERIALIZER = ClassDeserializer { jsonParser ->
            try {
                BnetDestinyActivityModifierDefinition.parseFromJson(jsonParser)
            } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetDestinyActivityModifierDefinition): String {
            val stringWriter = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            BnetDestinyActivityModifierDefinition.serializeToJson(jg, obj, true)
            // Closing flushes buffered output into the StringWriter before it is read.
            jg.close()
            return stringWriter.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityModifierDefinition, wrapInObject: Boolean) {
            // Passing false writes only the field entries, so they can be added to an object the
            // caller has already started.
            if (wrapInObject) {
                generator.writeStartObject()
            }

            obj.displayProperties?.let {
                generator.writeFieldName("displayProperties")
                // The nested value is written as a complete object of its own, because its
                // serializer is called with wrapInObject true.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, it, true)
            }
            obj.displayInNavMode?.let {
                generator.writeFieldName("displayInNavMode")
                generator.writeBoolean(it)
            }
            obj.displayInActivitySelection?.let {
                generator.writeFieldName("displayInActivitySelection")
                generator.writeBoolean(it)
            }
            // The inherited values come after the class's own fields, so the key order is
            // displayProperties, displayInNavMode, displayInActivitySelection, hash, index,
            // redacted; null ones are left out.
            obj.hash?.let {
                generator.writeFieldName("hash")
                generator.writeNumber(it)
            }
            obj.index?.let {
                generator.writeFieldName("index")
                generator.writeNumber(it)
            }
            obj.redacted?.let {
                generator.writeFieldName("redacted")
                generator.writeBoolean(it)
            }
            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityModifierDefinition? {
            // The caller must position the parser on START_OBJECT. Any other value, including an
            // entire array, is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Not an object so no point in trying to parse this
                jp.skipChildren()
                return null
            }

            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var displayInNavMode: Boolean? = null
            var displayInActivitySelection: Boolean? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null

            // Each pass takes a field name and then advances to its value. For example,
            // {"hash":5,"displayInNavMode":true,"displayProperties":null} yields hash 5 and
            // displayInNavMode true, with the other four values null.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    when (fieldName) {
                        "displayProperties" -> {
                            // A JSON null is handled here, so the nested parser is called only for
                            // non-null values.
                            displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp) }
                        }
                        "displayInNavMode" -> {
                            displayInNavMode = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.booleanValue }
                        }
                        "displayInActivitySelection" -> {
                            displayInActivitySelection = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.booleanValue }
                        }
                        "hash" -> {
                            hash = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.longValue }
                        }
                        "index" -> {
                            // intValue throws when the number does not fit in an Int. Through
                            // DESERIALIZER, that makes the whole object parse to null.
                            index = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.intValue }
                        }
                        "redacted" -> {
                            redacted = if (jp.currentToken == JsonToken.VALUE_NULL) { null } else { jp.booleanValue }
                        }
                    }
                }
                // After a scalar this does nothing; for an unrecognised object or array it moves
                // past the entire value so the loop resumes at the next field name.
                jp.skipChildren()
            }

            return BnetDestinyActivityModifierDefinition(displayProperties, displayInNavMode, displayInActivitySelection, hash, index, redacted)
        }
    }

    override fun toString(): String {
        return try {
            // The JSON form doubles as the string form; if serialization fails, a warning is
            // logged and an empty string is returned.
            BnetDestinyActivityModifierDefinition.serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityModi", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        if (m_hashCode ==null) {
            // The hash is computed once and then reused. With all six values null, each append
            // multiplies by 13, giving 19 * 13^6 = 91709371.
            val hashBuilder = HashCodeBuilder(19, 13)
            hashBuilder.append(this.displayProperties)
            hashBuilder.append(this.displayInNavMode)
            hashBuilder.append(this.displayInActivitySelection)
            hashBuilder.append(this.hash)
            hashBuilder.append(this.index)
            hashBuilder.append(this.redacted)
            m_hashCode = hashBuilder.build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            // Only instances of exactly the same runtime class can compare equal.
            javaClass != other?.javaClass -> return false
        }

        other as BnetDestinyActivityModifierDefinition
        when {
            // The nested object is compared with its own equals. The remaining comparisons check
            // boxed values by value.
            this.displayProperties != other.displayProperties -> return false
            this.displayInNavMode != other.displayInNavMode -> return false
            this.displayInActivitySelection != other.displayInActivitySelection -> return false
            this.hash != other.hash -> return false
            this.index != other.index -> return false
            this.redacted != other.redacted -> return false
        }

        return true
    }
}
