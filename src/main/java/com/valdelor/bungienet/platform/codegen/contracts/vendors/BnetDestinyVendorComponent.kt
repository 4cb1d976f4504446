/*
 * Holds a vendor's state as nullable fields and converts it to and from JSON with a streaming
 * Jackson generator and parser. Three of the fields (vendorHash, nextRefreshDate, enabled) are
 * passed up to BnetDestinyVendorBaseComponent. toString, hashCode and equals all cover the same
 * seven fields. toString reuses the companion's serializeToJson, so the text form of an instance
 * is its JSON form. Serialization leaves out null fields and parsing leaves absent or JSON-null
 * fields as null, so the nulls survive a write-and-read round trip. Nested progression data goes
 * through BnetDestinyProgression's own serializer and parser.
 */
package com.valdelor.bungienet.platform.codegen.contracts.vendors

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder
import org.joda.time.DateTime

open class BnetDestinyVendorComponent(
     val canPurchase: Boolean?,
     val progression: BnetDestinyProgression?,
     val vendorLocationIndex: Int?,
     val seasonalRank: Int?,
     vendorHash: Long?,
     nextRefreshDate: DateTime?,
     enabled: Boolean?
) : BnetDestinyVendorBaseComponent(vendorHash, nextRefreshDate, enabled) {

    /**
     * Any exception from serialization is logged and swallowed, so this returns an empty string
     * instead of throwing.
     */
    override fun toString(): String {
        var writer: String? = null
        try {
            writer = serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyVendorCompon", "Failed to serialize ")
        }

        return writer ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode, and later calls return
        // the stored value without reading the fields again.
        m_hashCode = m_hashCode ?: HashCodeBuilder(19, 27)
                .append(canPurchase)
                .append(progression)
                .append(vendorLocationIndex)
                .append(seasonalRank)
                .append(vendorHash)
                .append(nextRefreshDate)
                .append(enabled)
                .build()

        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Both objects must have exactly the same runtime class, so a subclass instance never
        // equals a base instance even when every field matches.
        if (javaClass != other?.javaClass) return false

        val from = other as BnetDestinyVendorComponent?
        if (canPurchase != from!!.canPurchase) return false
        if (progression != from.progression) return false
        if (vendorLocationIndex != from.vendorLocationIndex) return false
        if (seasonalRank != from.seasonalRank) return false
        if (vendorHash != from.vendorHash) return false
        if (nextRefreshDate != from.nextRefreshDate) return false
        if (enabled != from.enabled) return false
        return true
    }

    companion object {

        /**
         * Wraps parseFromJson so that any parse failure gives null instead of an exception.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyVendorComponent> { jp ->
            try {
                parseFromJson(jp)
            } catch (unused: Exception) {
                null
            }

        }

        /**
         * Builds a complete JSON object string with the application's shared JsonFactory. Closing
         * the generator flushes its output into the StringWriter before the string is read.
         */
        fun serializeToJson(obj: BnetDestinyVendorComponent): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jg, obj, true)

            jg.close()
            return writer.toString()
        }

        /**
         * With isStartEndObject false, only the field entries are written, so a caller can put
         * them inside an object it has already opened. Null fields are skipped rather than written
         * as JSON null.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyVendorComponent, isStartEndObject: Boolean) {
            if (isStartEndObject) {
                jg.writeStartObject()
            }
            obj.canPurchase?.let {
                jg.writeFieldName("canPurchase")
                jg.writeBoolean(it)
            }
            obj.progression?.let {
                jg.writeFieldName("progression")
                BnetDestinyProgression.serializeToJson(jg, it!!, true)
            }
            obj.vendorLocationIndex?.let {
                jg.writeFieldName("vendorLocationIndex")
                jg.writeNumber(it)
            }
            obj.seasonalRank?.let {
                jg.writeFieldName("seasonalRank")
                jg.writeNumber(it)
            }
            obj.vendorHash?.let {
                jg.writeFieldName("vendorHash")
                jg.writeNumber(it)
            }
            obj.nextRefreshDate?.let {
                jg.writeFieldName("nextRefreshDate")
                // Joda's toString produces ISO 8601 text, which the DateTime(String) constructor
                // in parseFromJson reads back.
                jg.writeString(it.toString())
            }
            obj.enabled?.let {
                jg.writeFieldName("enabled")
                jg.writeBoolean(it)
            }
            if (isStartEndObject) {
                jg.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyVendorComponent? {
            // The parser must already sit on the value's first token. A value that is not an
            // object, including JSON null, is skipped whole and yields null.
            if (jp.getCurrentToken() !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var canPurchase: Boolean? = null
            var progression: BnetDestinyProgression? = null
            var vendorLocationIndex: Int? = null
            var seasonalRank: Int? = null
            var vendorHash: Long? = null
            var nextRefreshDate: DateTime? = null
            var enabled: Boolean? = null
            // Each pass reads a field name and then advances to its value. For example,
            // {"vendorHash":123,"enabled":null} gives vendorHash 123 and leaves every other field
            // null.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                var __fieldName__: String? = jp.getCurrentName()

                jp.nextToken()

                if (__fieldName__ != null) {
                    // If a field name appears more than once, the later value overwrites the
                    // earlier one.
                    when (__fieldName__) {
                        "canPurchase" -> canPurchase = if ((jp.getCurrentToken() === JsonToken.VALUE_NULL)) null else jp.getBooleanValue()
                        "progression" -> progression = if ((jp.getCurrentToken() === JsonToken.VALUE_NULL)) null else BnetDestinyProgression.parseFromJson(jp)
                        "vendorLocationIndex" -> vendorLocationIndex = if ((jp.getCurrentToken() === JsonToken.VALUE_NULL)) null else jp.getIntValue()
                        "seasonalRank" -> seasonalRank = if ((jp.getCurrentToken() === JsonToken.VALUE_NULL)) null else jp.getIntValue()
                        "vendorHash" -> vendorHash = if ((jp.getCurrentToken() === JsonToken.VALUE_NULL)) null else jp.getLongValue()
                        "nextRefreshDate" -> nextRefreshDate = if ((jp.getCurrentToken() === JsonToken.VALUE_NULL)) null else DateTime(jp.text)
                        "enabled" -> enabled = if ((jp.getCurrentToken() === JsonToken.VALUE_NULL)) null else jp.getBooleanValue()
                    }
                }
                // Skips the value of an unrecognised object or array field. On scalar values, and
                // on a nested object that has already been read to its end, this does nothing.
                jp.skipChildren()
            }
            return BnetDestinyVendorComponent(
                canPurchase,
                progression,
                vendorLocationIndex,
                seasonalRank,
                vendorHash,
                nextRefreshDate,
                enabled)
        }
    }
}
