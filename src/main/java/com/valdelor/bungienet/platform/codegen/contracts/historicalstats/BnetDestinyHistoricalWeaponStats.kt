/*
 * Holds one weapon's reference id and a map of named stat values, and converts it to and from JSON
 * with a streaming Jackson generator and parser. parseFromJson reads one object token by token
 * into local variables and builds the instance only at the end. serializeToJson writes the same
 * field names back, leaves out null fields, and hands each map entry to
 * BnetDestinyHistoricalStatsValue. toString reuses the serializer, while equals and hashCode
 * compare both fields by value, with the hash computed once and kept in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.historicalstats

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
import org.unbescape.html.HtmlEscape

open class BnetDestinyHistoricalWeaponStats(
    val referenceId: Long?,
    val values: Map<String, BnetDestinyHistoricalStatsValue>?
) : BnetDataModel() {

    /**
     * Returns the JSON text, e.g. {"referenceId":5} when values is null; a serialization exception
     * is logged and turned into an empty string.
     */
    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyHistoricalWe", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    /**
     * Computed on the first call while m_hashCode is null, then reused. Append order matters,
     * since the same fields in another order give a different hash, and HashCodeBuilder needs both
     * seeds to be odd.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            m_hashCode = with(HashCodeBuilder(19, 29)) {
                append(referenceId)
                append(values)
                build()
            }
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares exact runtime classes, so a subclass instance of this open class never equals a
        // base instance; a null other is rejected here too.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDestinyHistoricalWeaponStats

        if (referenceId != other.referenceId) {
            return false
        }
        // Map equality goes by entries, so two maps with the same keys and equal values match
        // whatever their insertion order.
        if (values != other.values) {
            return false
        }
        
        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception during parsing yields null instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer({
            try {
                BnetDestinyHistoricalWeaponStats.parseFromJson(it!!)
            } catch (e: Exception) {
                null
            }
        })

        /**
         * Closing the generator flushes its buffered output into the writer, which is why the
         * close comes before the writer is read.
         */
        fun serializeToJson(obj: BnetDestinyHistoricalWeaponStats): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator!!, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * With serializeObject false only the field pairs are written, so the caller must already
         * have an object open. Null fields are skipped, not written as null, e.g. referenceId 7
         * with values null gives {"referenceId":7}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyHistoricalWeaponStats, serializeObject: Boolean): Unit {
            if (serializeObject) {
                generator.writeStartObject()
            }

            if (obj.referenceId != null) {
                generator.writeFieldName("referenceId")
                generator.writeNumber(obj.referenceId)
            }
            if (obj.values != null) {
                generator.writeFieldName("values")
                generator.writeStartObject()
                // Keys are written as stored, but parsing HTML-unescapes keys, so a key holding an
                // entity such as "&amp;" comes back changed.
                for (mutableEntry in obj.values.entries) {
                    generator.writeFieldName(mutableEntry.key)
                    BnetDestinyHistoricalStatsValue.serializeToJson(generator, mutableEntry.value, true)
                }
                generator.writeEndObject()
            }

            if (serializeObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyHistoricalWeaponStats? {
            // Precondition: the parser sits on START_OBJECT. Any other token is skipped and yields
            // null; on success the parser is left on the matching END_OBJECT.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var referenceId: Long? = null
            var values: MutableMap<String, BnetDestinyHistoricalStatsValue>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()  // field value

                when (fieldName) {
                    "referenceId" -> {
                        // A non-numeric token here makes Jackson throw, which ends the whole
                        // parse.
                        referenceId = if (jp.currentToken != JsonToken.VALUE_NULL) jp.longValue else null
                    }

                    "values" -> {
                        // The map is created as soon as the field appears, so a "values" that is
                        // null or not an object yields an empty map, not null.
                        values = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Entries whose key or value is null are dropped, and a repeated
                                // key keeps the last parsed value.
                                val mutableEntryKey = if (jp.currentToken != JsonToken.VALUE_NULL) HtmlEscape.unescapeHtml(jp.text) else null
                                jp.nextToken()  // field value
                                val mutableEntryValue = if (jp.currentToken != JsonToken.VALUE_NULL) BnetDestinyHistoricalStatsValue.parseFromJson(jp) else null
                                if (mutableEntryKey != null && mutableEntryValue != null) {
                                    values[mutableEntryKey] = mutableEntryValue
                                }
                            }
                        }
                    }
                }
                // Skips an object or array that no case consumed, such as an unknown field's
                // value; after a nested parse the current token is already END_OBJECT, so nothing
                // is skipped.
                jp.skipChildren()
            }

            return BnetDestinyHistoricalWeaponStats(referenceId, values)
        }
    }
}
