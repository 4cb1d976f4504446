/*
 * Models a presentation node child entry that refers to a metric by hash, and converts it to and
 * from JSON with Jackson's streaming API. parseFromJson reads one object into nullable locals and
 * builds the entry. The serializeToJson overloads write only the fields that are set, and toString
 * reuses the string overload. Equality and the cached hash cover metricHash plus the
 * nodeDisplayPriority held by the base class.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

@Suppress("EqualsOrHashCode")
open class BnetDestinyPresentationNodeMetricChildEntry(
    val metricHash: Long?,
    nodeDisplayPriority: Long?
) : BnetDestinyPresentationNodeChildEntryBase(nodeDisplayPriority) {

    companion object {
        /**
         * Any exception from parseFromJson becomes null here, for example when longValue meets a
         * non-numeric token.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyPresentationNodeMetricChildEntry> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @SuppressWarnings("PMD.NcssMethodCount")
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyPresentationNodeMetricChildEntry, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false, the fields go into an object the caller has already
            // opened. Null fields are left out entirely.
            if (writeStartAndEnd) { jgen.writeStartObject() }
            if (obj.metricHash != null) {
                jgen.writeFieldName("metricHash")
                jgen.writeNumber(obj.metricHash)
            }
            if (obj.nodeDisplayPriority != null) {
                jgen.writeFieldName("nodeDisplayPriority")
                jgen.writeNumber(obj.nodeDisplayPriority)
            }
            if (writeStartAndEnd) { jgen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPresentationNodeMetricChildEntry? {
            // On any token other than an opening brace, the whole value is skipped and null is
            // returned, so callers never get a partial entry.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var metricHash: Long? = null
            var nodeDisplayPriority: Long? = null

            // Missing fields stay null, unknown keys are ignored, and a repeated key keeps its
            // last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or { or [
                when (fieldName) {
                    "metricHash" -> metricHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "nodeDisplayPriority" -> nodeDisplayPriority = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                }

                // Skips an object or array under an unknown key so that the next field name is
                // read correctly. Scalars are left as they are.
                jp.skipChildren()
            }

            return BnetDestinyPresentationNodeMetricChildEntry(metricHash, nodeDisplayPriority)
        }

        fun serializeToJson(obj: BnetDestinyPresentationNodeMetricChildEntry): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            // Closing flushes buffered output into the writer before it is read.
            jgen.close()
            return writer.toString()
        }
    }

    override fun toString() : String {
        // A serialization failure is logged and reported as an empty string instead of
        // propagating.
        val serializedObj = try { serializeToJson(this) } catch (e: Exception) {
            Logger.w("BnetDestinyPresentation", "Failed to serialize ")
            null
        }
        return serializedObj ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed once and kept in m_hashCode. With metricHash 3 and no priority it
        // is (77*25+3)*25 = 48200.
        var hashCodeTemp = m_hashCode
        if (hashCodeTemp == null) {
            hashCodeTemp = HashCodeBuilder(77, 25)
                .append(this.metricHash)
                .append(this.nodeDisplayPriority)
                .build()
            m_hashCode = hashCodeTemp
        }
        return hashCodeTemp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The runtime classes must match exactly, so an instance of a subclass of this open class
        // is never equal to a plain entry, even with the same values.
        if (javaClass != other?.javaClass) return false

        if (this.metricHash != (other as BnetDestinyPresentationNodeMetricChildEntry).metricHash) return false
        if (this.nodeDisplayPriority != other.nodeDisplayPriority) return false
        return true
    }
}
