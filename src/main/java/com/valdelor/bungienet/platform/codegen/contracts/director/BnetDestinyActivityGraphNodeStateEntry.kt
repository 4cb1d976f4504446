/*
 * Wraps one optional graph node state and converts it to and from JSON through Jackson's streaming
 * parser and generator. Parsing accepts the state as a number or a string; writing always emits
 * its numeric value and leaves the key out when the state is null. hashCode caches its result in
 * the inherited m_hashCode, and equals compares only state.
 */
package com.valdelor.bungienet.platform.codegen.contracts.director

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyGraphNodeState
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyActivityGraphNodeStateEntry(
    val state: BnetDestinyGraphNodeState?
) : BnetDataModel() {
    /**
     * Gives the JSON form, e.g. {"state":1} for a state whose value is 1, or "" after a logged
     * serialization failure.
     */
    override fun toString(): String {
        try {
            return serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
        }
        return ""
    }

    override fun hashCode(): Int {
        // The cached value is computed once per instance and reused, since state cannot change.
        var result = m_hashCode
        if (result == null) {
            // Both constants must be odd; HashCodeBuilder throws on an even one.
            val builder = HashCodeBuilder(87, 31)
            // The lambda is only created, never invoked, so state does not feed the hash
            state?.let { { builder.append(it.value) } }
            result = builder.build()
            m_hashCode = result
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false


        other as BnetDestinyActivityGraphNodeStateEntry
        return state == other.state
    }

    companion object {
        private const val TAG = "BnetDestinyActivityGrap"
        private val DESERIALIZER: ClassDeserializer<BnetDestinyActivityGraphNodeStateEntry> = ClassDeserializer<BnetDestinyActivityGraphNodeStateEntry> { jp -> try { return@ClassDeserializer(parseFromJson(jp)) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyActivityGraphNodeStateEntry): String {
            val writer: StringWriter = StringWriter()
            // Closing the generator flushes it into the writer, so it must close before the string
            // is read.
            val g: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            g.close()
            return writer.toString()
        }

        /**
         * When writeStartAndEnd is false, the caller owns the surrounding braces. A null state
         * produces no field at all.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDestinyActivityGraphNodeStateEntry, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                g.writeStartObject()
            }
            run { val p = obj.state; if (p != null) { g.writeFieldName("state"); g.writeNumber(p.value)
            }}
            if (writeStartAndEnd) {
                g.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyActivityGraphNodeStateEntry? {
            // The parser must be positioned on START_OBJECT; any other value is skipped and null
            // is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren();return null; }


            var state: BnetDestinyGraphNodeState? = null
            // Unknown fields are ignored: skipChildren steps over their objects or arrays so that
            // the next token read is always a field name or END_OBJECT.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName: String? = jp.getCurrentName()
                jp.nextToken()

                when (fieldName) {
                    "state" -> state = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetDestinyGraphNodeState.Companion.fromInt(jp.intValue) else BnetDestinyGraphNodeState.Companion.fromString(jp.text))

                }
                jp.skipChildren()
            }
            return BnetDestinyActivityGraphNodeStateEntry(state)
        }
    }


}
