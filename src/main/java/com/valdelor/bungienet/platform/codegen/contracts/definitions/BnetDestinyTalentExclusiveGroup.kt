/*
 * Holds a talent exclusive group's own group and lore hashes plus lists of member node hashes and
 * opposing group and node hashes, and converts it to and from JSON with Jackson. Serialization
 * writes only non-null fields, and parsing walks a single object token by token, so absent fields
 * stay null after a round trip. Equality compares all five fields, and hashCode caches its result
 * in the inherited m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyTalentExclusiveGroup(
    val groupHash: Long?,
    val loreHash: Long?,
    val nodeHashes: List<Long>?,
    val opposingGroupHashes: List<Long>?,
    val opposingNodeHashes: List<Long>?
): BnetDataModel() {

    override fun toString(): String {
        // A serialization failure is logged and surfaces as an empty string instead of an
        // exception.
        var ret: String? = null
        try {
            ret = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyTalentExclus","Failed to serialize ")
        }
        return ret ?: ""
    }

    // Cached hash is kept in the inherited m_hashCode
    override fun hashCode(): Int {
        // Computed once, then reused; list elements are appended one by one, so a null list and an
        // empty list contribute nothing and hash the same, while equals still tells them apart.
        return m_hashCode ?: HashCodeBuilder(45, 9)
            .append(groupHash)
            .append(loreHash)
            .apply { nodeHashes?.forEach { it -> append(it) } }
            .apply { opposingGroupHashes?.forEach { it -> append(it) } }
            .apply { opposingNodeHashes?.forEach { it -> append(it) } }
            .build()
            .also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass instance is never equal to a base instance
        // even with identical hashes.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyTalentExclusiveGroup
                
        if (groupHash != other.groupHash) return false
        if (loreHash != other.loreHash) return false
        // List comparison is element-wise and ordered, so [1, 2] and [2, 1] differ.
        if (nodeHashes != other.nodeHashes) return false
        if (opposingGroupHashes != other.opposingGroupHashes) return false
        if (opposingNodeHashes != other.opposingNodeHashes) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception during parsing becomes a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        @Throws(Exception::class)
        fun serializeToJson(obj: BnetDestinyTalentExclusiveGroup): String {
            // The generator is closed by use before the buffer is read, which flushes its pending
            // output into the writer first.
            StringWriter().apply {
                JsonFactoryHolder.APP_FACTORY.createGenerator(this).use { jsonGenerator ->
                    serializeToJson(jsonGenerator, obj, true)
                }
                return toString()
            }
        }

        @Throws(Exception::class)
        fun serializeToJson(jsonGenerator: JsonGenerator, obj: BnetDestinyTalentExclusiveGroup, writeStartAndEnd: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened,
            // such as an enclosing model.
            if (writeStartAndEnd) {
                jsonGenerator.writeStartObject()
            }

            obj.apply {
                // Null fields are left out entirely rather than written as JSON null.
                groupHash?.let { v ->
                    jsonGenerator.writeFieldName("groupHash")
                    jsonGenerator.writeNumber(v)
                }
                loreHash?.let { v ->
                    jsonGenerator.writeFieldName("loreHash")
                    jsonGenerator.writeNumber(v)
                }
                nodeHashes?.let { v ->
                    jsonGenerator.writeFieldName("nodeHashes")
                    jsonGenerator.writeStartArray()
                    for (item in v) jsonGenerator.writeNumber(item)
                    jsonGenerator.writeEndArray()
                }
                opposingGroupHashes?.let { v ->
                    jsonGenerator.writeFieldName("opposingGroupHashes")
                    jsonGenerator.writeStartArray()
                    for (item in v) jsonGenerator.writeNumber(item)
                    jsonGenerator.writeEndArray()
                }
                opposingNodeHashes?.let { v ->
                    jsonGenerator.writeFieldName("opposingNodeHashes")
                    jsonGenerator.writeStartArray()
                    for (item in v) jsonGenerator.writeNumber(item)
                    jsonGenerator.writeEndArray()
                }
            }

            if (writeStartAndEnd) {
                jsonGenerator.writeEndObject()
            }
        }

        @Throws(Exception::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTalentExclusiveGroup? {
            // The parser must already sit on START_OBJECT; any other value is skipped, a nested
            // array or object in full, and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var groupHash: Long? = null
            var loreHash: Long? = null
            var nodeHashes: ArrayList<Long>? = null
            var opposingGroupHashes: ArrayList<Long>? = null
            var opposingNodeHashes: ArrayList<Long>? = null

            // Each pass reads a field name and then advances to its value; the loop ends at the
            // object's closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                jp.nextToken()

                when (fieldname) {
                    "groupHash" -> groupHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                    "loreHash" -> loreHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                    "nodeHashes" -> {
                        // A present key always creates a list, even when its value is null or not
                        // an array, so the field is only null when the key is absent; null
                        // elements inside the array are dropped.
                        nodeHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val longV = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                                if (longV != null) nodeHashes.add(longV)
                            }
                        }
                    }
                    "opposingGroupHashes" -> {
                        // Same rule as above: for example [5, null, 7] yields [5, 7].
                        opposingGroupHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val longV = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                                if (longV != null) opposingGroupHashes.add(longV)
                            }
                        }
                    }
                    "opposingNodeHashes" -> {
                        // A non-array value such as a bare number leaves an empty list here.
                        opposingNodeHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val longV = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getLongValue()
                                if (longV != null) opposingNodeHashes.add(longV)
                            }
                        }
                    }
                }

                // After a scalar or a fully read array this does nothing; for an unknown field
                // holding an object or array it skips the whole value so the next token is a field
                // name.
                jp.skipChildren()
            }

            return BnetDestinyTalentExclusiveGroup(
                groupHash,
                loreHash,
                nodeHashes,
                opposingGroupHashes,
                opposingNodeHashes
            )
        }
    }
}
