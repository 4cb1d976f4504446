/*
 * Holds a definition made of display properties plus the hash, index and redacted values passed up
 * to BnetDestinyDefinition, and converts it to and from JSON with Jackson's streaming API. Writing
 * goes through serializeToJson, which either wraps the fields in its own object or, with the flag
 * off, appends them to an object the caller has already opened. Reading goes through
 * parseFromJson, which builds a new instance from one JSON object. toString, hashCode and equals
 * all work from the same four values, and hashCode keeps its result in m_hashCode after the first
 * call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.achievements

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

open class BnetDestinyAchievementDefinition(
    val displayProperties: BnetDestinyDisplayPropertiesDefinition?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Returns the JSON text, for example {"hash":42}; on any serialization exception it logs a
     * warning and returns an empty string instead of throwing.
     */
    override fun toString() = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyAchievementD", "Failed to serialize "); null } ?: ""

    /**
     * Returns m_hashCode once it is set; otherwise it hashes the four values in a fixed order,
     * starting from 11 with multiplier 87, then stores and returns the result.
     */
    override fun hashCode(): Int {
        return m_hashCode ?: run {
            val hashCodeBuilder = HashCodeBuilder(11, 87).apply {
                append(displayProperties)
                append(hash)
                append(index)
                append(redacted)
            }
            val hashCode = hashCodeBuilder.build()
            m_hashCode = hashCode
            hashCode!!
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so an instance of a subclass never equals a base
        // instance, even when all values match.
        if (javaClass != other?.javaClass) return false
        val casted = other as BnetDestinyAchievementDefinition

        // Compares the same four values that hashCode hashes, so equal objects get equal hash
        // codes.
        if (displayProperties != casted.displayProperties) return false
        if (hash != casted.hash) return false
        if (index != casted.index) return false
        if (redacted != casted.redacted) return false

        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so that any exception, including the one from jp!! on a null parser,
         * yields null instead.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyAchievementDefinition> = ClassDeserializer { jp -> try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyAchievementDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)

            serializeToJson(jg!!, obj, true)

            // Closing the generator flushes its buffered output into sw; reading sw before this
            // could return partial text.
            jg.close()
            return sw.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyAchievementDefinition, writeStartAndEndObject: Boolean) {

            // Pass false when the caller has already written START_OBJECT and only these fields
            // should be appended.
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }

            // Null values are left out rather than written as JSON null, so an object that has
            // only hash 42 gives {"hash":42}.
            val displayProperties = obj.displayProperties
            if (displayProperties != null) {
                generator.writeFieldName("displayProperties")
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, displayProperties, true)
            }
            val hash = obj.hash
            if (hash != null) {
                val hashUnboxed: Long = hash

                generator.writeFieldName("hash")
                generator.writeNumber(hashUnboxed)
            }
            val index = obj.index
            if (index != null) {
                val indexUnboxed: Int = index

                generator.writeFieldName("index")
                generator.writeNumber(indexUnboxed)
            }
            val redacted = obj.redacted
            if (redacted != null) {
                val redactedUnboxed: Boolean = redacted

                generator.writeFieldName("redacted")
                generator.writeBoolean(redactedUnboxed)
            }

            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyAchievementDefinition? {
            var parsedClass: BnetDestinyAchievementDefinition? = null

            // Precondition: the parser sits on START_OBJECT. On any other token, skipChildren
            // skips a whole array or does nothing on a scalar, and null is returned.
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return parsedClass
            }

            var displayPropertiesTmp: BnetDestinyDisplayPropertiesDefinition? = null
            var hashTmp: Long? = null
            var indexTmp: Int? = null
            var redactedTmp: Boolean? = null

            // Each pass reads a field name, then nextToken moves onto its value. Missing fields
            // stay null, and a repeated field keeps its last value.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldname = jp.currentName

                jp.nextToken()

                when (fieldname) {
                    "displayProperties" -> {
                        displayPropertiesTmp = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "hash" -> {
                        hashTmp = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "index" -> {
                        // A number outside the Int range makes intValue throw, and that exception
                        // propagates out of this method.
                        indexTmp = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    }
                    "redacted" -> {
                        redactedTmp = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // Skips the rest of an array or object value that no branch consumed, such as an
                // unknown field holding nested data; on a scalar it does nothing.
                jp.skipChildren()
            }

            // Example: {"hash":42,"redacted":false} gives hash 42 and redacted false, with null
            // display properties and a null index.
            parsedClass = BnetDestinyAchievementDefinition(displayPropertiesTmp, hashTmp, indexTmp, redactedTmp)

            return parsedClass
        }
    }
}
