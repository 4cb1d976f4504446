/*
 * Models an activity type definition: display properties plus the hash, index and redacted flag
 * passed up to BnetDestinyDefinition, with JSON reading and writing over Jackson's streaming API.
 * parseFromJson gathers the four keys into locals, handing the nested displayProperties object to
 * BnetDestinyDisplayPropertiesDefinition.parseFromJson, then calls the constructor.
 * serializeToJson mirrors that order, writing the nested object through its own serializer and
 * leaving out null values. equals and hashCode cover this class's field and the three inherited
 * ones, and the hash is cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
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
 * hash, index and redacted are not stored here but handed to the BnetDestinyDefinition
 * constructor, and the methods below read them back through the inherited properties.
 */
open class BnetDestinyActivityTypeDefinition(
        val displayProperties: BnetDestinyDisplayPropertiesDefinition?, hash: kotlin.Long?, index: kotlin.Int?, redacted: kotlin.Boolean?) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * On a serialization failure a warning is logged and an empty string is returned instead of
     * throwing.
     */
    override fun toString(): String {
        val output = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityType", "Failed to serialize ")
            null
        }
        return output ?: ""
    }

    override fun hashCode(): Int {
        val value = m_hashCode
        return if (value == null) {
            // Computed on the first call and kept in m_hashCode; displayProperties contributes
            // through its own hashCode, followed by the three inherited values.
            HashCodeBuilder(33, 7)
                .apply { append(displayProperties) }
                .apply { append(hash) }
                .apply { append(index) }
                .apply { append(redacted) }
                .build()
                .apply { m_hashCode = this }
        } else value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes means a subclass instance is never equal to an instance of
        // this class.
        if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as BnetDestinyActivityTypeDefinition
        // displayProperties is compared with its own equals, so the nested display data must match
        // too.
        if (displayProperties != that.displayProperties) {
            return false
        }
        if (hash != that.hash) {
            return false
        }
        if (index != that.index) {
            return false
        }
        if (redacted != that.redacted) {
            return false
        }
        return true
    }

    companion object {

        // Parse failures yield null instead of propagating
        val DESERIALIZER = ClassDeserializer {
            try {
                parseFromJson(it)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivityTypeDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing flushes buffered output into the writer before its text is read.
            generator.close()

            return writer.toString()
        }

        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyActivityTypeDefinition, wrapInObject: Boolean) {
            if (wrapInObject) {
                generator.writeStartObject()
            }
            // The nested object is written with wrapInObject true so it gets its own braces inside
            // this object; a null displayProperties leaves the key out entirely.
            if (obj.displayProperties != null) {
                generator.writeFieldName("displayProperties")
                val displayProperties = obj.displayProperties
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(generator, displayProperties, true)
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
            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityTypeDefinition? {
            // Anything other than an opening brace is skipped, including a whole array or object,
            // and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var displayProperties: BnetDestinyDisplayPropertiesDefinition? = null
            var hash: kotlin.Long? = null
            var index: kotlin.Int? = null
            var redacted: kotlin.Boolean? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                // displayProperties goes to the nested parser, which returns null when the value
                // is not an object; a non-numeric hash or index or a non-boolean redacted makes
                // the Jackson getter throw, and that exception leaves parseFromJson.
                when (fieldName) {
                    "displayProperties" -> displayProperties = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // After the nested parser returns, the parser sits on the nested closing brace,
                // where this does nothing; for ignored keys holding objects or arrays it skips to
                // their end.
                jp.skipChildren()
            }

            return BnetDestinyActivityTypeDefinition(
                displayProperties, hash, index, redacted)
        }
    }
}
