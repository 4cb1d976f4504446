/*
 * Holds presentation node components keyed by a Long hash and converts the map to and from JSON
 * with Jackson's streaming API. Serialization writes nodes as a nested object whose field names
 * are the decimal keys and passes each value to
 * BnetDestinyPresentationNodeComponent.serializeToJson. Parsing reverses this, turning field names
 * back into Long keys and passing each value to that class's parseFromJson. Equality and the
 * cached hash depend only on the nodes map.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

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

@Suppress("EqualsOrHashCode")
open class BnetDestinyPresentationNodesComponent(
    var nodes: Map<Long, BnetDestinyPresentationNodeComponent>? = null
) : BnetDataModel() {

    companion object {
        /**
         * Wraps parseFromJson so that any failure, including a non-numeric map key, yields null.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyPresentationNodesComponent> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @SuppressWarnings("PMD.NcssMethodCount")
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyPresentationNodesComponent, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) { jgen.writeStartObject() }
            if (obj.nodes != null) {
                jgen.writeFieldName("nodes")
                jgen.writeStartObject()
                // Each key is written as its decimal string, so 42 becomes field "42", and each
                // value is a complete object of its own.
                for ((key, value) in obj.nodes!!) {
                    jgen.writeFieldName(key.toString())
                    BnetDestinyPresentationNodeComponent.serializeToJson(jgen, value, true)
                }
                jgen.writeEndObject()
            }
            if (writeStartAndEnd) { jgen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPresentationNodesComponent? {
            // Only an object is accepted. Any other token is skipped and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var nodes: MutableMap<Long, BnetDestinyPresentationNodeComponent>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or { or [
                when (fieldName) {
                    "nodes" -> {
                        // The map is created as soon as the key is seen, so "nodes": null or an
                        // array yields an empty map rather than null, and that map serializes back
                        // as {}. The LinkedHashMap keeps the input order.
                        nodes = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Field names are converted with toLong, which throws
                                // NumberFormatException for a key like "abc" and ends the whole
                                // parse.
                                val key = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken()
                                val value = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyPresentationNodeComponent.parseFromJson(jp)
                                // Entries whose value is null, or that the child parser rejects,
                                // are dropped. A repeated key keeps its last value.
                                if (key != null && value != null) {
                                    nodes[key] = value
                                }
                            }
                        }
                    }
                }

                // After the nodes object the parser already sits on its closing brace, so this
                // call matters only for arrays or unknown keys.
                jp.skipChildren()
            }

            return BnetDestinyPresentationNodesComponent(nodes)
        }

        fun serializeToJson(obj: BnetDestinyPresentationNodesComponent): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return writer.toString()
        }
    }

    override fun toString() : String {
        val serializedObj = try { serializeToJson(this) } catch (e: Exception) {
            Logger.w("BnetDestinyPresentation", "Failed to serialize ")
            null
        }
        return serializedObj ?: ""
    }

    override fun hashCode(): Int {
        // The hash is cached after the first call. Null and an empty map both give 95*55 = 5225,
        // although equals tells them apart.
        var hashCodeTemp = m_hashCode
        if (hashCodeTemp == null) {
            hashCodeTemp = HashCodeBuilder(95, 55)
                .append(this.nodes)
                .build()
            m_hashCode = hashCodeTemp
        }
        return hashCodeTemp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        if (this.nodes != (other as BnetDestinyPresentationNodesComponent).nodes) return false
        return true
    }
}
