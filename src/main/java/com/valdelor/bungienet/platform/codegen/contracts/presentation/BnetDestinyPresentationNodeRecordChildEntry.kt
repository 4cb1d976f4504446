/*
 * Models a presentation node child entry that refers to a record by hash, with Jackson streaming
 * conversion in both directions. Parsing walks one JSON object field by field and hands the
 * collected values to the constructor. Serialization mirrors it by writing recordHash and then
 * nodeDisplayPriority when each is set, and toString returns that JSON text. Both equals and the
 * lazily cached hash compare recordHash and the inherited nodeDisplayPriority.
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
open class BnetDestinyPresentationNodeRecordChildEntry(
    val recordHash: Long?,
    nodeDisplayPriority: Long?
) : BnetDestinyPresentationNodeChildEntryBase(nodeDisplayPriority) {

    companion object {
        private val DESERIALIZER = ClassDeserializer<BnetDestinyPresentationNodeRecordChildEntry> { jp ->
            try {
                parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
        }

        @SuppressWarnings("PMD.NcssMethodCount")
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyPresentationNodeRecordChildEntry, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) { jgen.writeStartObject() }
            // An absent value is left out rather than written as null, so parsing the output
            // yields null for it again.
            if (obj.recordHash != null) {
                jgen.writeFieldName("recordHash")
                jgen.writeNumber(obj.recordHash)
            }
            if (obj.nodeDisplayPriority != null) {
                jgen.writeFieldName("nodeDisplayPriority")
                jgen.writeNumber(obj.nodeDisplayPriority)
            }
            if (writeStartAndEnd) { jgen.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPresentationNodeRecordChildEntry? {
            // Precondition: the current token is START_OBJECT. A scalar, array or null here is
            // consumed and yields null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var recordHash: Long? = null
            var nodeDisplayPriority: Long? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken() // move to value, or { or [
                // A JSON null gives null. A number is read with longValue, which throws on a
                // string or boolean and aborts the whole parse.
                when (fieldName) {
                    "recordHash" -> recordHash = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                    "nodeDisplayPriority" -> nodeDisplayPriority = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.longValue
                }

                // After a scalar this does nothing. After an object or array it moves to the
                // closing token, so the loop stays aligned on field names.
                jp.skipChildren()
            }

            return BnetDestinyPresentationNodeRecordChildEntry(recordHash, nodeDisplayPriority)
        }

        fun serializeToJson(obj: BnetDestinyPresentationNodeRecordChildEntry): String {
            val writer = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return writer.toString()
        }
    }

    override fun toString() : String {
        // Failures are logged and returned as an empty string instead of an exception.
        val serializedObj = try { serializeToJson(this) } catch (e: Exception) {
            Logger.w("BnetDestinyPresentation", "Failed to serialize ")
            null
        }
        return serializedObj ?: ""
    }

    override fun hashCode(): Int {
        // The cached value is reused on later calls. With both fields null it is 5*57*57 = 16245.
        var hashCodeTemp = m_hashCode
        if (hashCodeTemp == null) {
            hashCodeTemp = HashCodeBuilder(5, 57)
                .append(this.recordHash)
                .append(this.nodeDisplayPriority)
                .build()
            m_hashCode = hashCodeTemp
        }
        return hashCodeTemp
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclasses of this open class never compare equal to it, because the runtime classes
        // must match exactly.
        if (javaClass != other?.javaClass) return false

        if (this.recordHash != (other as BnetDestinyPresentationNodeRecordChildEntry).recordHash) return false
        if (this.nodeDisplayPriority != other.nodeDisplayPriority) return false
        return true
    }
}
