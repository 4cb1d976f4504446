/*
 * Carries a single nullable display priority and maps it to and from JSON with Jackson's streaming
 * API. BnetDestinyPresentationNodeChildEntry extends it with its own field. Serialization leaves
 * out a null priority, and parsing reads one object from the parser's current position. toString
 * renders that JSON, and hashCode keeps its value in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.presentation

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.StringWriter

open class BnetDestinyPresentationNodeChildEntryBase(
            val nodeDisplayPriority: Long?)
    : BnetDataModel() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Subclass instances fail this check even when their priority matches.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyPresentationNodeChildEntryBase

        if (nodeDisplayPriority != other.nodeDisplayPriority) return false

        return true
    }

    companion object {
        fun serializeToJson(obj: BnetDestinyPresentationNodeChildEntryBase) : String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jsonGen, obj, true)
            jsonGen.close()
            return writer.toString()
        }

        fun serializeToJson(jsonGen: JsonGenerator, obj: BnetDestinyPresentationNodeChildEntryBase, writeEmbeddedFlag: Boolean) {
            // Passing false writes only the field, into an object the caller has already opened
            // and will close.
            if (writeEmbeddedFlag) { jsonGen.writeStartObject() }


            obj.nodeDisplayPriority?.let { objVal ->
                jsonGen.writeFieldName("nodeDisplayPriority")
                jsonGen.writeNumber(objVal)
            }

            if (writeEmbeddedFlag) { jsonGen.writeEndObject() }
        }

        // Any parse failure yields null
        private val DESERIALIZER = ClassDeserializer<BnetDestinyPresentationNodeChildEntryBase> { jp ->
            try { parseFromJson(jp!!) } catch (e: Exception) { null } }

        fun parseFromJson(jp: JsonParser) : BnetDestinyPresentationNodeChildEntryBase? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                // Input that is not an object is consumed and gives null.
                jp.skipChildren(); return null
            }

            var nodeDisplayPriority: Long? = null

            // Loops over field names; fields it does not recognize fall through the when and are
            // skipped below.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken() // move to the value, or START_OBJECT/START_ARRAY

                when (fieldName) {
                    "nodeDisplayPriority" -> {
                        nodeDisplayPriority = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    }
                }

                jp.skipChildren()
            }

            return BnetDestinyPresentationNodeChildEntryBase(
                nodeDisplayPriority)
        }

    }

    /**
     * If serialization throws, a warning is logged and the empty string is returned, so the
     * exception does not escape.
     */
    override fun toString() : String =
        try { serializeToJson(this) } catch (e:Exception) { Logger.w("BnetDestinyPresentation", "Failed to serialize "); null } ?: ""

    /**
     * With a null priority the total is 83*15 = 1245; with priority 4 it is 1245 + 4 = 1249, since
     * a Long's hashCode is its value here.
     */
    override fun hashCode() : Int = m_hashCode
                                      ?: HashCodeBuilder(83, 15)
                                             .append(nodeDisplayPriority)
                                             .build()
                                             .apply { m_hashCode = this }
}
