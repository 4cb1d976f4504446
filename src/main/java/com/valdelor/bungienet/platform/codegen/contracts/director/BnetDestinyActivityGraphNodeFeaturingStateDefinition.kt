/*
 * Holds one optional highlight type for an activity graph node's featuring state and converts it
 * to and from JSON with Jackson's streaming API. parseFromJson builds the enum from either a
 * numeric or a string token. serializeToJson always writes the enum back as its number and omits
 * the field when it is null. hashCode caches its result in the inherited m_hashCode, equals
 * compares only highlightType, and toString returns the JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.director

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetActivityGraphNodeHighlightType
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyActivityGraphNodeFeaturingStateDefinition(
    val highlightType: BnetActivityGraphNodeHighlightType?
) : BnetDataModel() {
    /**
     * Returns the compact JSON, e.g. {"highlightType":2} for a type whose value is 2. If the
     * generator throws, it logs a warning and returns "".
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
        // Once m_hashCode is set, later calls skip the builder; the cached value stays valid only
        // because the field is a val.
        var result = m_hashCode
        if (result == null) {
            // HashCodeBuilder rejects even constants, so both values here must stay odd.
            val builder = HashCodeBuilder(27, 47)
            // The lambda is only created, never invoked, so highlightType does not feed the hash
            highlightType?.let { { builder.append(it.value) } }
            result = builder.build()
            m_hashCode = result
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rejects null and subclasses, which keeps the cast below from
        // failing.
        if (javaClass != other?.javaClass) return false


        other as BnetDestinyActivityGraphNodeFeaturingStateDefinition
        return highlightType == other.highlightType
    }

    companion object {
        private const val TAG = "BnetDestinyActivityGrap"
        private val DESERIALIZER: ClassDeserializer<BnetDestinyActivityGraphNodeFeaturingStateDefinition> = ClassDeserializer<BnetDestinyActivityGraphNodeFeaturingStateDefinition> { jp -> try { return@ClassDeserializer(parseFromJson(jp)) } catch (e: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyActivityGraphNodeFeaturingStateDefinition): String {
            val writer: StringWriter = StringWriter()
            // Each call gets its own generator over a fresh StringWriter; closing it flushes
            // buffered output, so close must run before writer.toString() or the text may be
            // incomplete.
            val g: JsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(g, obj, true)
            g.close()
            return writer.toString()
        }

        /**
         * Passing writeStartAndEnd as false lets a caller write these fields into an object it has
         * already opened and will close itself. A null highlightType writes nothing, giving {}.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDestinyActivityGraphNodeFeaturingStateDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                g.writeStartObject()
            }
            run { val p = obj.highlightType; if (p != null) { g.writeFieldName("highlightType"); g.writeNumber(p.value)
            }}
            if (writeStartAndEnd) {
                g.writeEndObject()
            }
        }

        fun parseFromJson(jp: JsonParser): BnetDestinyActivityGraphNodeFeaturingStateDefinition? {
            // Precondition: the parser sits on START_OBJECT. Any other token, with its children,
            // is skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) { jp.skipChildren();return null; }


            var highlightType: BnetActivityGraphNodeHighlightType? = null
            // Each pass reads a field name and moves onto its value; skipChildren then jumps over
            // any nested value of an unknown field, so the next nextToken lands on a field name.
            // The loop ends on END_OBJECT, which is where it leaves the parser.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName: String? = jp.getCurrentName()
                jp.nextToken()

                // A JSON null gives a null type, and a repeated key overwrites the earlier value.
                when (fieldName) {
                    "highlightType" -> highlightType = if (jp.getCurrentToken() == JsonToken.VALUE_NULL) null else (if (jp.currentToken.isNumeric) BnetActivityGraphNodeHighlightType.Companion.fromInt(jp.intValue) else BnetActivityGraphNodeHighlightType.Companion.fromString(jp.text))

                }
                jp.skipChildren()
            }
            return BnetDestinyActivityGraphNodeFeaturingStateDefinition(highlightType)
        }
    }


}
