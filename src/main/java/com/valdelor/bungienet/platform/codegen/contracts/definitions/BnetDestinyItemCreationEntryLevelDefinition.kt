/*
 * Holds one optional level number for an item creation entry and converts it to and from JSON with
 * Jackson's streaming API. The companion's serializeToJson writes the object and parseFromJson
 * reads it back token by token. toString reuses the writer, so printing an instance gives its
 * JSON. hashCode stores its result in m_hashCode, and the single val field cannot change after
 * construction.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/** The level requirement for the character to obtain this item. */
class BnetDestinyItemCreationEntryLevelDefinition(
        /** The level that the character must be in order to obtain the item. */
        val level: Int?) : BnetDataModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes are compared instead of using an is check, so an instance never
        // equals an instance of a subclass.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemCreationEntryLevelDefinition
        if (level != other.level) return false
        return true
    }
    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode, and later calls return
        // the stored value.
        val inHash = m_hashCode
        if (inHash == null) {
            // HashCodeBuilder starts at 59 and multiplies by 49 for each appended value, so level
            // 3 gives 59*49+3 = 2894 and a null level gives 2891.
            val builder = HashCodeBuilder(59, 49)
            builder.append(level)
            val hash = builder.build()
            m_hashCode = hash
            return hash
        }
        return inHash
    }
    override fun toString(): String {
        // Any serialization failure is logged and turned into an empty string, so toString does
        // not throw.
        return try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyItemCreation", "Failed to serialize "); null } ?: ""
    }
    companion object {
        /**
         * Wraps parseFromJson so that a parse failure yields null instead of an exception.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemCreationEntryLevelDefinition> { jsonParser -> try { BnetDestinyItemCreationEntryLevelDefinition.parseFromJson(jsonParser) } catch (e: Exception) { null } }
        fun serializeToJson(obj: BnetDestinyItemCreationEntryLevelDefinition): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            // Closing the generator flushes its buffered output into the writer, and reading the
            // writer before this could miss text.
            g.close()
            return writer.toString()
        }
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyItemCreationEntryLevelDefinition, start: Boolean) {
            // With start false, the caller has already opened the enclosing object, so only the
            // fields are written into it.
            if (start) jsonGenerator.writeStartObject()
            // A null level is left out entirely rather than written as JSON null, and
            // parseFromJson turns a missing field back into null.
            obj.level?.let { value -> jsonGenerator.writeFieldName("level"); jsonGenerator.writeNumber(value)  }
            if (start) jsonGenerator.writeEndObject()
        }
        @Throws(IOException::class)
        fun parseFromJson(parser: JsonParser): BnetDestinyItemCreationEntryLevelDefinition? {
            // The parser must already sit on the value's first token. For anything but an object,
            // skipChildren steps over a nested array or object and the result is null.
            if (parser.currentToken != JsonToken.START_OBJECT) {
                parser.skipChildren()
                return null
            }

            var level: Int? = null
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                parser.nextToken()
                when (fieldName) {
                    "level" -> level = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.intValue
                }
                // This skips the nested object or array of an unknown field, so the next nextToken
                // lands on a field name. For scalar values it does nothing.
                parser.skipChildren()
            }
            return BnetDestinyItemCreationEntryLevelDefinition(level)
        }
    }
}
