/*
 * Describes one graph node as an optional id, an override display block, a position and three
 * lists of child definitions, and converts it to and from JSON with Jackson's streaming API. Both
 * directions recurse: each nested object and each list element is handed to its own type's
 * serializeToJson or parseFromJson, sharing the same generator or parser. equals compares all six
 * properties. hashCode folds in the scalar and nested values and then each list element in order,
 * caching the result in m_hashCode. Absent keys parse to null, but a list key that is present
 * always yields a non-null list.
 */
package com.valdelor.bungienet.platform.codegen.contracts.director

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyDisplayPropertiesDefinition
import com.valdelor.bungienet.platform.codegen.contracts.common.BnetDestinyPositionDefinition
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyActivityGraphNodeDefinition(

    val nodeId: Long?,
    val overrideDisplay: BnetDestinyDisplayPropertiesDefinition?,
    val position: BnetDestinyPositionDefinition?,
    val featuringStates: List<BnetDestinyActivityGraphNodeFeaturingStateDefinition>?,
    val activities: List<BnetDestinyActivityGraphNodeActivityDefinition>?,
    val states: List<BnetDestinyActivityGraphNodeStateEntry>?
) : BnetDataModel() {

    /**
     * Returns this node's JSON text with nested objects and arrays inline. On any exception it
     * logs a warning and returns an empty string.
     */
    override fun toString(): String {
        var out: String? = null
        try {
            out = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityGrap", "Failed to serialize ")
        }
        return out ?: ""
    }

    /**
     * Computed only while m_hashCode is null and then stored; the stored value holds because every
     * property is a val set in the constructor.
     */
    override fun hashCode(): Int {
        var computed = m_hashCode
        if (computed == null) {
            val builder = HashCodeBuilder(17, 9)
            builder.append(nodeId)
            builder.append(overrideDisplay)
            builder.append(position)
            // Each list contributes its elements one by one rather than the list itself. A null
            // list and an empty list therefore add nothing and hash the same, while equals still
            // tells them apart, which the hash contract allows.
            if (featuringStates != null) {
                for (item in featuringStates) {
                    builder.append(item)
                }
            }
            if (activities != null) {
                for (item in activities) {
                    builder.append(item)
                }
            }
            if (states != null) {
                for (item in states) {
                    builder.append(item)
                }
            }
            computed = builder.build()
            m_hashCode = computed
        }
        return computed!!
    }

     override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The runtime-class check rejects null and subclass instances.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyActivityGraphNodeDefinition

        if (nodeId != other.nodeId) {
            return false
        }
        if (overrideDisplay != other.overrideDisplay) {
            return false
        }
        if (position != other.position) {
            return false
        }
        // List comparison goes element by element in order through each element's equals, so the
        // same entries in another order make two nodes unequal.
        if (featuringStates != other.featuringStates) {
            return false
        }
        if (activities != other.activities) {
            return false
        }
        if (states != other.states) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Turns any exception from parseFromJson, including one thrown by a nested parser, into
         * null.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivityGraphNodeDefinition> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        /***************************************************
         * SERIALIZATION AND DESERIALIZATION FOR THIS CLASS
         ***************************************************/
        fun serializeToJson(obj: BnetDestinyActivityGraphNodeDefinition): String {
            val writer = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(gen, obj, true)
            // Closing flushes the buffered output into the writer. All nested calls share this one
            // generator, so it is closed only here.
            gen.close()
            return writer.toString()
        }

        fun serializeToJson(
                gen: JsonGenerator,
                obj: BnetDestinyActivityGraphNodeDefinition,
                writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) { gen.writeStartObject() }

            obj.nodeId?.let {
                gen.writeFieldName("nodeId")
                gen.writeNumber(it)
            }

            obj.overrideDisplay?.let {
                gen.writeFieldName("overrideDisplay")
                // Nested objects are written with their own braces (true) because the field name
                // just written needs a complete object as its value.
                BnetDestinyDisplayPropertiesDefinition.serializeToJson(gen, it, true)
            }

            obj.position?.let {
                gen.writeFieldName("position")
                BnetDestinyPositionDefinition.serializeToJson(gen, it, true)
            }

            // A non-null list is written even when it is empty, as [], so it parses back as an
            // empty list rather than null. For example, two featuring states give
            // "featuringStates":[{...},{...}].
            obj.featuringStates?.let {
                gen.writeFieldName("featuringStates")
                gen.writeStartArray()

                for (arrayItem in it) {
                    BnetDestinyActivityGraphNodeFeaturingStateDefinition.serializeToJson(gen, arrayItem, true)
                }

                gen.writeEndArray()
            }

            obj.activities?.let {
                gen.writeFieldName("activities")
                gen.writeStartArray()

                for (arrayItem in it) {
                    BnetDestinyActivityGraphNodeActivityDefinition.serializeToJson(gen, arrayItem, true)
                }

                gen.writeEndArray()
            }

            obj.states?.let {
                gen.writeFieldName("states")
                gen.writeStartArray()

                for (arrayItem in it) {
                    BnetDestinyActivityGraphNodeStateEntry.serializeToJson(gen, arrayItem, true)
                }

                gen.writeEndArray()
            }

            if (writeStartAndEndObject) { gen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityGraphNodeDefinition? {
            // Requires the parser on START_OBJECT. Otherwise the whole value is skipped and null
            // is returned, which drops this node wherever it was an array item.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var nodeId: Long? = null
            var overrideDisplay: BnetDestinyDisplayPropertiesDefinition? = null
            var position: BnetDestinyPositionDefinition? = null
            var featuringStates: MutableList<BnetDestinyActivityGraphNodeFeaturingStateDefinition>? = null
            var activities: MutableList<BnetDestinyActivityGraphNodeActivityDefinition>? = null
            var states: MutableList<BnetDestinyActivityGraphNodeStateEntry>? = null

            var jsonField: String?
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                jsonField = jp.currentName
                // Moves from the field name onto its value, so each branch below starts on the
                // value's first token.
                jp.nextToken()

                // Null array entries are left out of the parsed lists
                when (jsonField) {
                    "nodeId" -> {
                        nodeId = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "overrideDisplay" -> {
                        // The nested parser consumes tokens up to its own END_OBJECT, which leaves
                        // the skipChildren call below with nothing to skip.
                        overrideDisplay = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyDisplayPropertiesDefinition.parseFromJson(jp)
                    }
                    "position" -> {
                        position = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyPositionDefinition.parseFromJson(jp)
                    }
                    "featuringStates" -> {
                        // The list is created before the token check. A JSON null or a scalar here
                        // therefore gives an empty list, not null; for example
                        // "featuringStates":null parses to [].
                        featuringStates = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // An element that is not an object makes the element parser skip
                                // it and return null, so it is dropped. For example, [{...}, 5,
                                // {...}] keeps two items.
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityGraphNodeFeaturingStateDefinition.parseFromJson(jp)
                                if (item != null) {
                                    featuringStates.add(item)
                                }
                            }
                        }
                    }
                    "activities" -> {
                        activities = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            // Each element is parsed in place, and the loop's nextToken then moves
                            // to the next element or to END_ARRAY.
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityGraphNodeActivityDefinition.parseFromJson(jp)
                                if (item != null) {
                                    activities.add(item)
                                }
                            }
                        }
                    }
                    "states" -> {
                        states = mutableListOf()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val item = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyActivityGraphNodeStateEntry.parseFromJson(jp)
                                if (item != null) {
                                    states.add(item)
                                }
                            }
                        }
                    }
                }

                // After an array branch the parser sits on END_ARRAY, so this does nothing. It
                // matters for unknown keys that hold objects or arrays, and for an object given
                // where a list is expected.
                jp.skipChildren()
            }

            // The read-only List properties receive the mutable lists built above. A list key that
            // never appeared stays null.
            return BnetDestinyActivityGraphNodeDefinition(
                    nodeId,
                    overrideDisplay,
                    position,
                    featuringStates,
                    activities,
                    states)
        }
    }
}
