/*
 * Holds two optional numbers, requiredSetCount and sandboxPerkHash, and converts them to and from
 * JSON with Jackson's streaming API. serializeToJson writes only the fields that are not null, and
 * parseFromJson reads an object back and leaves any absent or JSON-null field as null, so null
 * fields stay null through a round trip. toString, hashCode and equals all work from the same two
 * fields, and hashCode keeps its first result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyItemSetPerkDefinition(
    val requiredSetCount: Int?,
    val sandboxPerkHash: Long?
) : BnetDataModel() {

    override fun toString(): String {
        // If serialization throws, a warning without the exception is logged and an empty string
        // is returned.
        val str = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemSetPerkD", "Failed to serialize ")
            null
        }
        return str ?: ""
    }

    override fun hashCode(): Int {
        // The hash is built once and stored in m_hashCode; later calls return the stored value
        // without reading the fields again.
        val cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            val builder = HashCodeBuilder(89, 85)
            builder.append(requiredSetCount)
            builder.append(sandboxPerkHash)
            val result = builder.build()
            m_hashCode = result
            return result!!
        }
        return cachedHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // The runtime classes must match exactly, so a subclass instance is never equal to a base
        // instance even when the fields match; a null other also fails here.
        if (javaClass != other?.javaClass)
            return false
        val that = other as BnetDestinyItemSetPerkDefinition
        if (requiredSetCount != that.requiredSetCount)
            return false
        if (sandboxPerkHash != that.sandboxPerkHash)
            return false
        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyItemSetPerkDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            // Passing true makes the inner method write the braces too, giving a whole object such
            // as {"requiredSetCount":2,"sandboxPerkHash":5}.
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer, so the writer is
            // read only after this.
            generator.close()
            return writer.toString()
        }

        fun serializeToJson(
            generator: JsonGenerator,
            obj: BnetDestinyItemSetPerkDefinition,
            writeStartAndEnd: Boolean
        ) {
            // With writeStartAndEnd false only the field pairs are written, so a caller can put
            // them into an object it has already opened.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // A null field is left out completely rather than written as a JSON null.
            if (obj.requiredSetCount != null) {
                val requiredSetCount = obj.requiredSetCount
                generator.writeFieldName("requiredSetCount")
                generator.writeNumber(requiredSetCount)
            }
            if (obj.sandboxPerkHash != null) {
                val sandboxPerkHash = obj.sandboxPerkHash
                generator.writeFieldName("sandboxPerkHash")
                generator.writeNumber(sandboxPerkHash)
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // Any parse error, and also a null parser through the !!, gives a null result
                // instead of an exception.
                return@ClassDeserializer parseFromJson(parser!!)
            } catch (e: Exception) {
                return@ClassDeserializer null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemSetPerkDefinition? {
            // The parser must already be on the object's opening brace; for any other token the
            // value is skipped (a whole array if it is one) and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var requiredSetCount: Int? = null
            var sandboxPerkHash: Long? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value, so the branches below read the value
                // token.
                jp.nextToken()
                // If a field appears twice, the last value wins, and unknown names are ignored;
                // intValue throws when the number does not fit in an Int.
                when (fieldName) {
                    "requiredSetCount" -> requiredSetCount =
                        if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.intValue
                    "sandboxPerkHash" -> sandboxPerkHash =
                        if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    else -> {
                    }
                }
                // For an unknown object or array value this skips to its end so the loop continues
                // at this object's level; for a scalar it does nothing.
                jp.skipChildren()
            }
            return BnetDestinyItemSetPerkDefinition(requiredSetCount, sandboxPerkHash)
        }
    }

}
