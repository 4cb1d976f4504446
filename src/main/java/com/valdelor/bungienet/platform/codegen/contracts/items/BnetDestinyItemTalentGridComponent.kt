/*
 * Models the state of a talent grid for one item instance: the grid's hash, its nodes, a
 * completion flag and its progression. The class converts to and from JSON with Jackson streaming
 * calls. Nested values are handed to the companion serializeToJson and parseFromJson of
 * BnetDestinyTalentNode and BnetDestinyProgression. Every property is nullable; a null property is
 * left out when writing, and a field missing from the input stays null when reading. toString and
 * hashCode build on these, and the hash is kept in m_hashCode after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyTalentNode
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * The talent grid's current state, as it pertains to a specific item instance.
 */
open class BnetDestinyItemTalentGridComponent(

    /**
     * The hash for the talent grid's definition.
     */
    val talentGridHash: Long?,

    /**
     * The nodes of this grid and their current state.
     */
    val nodes: List<BnetDestinyTalentNode>?,

    /**
     * If true, the talent grid is fully completed.
     */
    val isGridComplete: Boolean?,

    /**
     * The progression of this talent grid.
     */
    val gridProgression: BnetDestinyProgression?

) : BnetDataModel() {


    /**
     * Falls back to the empty string, after logging a warning, when the JSON writer throws.
     */
    override fun toString(): String {
        var result: String?
        try {
            result = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemTalentGr", "Failed to serialize ")
            result = null
        }

        return if (result != null) result else ""
    }

    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            // Nodes are added one element at a time, so a null list and an empty list add nothing
            // and hash alike, while equals still tells them apart.
            val builder = HashCodeBuilder(77, 19)
            builder.append(talentGridHash)
            if (nodes != null) {
                for (next in nodes) {
                    builder.append(next)
                }
            }
            builder.append(isGridComplete)
            builder.append(gridProgression)
            hashCode = builder.build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // Only the exact same runtime class can be equal; this also screens out null before rhs!!
        // is used.
        if (javaClass != other?.javaClass) return false

        val rhs = other as BnetDestinyItemTalentGridComponent?

        if (talentGridHash != rhs!!.talentGridHash) return false

        if (nodes != rhs.nodes) return false

        if (isGridComplete != rhs.isGridComplete) return false

        if (gridProgression != rhs.gridProgression) return false

        return true
    }

    companion object {

        fun serializeToJson(obj: BnetDestinyItemTalentGridComponent): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * Fields come out in a fixed order: talentGridHash, nodes, isGridComplete,
         * gridProgression. For example, a grid with hash 7 and only isGridComplete true besides
         * gives {"talentGridHash":7,"isGridComplete":true}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyItemTalentGridComponent, includeStartAndEnd: Boolean) {
            if (includeStartAndEnd) {
                generator.writeStartObject()
            }

            val talentGridHashValue = obj.talentGridHash
            if (talentGridHashValue != null) {
                generator.writeFieldName("talentGridHash")
                generator.writeNumber(talentGridHashValue)
            }

            val nodesValue = obj.nodes
            // A non-null list is always written as an array, even when empty, and each node is
            // written as its own object.
            if (nodesValue != null) {
                generator.writeFieldName("nodes")
                generator.writeStartArray()
                for (next in nodesValue) {
                    BnetDestinyTalentNode.serializeToJson(generator, next, true)
                }
                generator.writeEndArray()
            }

            val isGridCompleteValue = obj.isGridComplete
            if (isGridCompleteValue != null) {
                generator.writeFieldName("isGridComplete")
                generator.writeBoolean(isGridCompleteValue)
            }

            val gridProgressionValue = obj.gridProgression
            if (gridProgressionValue != null) {
                generator.writeFieldName("gridProgression")
                BnetDestinyProgression.serializeToJson(generator, gridProgressionValue, true)
            }

            if (includeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemTalentGridComponent? {
            // Callers must position the parser on START_OBJECT first; for any other token the
            // value is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            
            // Each local starts as null, so a field absent from the input reaches the constructor
            // as null.
            var talentGridHash: Long? = null

            var nodes: MutableList<BnetDestinyTalentNode>? = null

            var isGridComplete: Boolean? = null

            var gridProgression: BnetDestinyProgression? = null

            // Each pass reads a FIELD_NAME token, and the loop ends at the object's END_OBJECT,
            // where the parser is left.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val curName = jp.currentName
                // After this step the scalar branches read the value directly. longValue and
                // booleanValue throw when the token has the wrong type, for example a string for
                // talentGridHash, and the exception leaves this method.
                jp.nextToken()
                // move to value, or START_OBJECT/START_ARRAY

                when (curName) {
                    "talentGridHash" -> talentGridHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "nodes" -> {
                        // The list exists before the token is checked, so "nodes": null or a
                        // non-array value gives an empty list rather than null.
                        nodes = ArrayList()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val innerValue: BnetDestinyTalentNode?
                                if (jp.currentToken === JsonToken.VALUE_NULL) {
                                    innerValue = null
                                } else {
                                    innerValue = BnetDestinyTalentNode.parseFromJson(jp)
                                }

                                // Null entries and nodes that fail to parse to an object are left
                                // out, so the list can be shorter than the JSON array.
                                if (innerValue != null) {
                                    nodes.add(innerValue)
                                }
                            }
                        }
                    }
                    "isGridComplete" -> isGridComplete = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                    "gridProgression" -> gridProgression = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyProgression.parseFromJson(jp)
                }// process the next value from parser.getCurrentName()

                // Skips the rest of any unread object or array value; for scalars and values
                // already consumed it does nothing.
                jp.skipChildren() // don't care about anything else that we didn't recognize
            }

            return BnetDestinyItemTalentGridComponent(talentGridHash, nodes, isGridComplete, gridProgression)
        }

        /**
         * Any exception during parsing is turned into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyItemTalentGridComponent> = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }
    }
}
