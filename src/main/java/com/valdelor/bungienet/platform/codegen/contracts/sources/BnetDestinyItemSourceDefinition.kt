/*
 * Models an item source entry: five nullable int fields, a map from Long keys to stat definitions,
 * and a list of Long hashes, all converted to and from JSON with Jackson's streaming API.
 * serializeToJson writes each non-null field, and it hands each map value to the stat definition's
 * own serializeToJson so it is written as a nested object. parseFromJson reverses this. It calls
 * the stat definition's parseFromJson for map values, turns the map's field names back into Long
 * keys, and drops null entries. equals, hashCode and toString are built on the same seven fields,
 * and the hash is cached after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.sources

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

public open class BnetDestinyItemSourceDefinition(
    public val level: kotlin.Int?,
    public val minQuality: kotlin.Int?,
    public val maxQuality: kotlin.Int?,
    public val minLevelRequired: kotlin.Int?,
    public val maxLevelRequired: kotlin.Int?,
    public val computedStats: kotlin.collections.Map<kotlin.Long, com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition>?,
    public val sourceHashes: kotlin.collections.List<kotlin.Long>?
) : BnetDataModel() {

    override fun equals(other: Any?): Boolean{
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyItemSourceDefinition
        // The map and the list are compared by content; map equality ignores entry order, while
        // list equality depends on it.
        return this.level == other.level
        && this.minQuality == other.minQuality
        && this.maxQuality == other.maxQuality
        && this.minLevelRequired == other.minLevelRequired
        && this.maxLevelRequired == other.maxLevelRequired
        && this.computedStats == other.computedStats
        && this.sourceHashes == other.sourceHashes
    }

    // The hash is computed once and cached in the inherited m_hashCode
    override fun hashCode(): Int {
        var ret = m_hashCode
        if (ret == null) {
            val builder = HashCodeBuilder(47, 7)
            builder.append(level)
            builder.append(minQuality)
            builder.append(maxQuality)
            builder.append(minLevelRequired)
            builder.append(maxLevelRequired)
            // The whole map is appended as a single object, so its contribution comes from the
            // map's hashCode, which in turn relies on the stat definition's hashCode.
            builder.append(computedStats)
            // List elements are appended one by one in order, so [1, 2] and [2, 1] hash
            // differently. A null list adds nothing and so hashes the same as an empty list;
            // equals still tells the two apart.
            sourceHashes?.forEach { builder.append(it) }
            ret = builder.build()
            m_hashCode = ret
        }
        return ret
    }

    override fun toString(): String {
        var ret: String?
        try {
            // As in the other models, a serialization failure is logged and turned into an empty
            // string instead of an exception.
            ret = com.valdelor.bungienet.platform.codegen.contracts.sources.BnetDestinyItemSourceDefinition.Companion.serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetDestinyItemSourceDe", "Failed to serialize ")
            ret = null
        }

        if (ret != null) return ret
        return ""
    }

    public companion object {

        /**
         * Serializes [obj] to a JSON string.
         */
        public fun serializeToJson(obj: BnetDestinyItemSourceDefinition): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing flushes the generator's buffer into the writer before the writer's contents
            // are read.
            generator.close()
            return writer.toString()
        }

        /**
         * Writes the non-null fields of [obj] to [generator].
         *
         * @param withObject true to wrap the fields in their own JSON object.
         */
        public fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemSourceDefinition, withObject: kotlin.Boolean) {
            if (withObject) generator.writeStartObject()

            // Primitive level
            obj.level?.let { level ->
                generator.writeFieldName("level")
                generator.writeNumber(level)
            }

            // Primitive minQuality
            obj.minQuality?.let { minQuality ->
                generator.writeFieldName("minQuality")
                generator.writeNumber(minQuality)
            }

            // Primitive maxQuality
            obj.maxQuality?.let { maxQuality ->
                generator.writeFieldName("maxQuality")
                generator.writeNumber(maxQuality)
            }

            // Primitive minLevelRequired
            obj.minLevelRequired?.let { minLevelRequired ->
                generator.writeFieldName("minLevelRequired")
                generator.writeNumber(minLevelRequired)
            }

            // Primitive maxLevelRequired
            obj.maxLevelRequired?.let { maxLevelRequired ->
                generator.writeFieldName("maxLevelRequired")
                generator.writeNumber(maxLevelRequired)
            }

            // Non-primitive computedStats
            obj.computedStats?.let { computedStats ->
                generator.writeFieldName("computedStats")
                // The map becomes a nested JSON object whose field names are the keys as decimal
                // text; for example, key 12 is written as "12".
                generator.writeStartObject()
                for (__entry__ in computedStats.entries) {
                    // Key
                    val __key__ = __entry__.key
                    generator.writeFieldName(__key__.toString())

                    // Value
                    val __value__ = __entry__.value
                    // Each value is written as its own complete object, because withObject is
                    // passed as true.
                    com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition.Companion.serializeToJson(generator, __value__, true)
                }
                generator.writeEndObject()

            }

            // Primitive sourceHashes
            obj.sourceHashes?.let { sourceHashes ->
                generator.writeFieldName("sourceHashes")
                // The list is written as a JSON array of numbers in list order, and an empty list
                // gives [].
                generator.writeStartArray()
                sourceHashes.forEach {
                    generator.writeNumber(it)
                }
                generator.writeEndArray()
            }
            if (withObject) generator.writeEndObject()
        }

        @Throws(IOException::class)
        public fun parseFromJson(jp: JsonParser): BnetDestinyItemSourceDefinition? {
            // The parser must already be on this object's START_OBJECT token; any other token
            // yields null after its children are skipped.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Primitive variables
            var level: kotlin.Int? = null
            var minQuality: kotlin.Int? = null
            var maxQuality: kotlin.Int? = null
            var minLevelRequired: kotlin.Int? = null
            var maxLevelRequired: kotlin.Int? = null

            // Non-primitive variables
            var computedStats: kotlin.collections.MutableMap<kotlin.Long, com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition>? = null
            var sourceHashes: kotlin.collections.MutableList<kotlin.Long>? = null

            // Each pass reads a field name, steps onto its value, and dispatches on the name;
            // unknown names fall through to skipChildren.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val __fieldName__ = jp.currentName
                jp.nextToken()

                when (__fieldName__) {

                    "level" -> level = (if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue)

                    "minQuality" -> minQuality = (if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue)

                    "maxQuality" -> maxQuality = (if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue)

                    "minLevelRequired" -> minLevelRequired = (if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue)

                    "maxLevelRequired" -> maxLevelRequired = (if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue)

                    // Parse and assign complex type: Map<Long, BnetDestinyInventoryItemStatDefinition>
                    "computedStats" -> {
                        // The map is created as soon as the field appears, so a present
                        // "computedStats" that is null or not an object gives an empty map, while
                        // an absent field leaves null. LinkedHashMap keeps the order of the JSON.
                        val nonNullHashMap = LinkedHashMap<kotlin.Long, com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition>()
                        computedStats = nonNullHashMap
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Inside the nested object the current token is the field name, so
                                // text returns the key string. A key that is not decimal text
                                // makes toLong throw, and that aborts the whole parse.
                                val key = (if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.text)?.let { it.toLong() }

                                // Go to value token
                                jp.nextToken()

                                // Get a single value
                                val value = if(jp.currentToken == JsonToken.VALUE_NULL) null else com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition.Companion.parseFromJson(jp)
                                // Entries whose value is JSON null, or whose nested parse returns
                                // null, are dropped instead of being stored.
                                if (key != null && value != null) {
                                    nonNullHashMap[key] = value
                                }
                            }
                        }
                    }

                    // Parse and assign complex type: Primitive Type: List<Long> type: Long
                    "sourceHashes" -> {
                        // As with the map, a present field that is null or not an array gives an
                        // empty list rather than null.
                        val nonNullList = mutableListOf<kotlin.Long>()
                        sourceHashes = nonNullList
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                
                                // Primitive list
                                // Get value out of a single primitive list entry
                                val sourceHashesListEntry = (if(jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue)
                                // Null elements are dropped, so [1, null, 3] becomes [1, 3].
                                if (sourceHashesListEntry != null) {
                                    nonNullList.add(sourceHashesListEntry)
                                }
                            }
                        }
                    }
                }

                // After the map or list branch the parser sits on that container's end token,
                // where skipChildren does nothing. A value of the wrong kind, such as an array for
                // computedStats, is skipped here.
                jp.skipChildren()
            }

            // Fields missing from the JSON remain null in the new model.
            val newModel = BnetDestinyItemSourceDefinition(
                 level = level,
                 minQuality = minQuality,
                 maxQuality = maxQuality,
                 minLevelRequired = minLevelRequired,
                 maxLevelRequired = maxLevelRequired,
                 computedStats = computedStats,
                 sourceHashes = sourceHashes,
            )
            return newModel
        }

        /**
         * Wraps parseFromJson so that any exception becomes a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer{ jp -> try { parseFromJson(jp) } catch (e: Exception) { null } }
    }

}
