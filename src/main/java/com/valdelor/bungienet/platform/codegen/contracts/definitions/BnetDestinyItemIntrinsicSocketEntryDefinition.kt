/*
 * Holds the plug item hash, socket type hash and default visibility of an intrinsic socket entry,
 * each optional, and converts it to and from JSON with Jackson's streaming API. The two
 * serializeToJson overloads write the object either on its own or into an object that is already
 * open. parseFromJson reads it back field by field, and toString prints the JSON. hashCode feeds
 * the three fields into a HashCodeBuilder in the same order that equals checks them, and keeps the
 * result in m_hashCode.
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

/** A definition of the Socket and its socketMap for an Intrinsic perk that isn't determined or altered by a SocketType. */
class BnetDestinyItemIntrinsicSocketEntryDefinition(
        /** The hash for the DestinyInventoryItemDefinition that has this socket's specific list of what Plug Items can be placed  at that point in the blueprint. */
        val plugItemHash: kotlin.Long?,
        /** The hash for the socketTypeHash that determines what these Sockets can have plugged into them. */
        val socketTypeHash: kotlin.Long?,
        /** Whether or not the perk's visibility is determined by this Socket. */
        val defaultVisible: kotlin.Boolean?) : BnetDataModel() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance is never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemIntrinsicSocketEntryDefinition
        if (plugItemHash != other.plugItemHash) return false
        if (socketTypeHash != other.socketTypeHash) return false
        if (defaultVisible != other.defaultVisible) return false
        return true
    }
    override fun hashCode(): Int {
        val inHash = m_hashCode
        if (inHash == null) {
            // Each value multiplies the running total by 85 and adds its hash, and the Boolean
            // adds 1231 for true. plugItemHash 1, socketTypeHash 2 and defaultVisible true give
            // ((39*85+1)*85+2)*85+1231 = 23959501.
            val builder = HashCodeBuilder(39, 85)
            builder.append(plugItemHash)
            builder.append(socketTypeHash)
            builder.append(defaultVisible)
            val hash = builder.build()
            // Later calls skip the builder and return this stored value.
            m_hashCode = hash
            return hash
        }
        return inHash
    }
    override fun toString(): String {
        // A serialization failure is logged and returns an empty string.
        return try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyItemIntrinsi", "Failed to serialize "); null } ?: ""
    }
    companion object {
        /**
         * Adapts parseFromJson to a ClassDeserializer and turns any exception into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemIntrinsicSocketEntryDefinition> { jsonParser -> try { BnetDestinyItemIntrinsicSocketEntryDefinition.parseFromJson(jsonParser) } catch (e: Exception) { null } }
        fun serializeToJson(obj: BnetDestinyItemIntrinsicSocketEntryDefinition): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            // Closing flushes the generator so the writer holds the complete JSON text.
            g.close()
            return writer.toString()
        }
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyItemIntrinsicSocketEntryDefinition, start: Boolean) {
            // When start is false, the fields go into an object that the caller opened and will
            // close.
            if (start) jsonGenerator.writeStartObject()
            // Null fields are omitted rather than written as JSON null, and hashes are written as
            // 64-bit numbers.
            obj.plugItemHash?.let { value -> jsonGenerator.writeFieldName("plugItemHash"); jsonGenerator.writeNumber(value)  }
            obj.socketTypeHash?.let { value -> jsonGenerator.writeFieldName("socketTypeHash"); jsonGenerator.writeNumber(value)  }
            obj.defaultVisible?.let { value -> jsonGenerator.writeFieldName("defaultVisible"); jsonGenerator.writeBoolean(value)  }
            if (start) jsonGenerator.writeEndObject()
        }
        @Throws(IOException::class)
        fun parseFromJson(parser: JsonParser): BnetDestinyItemIntrinsicSocketEntryDefinition? {
            // The parser must be positioned on START_OBJECT. Otherwise the value and any children
            // are skipped and null is returned.
            if (parser.currentToken != JsonToken.START_OBJECT) {
                parser.skipChildren()
                return null
            }

            var plugItemHash: Long? = null
            var socketTypeHash: Long? = null
            var defaultVisible: Boolean? = null
            // Each pass reads a field name, then moves to its value with the following nextToken.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                parser.nextToken()
                // Unknown field names match no branch and are ignored. A value of the wrong type,
                // such as a string for a hash, makes longValue or booleanValue throw and aborts
                // the parse.
                when (fieldName) {
                    "plugItemHash" -> plugItemHash = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.longValue
                    "socketTypeHash" -> socketTypeHash = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.longValue
                    "defaultVisible" -> defaultVisible = if (parser.currentToken == JsonToken.VALUE_NULL) null else parser.booleanValue
                }
                // This skips any nested object or array under an unknown field, so the loop stays
                // aligned on field names.
                parser.skipChildren()
            }
            // Fields missing from the JSON stay null.
            return BnetDestinyItemIntrinsicSocketEntryDefinition(plugItemHash, socketTypeHash, defaultVisible)
        }
    }
}
