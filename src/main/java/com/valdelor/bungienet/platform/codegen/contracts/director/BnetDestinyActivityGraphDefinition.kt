/*
 * Holds a Destiny activity graph definition and moves it to and from JSON with Jackson's streaming
 * API. The definition has six optional lists of child definitions, plus the hash, index and
 * redacted values passed to the base class. parseFromJson reads an object one field at a time,
 * hands each list element to the child type's own parseFromJson, and builds the instance when the
 * object ends. serializeToJson writes the same fields in a fixed order and passes each element to
 * the child type's serializeToJson. toString reuses the serializer, while hashCode and equals
 * cover every field, and the hash is cached after it is first computed.
 */
package com.valdelor.bungienet.platform.codegen.contracts.director

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition

/**
 * When built by parseFromJson, a null list means the key was absent, and a present key always
 * yields a list, possibly empty.
 */
class BnetDestinyActivityGraphDefinition(
    val nodes: List<BnetDestinyActivityGraphNodeDefinition>?,

    val artElements: List<BnetDestinyActivityGraphArtElementDefinition>?,

    val connections: List<BnetDestinyActivityGraphConnectionDefinition>?,

    val displayObjectives: List<BnetDestinyActivityGraphDisplayObjectiveDefinition>?,

    val displayProgressions: List<BnetDestinyActivityGraphDisplayProgressionDefinition>?,

    val linkedGraphs: List<BnetDestinyLinkedGraphDefinition>?,

    hash: Long?,
    index: Int?,
    redacted: Boolean?
) : BnetDestinyDefinition(hash, index, redacted) {

    /**
     * Any exception while writing is logged as a warning and becomes an empty string, so toString
     * itself does not throw.
     */
    override fun toString(): String {
        return try { serializeToJson(this) } catch (e: Exception) { Logger.w("BnetDestinyActivityGrap", "Failed to serialize "); null } ?: ""
    }

    /**
     * The hash is computed once, stored in m_hashCode and reused on later calls. A null list adds
     * nothing to the hash, so a null list and an empty list hash alike even though equals tells
     * them apart; equal objects still share a hash.
     */
    override fun hashCode(): Int {
        var ret = m_hashCode
        if (ret == null) {
            val builder = org.apache.commons.lang3.builder.HashCodeBuilder(35, 33)
            nodes?.forEach { builder.append(it) }
            artElements?.forEach { builder.append(it) }
            connections?.forEach { builder.append(it) }
            displayObjectives?.forEach { builder.append(it) }
            displayProgressions?.forEach { builder.append(it) }
            linkedGraphs?.forEach { builder.append(it) }
            // HashCodeBuilder folds each value as total = total * 33 + the value's hash, and a
            // null counts as 0; with every property null the result is 35 * 33 * 33 * 33 =
            // 1257795.
            builder.append(hash)
            builder.append(index)
            builder.append(redacted)

            ret = builder.build()
            m_hashCode = ret
        }
        return ret
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes, rather than using an is check, means an instance never equals
        // an instance of a subclass.
        if (javaClass != other?.javaClass) return false
        val otherCast = other as BnetDestinyActivityGraphDefinition
        // Lists are compared with their own equals, so element order matters, and null equals only
        // null.
        if (nodes != otherCast.nodes) return false
        if (artElements != otherCast.artElements) return false
        if (connections != otherCast.connections) return false
        if (displayObjectives != otherCast.displayObjectives) return false
        if (displayProgressions != otherCast.displayProgressions) return false
        if (linkedGraphs != otherCast.linkedGraphs) return false
        if (hash != otherCast.hash) return false
        if (index != otherCast.index) return false
        if (redacted != otherCast.redacted) return false
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson as a ClassDeserializer and turns any exception thrown while parsing
         * into a null result.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            try { parseFromJson(jp) } catch (e: Exception) { null }
        }

        fun serializeToJson(obj: BnetDestinyActivityGraphDefinition): String {
            val sw = java.io.StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(jg, obj, true)
            // Closing the generator flushes its buffered output into the writer; reading sw before
            // this could return incomplete text.
            jg.close()

            return sw.toString()
        }

        /**
         * With toplevel false, the caller must already have opened an object, and the fields are
         * written into it without braces. Each child element is written with toplevel true, so it
         * becomes its own object inside the array.
         */
        fun serializeToJson(jg: com.fasterxml.jackson.core.JsonGenerator, obj: BnetDestinyActivityGraphDefinition, toplevel: Boolean) {
            if (toplevel) {
                jg.writeStartObject()
            }

            // A null property is left out entirely rather than written as null, while an empty
            // list is written as []. Output always follows the field order shown here, whatever
            // order the input had.
            obj.nodes?.let {
                jg.writeFieldName("nodes")
                jg.writeStartArray()
                it.forEach { item -> BnetDestinyActivityGraphNodeDefinition.serializeToJson(jg, item, true) }
                jg.writeEndArray()
            }
            obj.artElements?.let {
                jg.writeFieldName("artElements")
                jg.writeStartArray()
                it.forEach { item -> BnetDestinyActivityGraphArtElementDefinition.serializeToJson(jg, item, true) }
                jg.writeEndArray()
            }
            obj.connections?.let {
                jg.writeFieldName("connections")
                jg.writeStartArray()
                it.forEach { item -> BnetDestinyActivityGraphConnectionDefinition.serializeToJson(jg, item, true) }
                jg.writeEndArray()
            }
            obj.displayObjectives?.let {
                jg.writeFieldName("displayObjectives")
                jg.writeStartArray()
                it.forEach { item -> BnetDestinyActivityGraphDisplayObjectiveDefinition.serializeToJson(jg, item, true) }
                jg.writeEndArray()
            }
            obj.displayProgressions?.let {
                jg.writeFieldName("displayProgressions")
                jg.writeStartArray()
                it.forEach { item -> BnetDestinyActivityGraphDisplayProgressionDefinition.serializeToJson(jg, item, true) }
                jg.writeEndArray()
            }
            obj.linkedGraphs?.let {
                jg.writeFieldName("linkedGraphs")
                jg.writeStartArray()
                it.forEach { item -> BnetDestinyLinkedGraphDefinition.serializeToJson(jg, item, true) }
                jg.writeEndArray()
            }
            obj.hash?.let {
                jg.writeFieldName("hash")
                jg.writeNumber(it)
            }
            obj.index?.let {
                jg.writeFieldName("index")
                jg.writeNumber(it)
            }
            obj.redacted?.let {
                jg.writeFieldName("redacted")
                jg.writeBoolean(it)
            }

            if (toplevel) {
                jg.writeEndObject()
            }
        }

        /**
         * Expects the parser to be on the object's START_OBJECT and leaves it on the matching
         * END_OBJECT, so a caller reading an array moves on with its next nextToken call. Jackson
         * errors, such as a malformed document, propagate as IOException.
         */
        @Throws(java.io.IOException::class)
        fun parseFromJson(jp: com.fasterxml.jackson.core.JsonParser): BnetDestinyActivityGraphDefinition? {
            var ret: BnetDestinyActivityGraphDefinition? = null

            // For any other token, skipChildren jumps past a whole array or object and does
            // nothing for a scalar, so the caller stays in step, and null is returned.
            if (jp.currentToken != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
                // We're not finding a JSON object for this object
                jp.skipChildren()
                return ret
            }

            var tmp_nodes: java.util.ArrayList<BnetDestinyActivityGraphNodeDefinition>? = null
            var tmp_artElements: java.util.ArrayList<BnetDestinyActivityGraphArtElementDefinition>? = null
            var tmp_connections: java.util.ArrayList<BnetDestinyActivityGraphConnectionDefinition>? = null
            var tmp_displayObjectives: java.util.ArrayList<BnetDestinyActivityGraphDisplayObjectiveDefinition>? = null
            var tmp_displayProgressions: java.util.ArrayList<BnetDestinyActivityGraphDisplayProgressionDefinition>? = null
            var tmp_linkedGraphs: java.util.ArrayList<BnetDestinyLinkedGraphDefinition>? = null
            var tmp_hash: Long? = null
            var tmp_index: Int? = null
            var tmp_redacted: Boolean? = null
            // Each pass begins on a FIELD_NAME token; the loop ends at the object's closing
            // END_OBJECT.
            while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
                val curName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (curName != null) {
                    // Keys match exactly and are case-sensitive, and unknown keys fall to the
                    // empty else branch. For the scalars, a JSON null gives a null property. index
                    // is read with intValue, which Jackson rejects with an exception when the
                    // number is outside the Int range.
                    when ( curName ) {
                        "nodes" -> {
                            // The list is created before the token type is checked, so "nodes":
                            // null or a non-array value yields an empty list rather than null. For
                            // example, {"nodes":null,"hash":5} parses to an empty nodes list and
                            // hash 5, and serializes back as {"nodes":[],"hash":5}.
                            tmp_nodes = java.util.ArrayList<BnetDestinyActivityGraphNodeDefinition>()
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                    // JSON nulls in the array are dropped, and so are elements for
                                    // which the child's parseFromJson returns null, so the list
                                    // can be shorter than the array.
                                    val item = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyActivityGraphNodeDefinition.parseFromJson(jp)
                                    if (item != null) tmp_nodes.add(item)
                                }
                            }
                        }
                        "artElements" -> {
                            tmp_artElements = java.util.ArrayList<BnetDestinyActivityGraphArtElementDefinition>()
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                    val item = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyActivityGraphArtElementDefinition.parseFromJson(jp)
                                    if (item != null) tmp_artElements.add(item)
                                }
                            }
                        }
                        "connections" -> {
                            tmp_connections = java.util.ArrayList<BnetDestinyActivityGraphConnectionDefinition>()
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                    val item = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyActivityGraphConnectionDefinition.parseFromJson(jp)
                                    if (item != null) tmp_connections.add(item)
                                }
                            }
                        }
                        "displayObjectives" -> {
                            tmp_displayObjectives = java.util.ArrayList<BnetDestinyActivityGraphDisplayObjectiveDefinition>()
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                    val item = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyActivityGraphDisplayObjectiveDefinition.parseFromJson(jp)
                                    if (item != null) tmp_displayObjectives.add(item)
                                }
                            }
                        }
                        "displayProgressions" -> {
                            tmp_displayProgressions = java.util.ArrayList<BnetDestinyActivityGraphDisplayProgressionDefinition>()
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                    val item = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyActivityGraphDisplayProgressionDefinition.parseFromJson(jp)
                                    if (item != null) tmp_displayProgressions.add(item)
                                }
                            }
                        }
                        "linkedGraphs" -> {
                            tmp_linkedGraphs = java.util.ArrayList<BnetDestinyLinkedGraphDefinition>()
                            if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
                                while (jp.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
                                    val item = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else BnetDestinyLinkedGraphDefinition.parseFromJson(jp)
                                    if (item != null) tmp_linkedGraphs.add(item)
                                }
                            }
                        }
                        "hash" -> tmp_hash = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else java.lang.Long.valueOf(jp.longValue)
                        "index" -> tmp_index = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else java.lang.Integer.valueOf(jp.intValue)
                        "redacted" -> tmp_redacted = if (jp.currentToken == com.fasterxml.jackson.core.JsonToken.VALUE_NULL) null else java.lang.Boolean.valueOf(jp.booleanValue)
                        else -> {
                        }
                    }
                }
                // This does nothing after a scalar, or after a list loop that has already stopped
                // on END_ARRAY. It only moves the parser when an unknown or mistyped field holds
                // an object or array, skipping that value whole so the next pass lands on a field
                // name.
                jp.skipChildren()
            }

            // The instance is built whenever an object was found, even if no key matched; in that
            // case every property is null.
            ret = BnetDestinyActivityGraphDefinition(
                nodes = tmp_nodes,
                artElements = tmp_artElements,
                connections = tmp_connections,
                displayObjectives = tmp_displayObjectives,
                displayProgressions = tmp_displayProgressions,
                linkedGraphs = tmp_linkedGraphs,
                hash = tmp_hash,
                index = tmp_index,
                redacted = tmp_redacted)

            return ret
        }
    }
}
