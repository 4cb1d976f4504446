/*
 * Pairs an optional investment stat definition with an optional grant style and moves them to and
 * from JSON. The nested stat is handed to BnetDestinyItemInvestmentStatDefinition's own
 * serializeToJson and parseFromJson, so it appears as a nested object under "stat". The style is
 * written as a number and read from either a number or a string. equals compares both properties,
 * while the cached hash is built from the stat.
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

open class BnetDestinyObjectiveStatEntryDefinition(
    val stat: BnetDestinyItemInvestmentStatDefinition?,
    val style: BnetDestinyObjectiveGrantStyle?,
) : BnetDataModel() {

    override fun toString() = try { serializeToJson(this) } catch (e: Exception) { Logger.w(TAG, "Failed to serialize "); null }
            ?: ""

    override fun hashCode(): Int {
        var hc = m_hashCode
        if (hc == null) {
            val hcb = HashCodeBuilder(0x5d, 0xb)
            // append on an object uses the stat's own hashCode, so two entries with equal stats
            // get the same hash. A null stat is also accepted.
            hcb.append(stat)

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
        other as BnetDestinyObjectiveStatEntryDefinition

        // This uses the nested class's equals, so stat values are compared by content only if that
        // class defines it that way.
        if (stat != other.stat) return false
        if (style != other.style) return false

        return true
    }

    companion object {
        private const val TAG = "BnetDestinyObjectiveSta"

        private val DESERIALIZER = ClassDeserializer { jp: JsonParser -> try { parseFromJson(jp) } catch (e: Exception) { null } }


        /**
         * The generator writes into an in-memory StringWriter, and it must be closed before
         * toString so that buffered output reaches the writer.
         */
        fun serializeToJson(obj: BnetDestinyObjectiveStatEntryDefinition): String {
            val strWriter = StringWriter()
            val jgen = JsonFactoryHolder.APP_FACTORY.createGenerator(strWriter)
            serializeToJson(jgen, obj, true)
            jgen.close()
            return strWriter.toString()
        }

        /**
         * With writeStartAndEndObject false, the fields are added to an object the caller has
         * already opened, and the caller is responsible for closing it.
         */
        fun serializeToJson(jgen: JsonGenerator, obj: BnetDestinyObjectiveStatEntryDefinition, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) jgen.writeStartObject()

                if (obj.stat != null) {
                    val value = obj.stat
                    jgen.writeFieldName("stat")
                    // Passing true makes the nested call write its own braces, so the output nests
                    // the stat as "stat":{...} instead of merging its fields into this object.
                    BnetDestinyItemInvestmentStatDefinition.serializeToJson(jgen, value, true)
                }

                if (obj.style != null) {
                    val value = obj.style
                    jgen.writeFieldName("style")
                    // The grant style goes out as the enum's numeric value, which parseFromJson
                    // reads back through fromInt.
                    jgen.writeNumber(value.value)
                }

            if (writeStartAndEndObject) jgen.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyObjectiveStatEntryDefinition? {
            // The precondition is that the parser is on START_OBJECT. Otherwise the value and any
            // children are skipped and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var stat: BnetDestinyItemInvestmentStatDefinition? = null
            var style: BnetDestinyObjectiveGrantStyle? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "stat" -> {
                        stat = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // The parser is on the nested START_OBJECT here. The nested parse
                            // reads through its matching END_OBJECT, so the skipChildren below has
                            // nothing left to skip. A value that is not an object, such as a
                            // number, makes the nested parse return null.
                            BnetDestinyItemInvestmentStatDefinition.parseFromJson(jp)
                        }
                    }
                    "style" -> {
                        style = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            BnetDestinyObjectiveGrantStyle.fromInt(jp.intValue)
                        } else {
                            BnetDestinyObjectiveGrantStyle.fromString(jp.text)
                        }
                    }
                }
                // After a scalar or a fully read nested object this is a no-op. For an unknown
                // field holding an object or array, it moves past that whole value.
                jp.skipChildren()
            }
            // Keys that were absent stay null. For example, {"style":2} yields a null stat and the
            // style that fromInt gives for 2.
            return BnetDestinyObjectiveStatEntryDefinition(stat, style)
        }
    }
}
