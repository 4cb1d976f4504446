/*
 * Holds a nullable long hash and a nullable list of numeric indexes, and converts them to and from
 * JSON through Jackson's streaming generator and parser. serializeToJson writes only the non-null
 * fields. parseFromJson reads one object token by token into those two fields, and toString reuses
 * the serializer. hashCode is built once with HashCodeBuilder and cached, and equals compares both
 * fields.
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

open class BnetDestinyItemSocketCategoryDefinition (
    val socketCategoryHash: Long?,
    val socketIndexes: List<Number>?
) : BnetDataModel() {

    override fun toString(): String {
        // Returns the JSON text, or an empty string after logging a warning if writing throws.
        var strToReturn: String? = null
        try {
            strToReturn = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyItemSocketCa", "Failed to serialize ")
        }

        return strToReturn ?: ""
    }

    companion object {
        // Serialize the given object to a JSON string.
        fun serializeToJson(obj: BnetDestinyItemSocketCategoryDefinition): String {
            val writer = StringWriter()

            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing flushes the generator's buffer into the writer; the text is read only after
            // this.
            gen.close()

            return writer.toString()
        }

        // Serialize as a JSON object into the generator's current object.
        fun serializeToJson(gen: JsonGenerator, obj: BnetDestinyItemSocketCategoryDefinition, includeStartEndObject: Boolean) {
            if (includeStartEndObject) {
                gen.writeStartObject()
            }
            run {
                val unwrappedObj = obj.socketCategoryHash
                if (unwrappedObj != null) {
                    gen.writeFieldName("socketCategoryHash")
                    // Written as a 64-bit JSON number, so hash values beyond the Int range are
                    // kept exactly.
                    gen.writeNumber(unwrappedObj)
                }
            }
            run {
                val unwrappedObj = obj.socketIndexes
                if (unwrappedObj != null) {
                    gen.writeFieldName("socketIndexes")
                    gen.writeStartArray()
                    for (x in unwrappedObj) {
                        // Each index is written via toInt(), so a non-integral Number such as 2.7
                        // is written as 2.
                        gen.writeNumber(x.toInt())
                    }
                    gen.writeEndArray()
                }
            }
            if (includeStartEndObject) {
                gen.writeEndObject()
            }
        }

        // Parses a BnetDestinyItemSocketCategoryDefinition from a JSON parser, yielding null on failure.
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemSocketCategoryDefinition> {
            try {
                // A null parser or any parse exception is caught here and reported as null.
                parseFromJson(it!!)
            } catch (ex: Exception) {
                null
            }
        }

        // Deserialize a BnetDestinyItemSocketCategoryDefinition from Jackson's current token.
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemSocketCategoryDefinition? {
            // Precondition: the parser sits on START_OBJECT; any other value is skipped with its
            // children and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var socketCategoryHash: Long? = null
            var socketIndexes: ArrayList<Int>? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                // Read a field name
                val propertyName = jp.currentName
                // Move to field value
                jp.nextToken()
                // Unrecognised field names fall through and their values are skipped by
                // skipChildren below; a repeated name keeps its last value.
                when (propertyName) {
                    "socketCategoryHash" -> {
                        // JSON null gives null rather than 0, so an explicit null cannot be told
                        // apart from a missing field.
                        socketCategoryHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "socketIndexes" -> {
                        // Created before the array check, so a null or non-array value gives an
                        // empty list while an absent field stays null.
                        socketIndexes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are dropped, so [0, null, 3] becomes [0, 3]; the
                                // survivors are stored as Int values.
                                val socketIndexes_item = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                                if (socketIndexes_item != null) {
                                    socketIndexes.add(socketIndexes_item)
                                }
                            }
                        }
                    }
                }
                // Skip any nested content of the current value
                jp.skipChildren()
            }
            // Fields not present in the JSON remain null.
            return BnetDestinyItemSocketCategoryDefinition(socketCategoryHash, socketIndexes)
        }
    }

    // Override hashCode and equals.
    override fun hashCode(): Int {
        var hash_code = m_hashCode
        if (hash_code == null) {
            // HashCodeBuilder requires odd, nonzero constants.
            val builder = HashCodeBuilder(43, 83)
            builder.append(socketCategoryHash)
            // Each index goes in as its toInt() value, so an Int 3 and a Long 3 add the same
            // amount; a null list adds nothing.
            socketIndexes?.forEach { x ->
                builder.append(x.toInt())
            }
            hash_code = builder.build()
            m_hashCode = hash_code
        }
        return hash_code
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so subclass instances and null are never equal to this one.
        if (this::class.java != other?.javaClass) return false
        val otherImpl = other as BnetDestinyItemSocketCategoryDefinition

        if (socketCategoryHash != otherImpl.socketCategoryHash) return false
        // Compares the Number objects element by element and in order, so [1, 2] differs from [2,
        // 1] and a null list differs from an empty one.
        if (socketIndexes != otherImpl.socketIndexes) return false

        return true
    }
}
