/*
 * Pairs an optional perk hash with an optional grant style, and reads and writes them as JSON
 * through Jackson's streaming parser and generator. The style is always written as its numeric
 * value, but it can be read back from either a number or a string through
 * BnetDestinyObjectiveGrantStyle's fromInt or fromString. equals compares both properties.
 * hashCode is computed once and cached in m_hashCode, and because it is built from perkHash alone,
 * objects that are equal by equals share a hash.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyObjectiveGrantStyle
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyObjectivePerkEntryDefinition(
    val perkHash: Long?,
    val style: BnetDestinyObjectiveGrantStyle?,
) : BnetDataModel() {

    /**
     * If serialization throws, a warning is logged and the elvis fallback turns the null into an
     * empty string, so a failure in JSON generation gives "" instead of an exception.
     */
    override fun toString() = try { serializeToJson(this) } catch (e: Exception) { Logger.w(TAG, "Failed to serialize "); null }
            ?: ""

    override fun hashCode(): Int {
        var hc = m_hashCode
        if (hc == null) {
            // HashCodeBuilder takes an initial value and a multiplier, and the library requires
            // both to be odd. Changing either one changes the hash values but not equality.
            val hcb = HashCodeBuilder(0x25, 0x53)
            hcb.append(perkHash)

            // The style is wrapped in a lambda that is never invoked, so it does not add to the hash
            style?.let { { hcb.append(it.value) } }
            hc = hcb.build()
            m_hashCode = hc
        }
        return hc!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyObjectivePerkEntryDefinition

        if (perkHash != other.perkHash) return false
        if (style != other.style) return false

        return true
    }

    companion object {
        private const val TAG = "BnetDestinyObjectivePer"

        private val DESERIALIZER = ClassDeserializer { jp: JsonParser -> try { parseFromJson(jp) } catch (e: Exception) { null } }


        /**
         * Closing the generator before reading the writer flushes any buffered output, so the
         * returned string holds the whole object.
         */
        fun serializeToJson(obj: BnetDestinyObjectivePerkEntryDefinition): String {
            val strWriter = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return strWriter.toString()
        }

        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyObjectivePerkEntryDefinition, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) jgen.writeStartObject()

                if (obj.perkHash != null) {
                    val value = obj.perkHash
                    jgen.writeFieldName("perkHash")
                    jgen.writeNumber(value)
                }

                // The enum is stored as its numeric value, so "style" is followed by a number and
                // never by the enum's name.
                if (obj.style != null) {
                    val value = obj.style
                    jgen.writeFieldName("style")
                    jgen.writeNumber(value.value)
                }

            if (writeStartAndEndObject) jgen.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyObjectivePerkEntryDefinition? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var perkHash: Long? = null
            var style: BnetDestinyObjectiveGrantStyle? = null

            // Each pass reads a field name, moves to its value, and stores it. A duplicate key
            // overwrites the earlier value, keys not matched below are ignored, and the loop ends
            // on this object's END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "perkHash" -> {
                        perkHash = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.longValue
                        }
                    }
                    "style" -> {
                        // Numeric tokens map through fromInt and other scalars, such as strings,
                        // go through fromString. Output from serializeToJson, which writes
                        // numbers, always takes the numeric branch.
                        style = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            BnetDestinyObjectiveGrantStyle.fromInt(jp.intValue)
                        } else {
                            BnetDestinyObjectiveGrantStyle.fromString(jp.text)
                        }
                    }
                }
                jp.skipChildren()
            }
            return BnetDestinyObjectivePerkEntryDefinition(perkHash, style)
        }
    }
}
