/*
 * Holds a reference to one child presentation node: a nullable hash plus the display priority
 * inherited from BnetDestinyPresentationNodeChildEntryBase. It converts to and from JSON with
 * Jackson's streaming API. serializeToJson writes only the non-null fields, and parseFromJson
 * rebuilds an instance from the object at the parser's current token. toString, equals and
 * hashCode are all built on the two fields, and hashCode keeps its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.StringWriter

open class BnetDestinyPresentationNodeChildEntry(
            val presentationNodeHash: Long?,
            nodeDisplayPriority: Long?)
    : BnetDestinyPresentationNodeChildEntryBase(
        nodeDisplayPriority) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a base-class instance with the same priority is never
        // equal to this one, in either direction.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyPresentationNodeChildEntry

        if (presentationNodeHash != other.presentationNodeHash) return false
        // The inherited priority is compared directly here instead of through the base class
        // equals.
        if (nodeDisplayPriority != other.nodeDisplayPriority) return false

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyPresentationNodeChildEntry) : String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return writer.toString()
        }

        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyPresentationNodeChildEntry, writeEmbeddedFlag: Boolean) {
            if (writeEmbeddedFlag) { jsonGen.writeStartObject() }


            // Null fields are left out; for example, hash 5 with a null priority writes
            // {"presentationNodeHash":5}.
            obj.presentationNodeHash?.let { objVal ->
                jsonGen.writeFieldName("presentationNodeHash")
                jsonGen.writeNumber(objVal)
            }
            obj.nodeDisplayPriority?.let { objVal ->
                jsonGen.writeFieldName("nodeDisplayPriority")
                jsonGen.writeNumber(objVal)
            }

            if (writeEmbeddedFlag) { jsonGen.writeEndObject() }
        }

        // Any parse failure yields null
        private val DESERIALIZER = ClassDeserializer<BnetDestinyPresentationNodeChildEntry> { jp ->
            try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        fun parseFromJson(jp: JsonParser) : BnetDestinyPresentationNodeChildEntry? {
            // Anything that is not an object, including a JSON null, is skipped whole and gives
            // null, so a list parser can drop it.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren(); return null
            }

            var presentationNodeHash: Long? = null
            var nodeDisplayPriority: Long? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken() // move to the value, or START_OBJECT/START_ARRAY

                when (fieldName) {
                    "presentationNodeHash" -> {
                        // longValue throws on a non-numeric token such as a string, and that
                        // exception passes out of this method.
                        presentationNodeHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                    "nodeDisplayPriority" -> {
                        nodeDisplayPriority = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                }

                // For scalar values this does nothing. For an unknown field holding an object or
                // array, it steps over the whole value so the loop starts again at the next field
                // name.
                jp.skipChildren()
            }

            return BnetDestinyPresentationNodeChildEntry(
                presentationNodeHash,
                nodeDisplayPriority)
        }

    }

    override fun toString() : String =
        try { serializeToJson(this) } catch (e:Exception) { Logger.w("BnetDestinyPresentation", "Failed to serialize "); null } ?: ""

    /**
     * With both fields null the builder gives 7*31 = 217, then 217*31 = 6727. The result is stored
     * in m_hashCode and returned on later calls while that field is non-null.
     */
    override fun hashCode() : Int = m_hashCode
                                      ?: HashCodeBuilder(7, 31)
                                             .append(presentationNodeHash)
                                             .append(nodeDisplayPriority)
                                             .build()
                                             .apply { m_hashCode = this }
}
