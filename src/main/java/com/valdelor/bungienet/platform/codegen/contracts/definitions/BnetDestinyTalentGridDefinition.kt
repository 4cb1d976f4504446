/*
 * Models a talent grid definition as a set of nullable fields and converts it to and from JSON
 * with Jackson's streaming API. parseFromJson walks the tokens of one object and builds an
 * instance. DESERIALIZER wraps it so that any failure yields null. serializeToJson writes the
 * fields back and leaves out nulls. toString reuses the string serializer, and equals and hashCode
 * cover all eleven fields, three of which are passed through to BnetDestinyDefinition; the hash is
 * computed on first use and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * When a collection field is absent from the JSON, its list or map stays null. When the field is
 * present but null, or has the wrong shape, it becomes an empty collection.
 */
open class BnetDestinyTalentGridDefinition(
        val maxGridLevel: Int?,
        val gridLevelPerColumn: Int?,
        val progressionHash: Long?,
        val nodes: List<BnetDestinyTalentNodeDefinition>?,
        val exclusiveSets: List<BnetDestinyTalentNodeExclusiveSetDefinition>?,
        val independentNodeIndexes: List<Number>?,
        val groups: Map<Long, BnetDestinyTalentExclusiveGroup>?,
        val nodeCategories: List<BnetDestinyTalentNodeCategory>?,
        hash: Long?,
        index: Int?,
        redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {
    companion object {
        /**
         * Any exception is swallowed and reported as a null result, including the
         * NullPointerException from a null parser. Callers therefore cannot tell malformed input
         * apart from a value that is not an object.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                return@ClassDeserializer parseFromJson(jp!!)
            } catch (exception: Exception) {
                return@ClassDeserializer null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTalentGridDefinition? {
            // The parser must already sit on the object's START_OBJECT. For any other token the
            // value is skipped and null is returned: a whole array is skipped when on START_ARRAY,
            // and nothing is skipped for a scalar.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            // Every field starts as null, so a key missing from the JSON leaves the matching
            // property null.
            var tMaxGridLevel: Int? = null
            var tGridLevelPerColumn: Int? = null
            var tProgressionHash: Long? = null
            var tNodes: MutableList<BnetDestinyTalentNodeDefinition>? = null
            var tExclusiveSets: MutableList<BnetDestinyTalentNodeExclusiveSetDefinition>? = null
            var tIndependentNodeIndexes: MutableList<Number>? = null
            var tGroups: MutableMap<Long, BnetDestinyTalentExclusiveGroup>? = null
            var tNodeCategories: MutableList<BnetDestinyTalentNodeCategory>? = null
            var tHash: Long? = null
            var tIndex: Int? = null
            var tRedacted: Boolean? = null
            // Each pass reads one FIELD_NAME, then moves to its value before the when. The loop
            // stops on the object's own END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                // Moves from the field name to its value, so the branches below read the value
                // token.
                jp.nextToken()
                //noinspection ConstantConditions
                when (fieldName) {
                    "maxGridLevel" -> tMaxGridLevel = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "gridLevelPerColumn" -> tGridLevelPerColumn = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "progressionHash" -> tProgressionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "nodes" -> {
                        // The list is created before the token check. As a result, "nodes": null
                        // or a non-array value gives an empty list rather than null.
                        tNodes = ArrayList<BnetDestinyTalentNodeDefinition>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are dropped, and so are elements for which the
                                // nested parser returns null. For example, [a, null, b] yields two
                                // nodes.
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyTalentNodeDefinition.parseFromJson(jp)
                                if (obj != null) {
                                    tNodes.add(obj)
                                }
                            }
                        }
                    }
                    "exclusiveSets" -> {
                        tExclusiveSets = ArrayList<BnetDestinyTalentNodeExclusiveSetDefinition>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyTalentNodeExclusiveSetDefinition.parseFromJson(jp)
                                if (obj != null) {
                                    tExclusiveSets.add(obj)
                                }
                            }
                        }
                    }
                    "independentNodeIndexes" -> {
                        tIndependentNodeIndexes = ArrayList<Number>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Elements are read as ints and null entries are skipped, so [3,
                                // null, 7] becomes [3, 7].
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                                if (obj != null) {
                                    tIndependentNodeIndexes.add(obj)
                                }
                            }
                        }
                    }
                    "groups" -> {
                        // LinkedHashMap keeps the keys in document order, and serializeToJson
                        // later writes them back in that same order.
                        tGroups = LinkedHashMap<Long, BnetDestinyTalentExclusiveGroup>()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Map keys arrive as JSON field names, so their text is parsed as
                                // a Long; for example, "42" becomes 42L. A non-numeric name throws
                                // NumberFormatException, which DESERIALIZER turns into a null
                                // result.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                // Moves from the key to its value.
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyTalentExclusiveGroup.parseFromJson(jp)
                                if (key != null && value != null) {
                                    tGroups[key] = value
                                }
                            }
                        }
                    }
                    "nodeCategories" -> {
                        tNodeCategories = ArrayList<BnetDestinyTalentNodeCategory>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyTalentNodeCategory.parseFromJson(jp)
                                if (obj != null) {
                                    tNodeCategories.add(obj)
                                }
                            }
                        }
                    }
                    "hash" -> tHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "index" -> tIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "redacted" -> tRedacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                }
                // Unknown fields are ignored. If their value is an object or an array, it is
                // skipped whole so that the next pass lands on a field name. After a parsed array
                // or map the parser already sits on its end token, so nothing more is skipped.
                jp.skipChildren()
            }

            return BnetDestinyTalentGridDefinition(
                    tMaxGridLevel,
                    tGridLevelPerColumn,
                    tProgressionHash,
                    tNodes,
                    tExclusiveSets,
                    tIndependentNodeIndexes,
                    tGroups,
                    tNodeCategories,
                    tHash,
                    tIndex,
                    tRedacted
            )
        }

        /**
         * Null properties are omitted entirely rather than written as JSON null. With
         * writeStartAndEnd false, only the fields are written, so a caller can place them inside
         * an object it has already opened and will close itself.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyTalentGridDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            obj.maxGridLevel?.let { generator.writeFieldName("maxGridLevel"); generator.writeNumber(it) }
            obj.gridLevelPerColumn?.let { generator.writeFieldName("gridLevelPerColumn"); generator.writeNumber(it) }
            obj.progressionHash?.let { generator.writeFieldName("progressionHash"); generator.writeNumber(it) }
            obj.nodes?.let {
                generator.writeFieldName("nodes")
                generator.writeStartArray()
                for (node in it) {
                    BnetDestinyTalentNodeDefinition.serializeToJson(generator, node, true)
                }
                generator.writeEndArray()
            }
            obj.exclusiveSets?.let {
                generator.writeFieldName("exclusiveSets")
                generator.writeStartArray()
                for (exclusiveSet in it) {
                    BnetDestinyTalentNodeExclusiveSetDefinition.serializeToJson(generator, exclusiveSet, true)
                }
                generator.writeEndArray()
            }
            obj.independentNodeIndexes?.let {
                generator.writeFieldName("independentNodeIndexes")
                generator.writeStartArray()
                for (nodeIndex in it) {
                    // Each Number is written through toInt, which matches the int reads in
                    // parseFromJson.
                    generator.writeNumber(nodeIndex.toInt())
                }
                generator.writeEndArray()
            }
            obj.groups?.let {
                generator.writeFieldName("groups")
                generator.writeStartObject()
                for ((key, value) in it) {
                    // Long keys are written as decimal strings because JSON object keys must be
                    // strings; parseFromJson turns them back into Longs.
                    generator.writeFieldName(key.toString())
                    BnetDestinyTalentExclusiveGroup.serializeToJson(generator, value, true)
                }
                generator.writeEndObject()
            }
            obj.nodeCategories?.let {
                generator.writeFieldName("nodeCategories")
                generator.writeStartArray()
                for (category in it) {
                    BnetDestinyTalentNodeCategory.serializeToJson(generator, category, true)
                }
                generator.writeEndArray()
            }
            obj.hash?.let { generator.writeFieldName("hash"); generator.writeNumber(it) }
            obj.index?.let { generator.writeFieldName("index"); generator.writeNumber(it) }
            obj.redacted?.let { generator.writeFieldName("redacted"); generator.writeBoolean(it) }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyTalentGridDefinition): String {
            val sw = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)!!
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter. Reading sw
            // before this point could return incomplete JSON.
            jg.close()
            return sw.toString()
        }
    }

    override fun toString(): String {
        // A serialization failure is logged and turned into an empty string instead of an
        // exception.
        val json: String? = try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyTalentGridDe", "Failed to serialize "); null }
        return json ?: ""
    }

    override fun hashCode(): Int {
        // The result is stored in m_hashCode after the first computation and reused on later calls
        // while that field is non-null.
        var hashCode = m_hashCode
        if (hashCode == null) {
            val hashCodeBuilder = HashCodeBuilder(85, 13)
            hashCodeBuilder.append(maxGridLevel)
            hashCodeBuilder.append(gridLevelPerColumn)
            hashCodeBuilder.append(progressionHash)
            // Lists are fed in element by element, so a null list and an empty list add nothing
            // and hash alike. equals still tells them apart, which is allowed because only equal
            // objects need equal hashes.
            if (nodes != null) {
                for (obj in nodes) { hashCodeBuilder.append(obj) }
            }
            if (exclusiveSets != null) {
                for (obj in exclusiveSets) { hashCodeBuilder.append(obj) }
            }
            if (independentNodeIndexes != null) {
                for (obj in independentNodeIndexes) {
                    hashCodeBuilder.append(obj.toInt())
                }
            }
            // The map is appended as a single object, so its own hashCode is what gets mixed in.
            hashCodeBuilder.append(groups)
            if (nodeCategories != null) {
                for (obj in nodeCategories) { hashCodeBuilder.append(obj) }
            }
            hashCodeBuilder.append(hash)
            hashCodeBuilder.append(index)
            hashCodeBuilder.append(redacted)

            hashCode = hashCodeBuilder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) { return true }
        // Requires the exact same runtime class, so a subclass instance never equals a plain
        // instance, even with identical fields.
        if (javaClass != other?.javaClass) { return false }
        val that = other as BnetDestinyTalentGridDefinition
        if (maxGridLevel != that.maxGridLevel) { return false }
        if (gridLevelPerColumn != that.gridLevelPerColumn) { return false }
        if (progressionHash != that.progressionHash) { return false }
        // Lists are compared with List.equals, so element order matters and a null list differs
        // from an empty one.
        if (nodes != that.nodes) { return false }
        if (exclusiveSets != that.exclusiveSets) { return false }
        if (independentNodeIndexes != that.independentNodeIndexes) { return false }
        if (groups != that.groups) { return false }
        if (nodeCategories != that.nodeCategories) { return false }
        if (hash != that.hash) { return false }
        if (index != that.index) { return false }
        if (redacted != that.redacted) { return false }

        return true
    }
}
