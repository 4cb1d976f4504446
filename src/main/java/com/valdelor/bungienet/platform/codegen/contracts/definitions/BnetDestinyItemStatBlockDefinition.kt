/*
 * Holds an item's stat block and converts it to and from JSON with Jackson's streaming API.
 * parseFromJson walks tokens into locals and builds the instance at the end, handing each entry of
 * the stats object to BnetDestinyInventoryItemStatDefinition.parseFromJson. serializeToJson
 * mirrors it field by field and hands each stats value back to that class. toString reuses the
 * serializer, and equals and hashCode cover all five fields, with the hash kept in m_hashCode
 * after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.definitions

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

@Suppress("unused")
class BnetDestinyItemStatBlockDefinition(
    val disablePrimaryStatDisplay: Boolean?,
    val statGroupHash: Long?,
    val stats: MutableMap<Long, BnetDestinyInventoryItemStatDefinition>?,
    val hasDisplayableStats: Boolean?,
    val primaryBaseStatHash: Long?
) : BnetDataModel() {
    companion object {

        /**
         * Turns any exception from parseFromJson, such as a non-numeric stats key, into null.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemStatBlockDefinition> { jp ->
            try {
                parseFromJson(jp)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyItemStatBlockDefinition): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            serializeToJson(jg, obj, true)

            // Closing flushes the generator's buffered output into the writer, so it must come
            // before the text is read.
            jg.close()
            return writer.toString()
        }

        /**
         * Writes the object's fields to the generator. When writeStartAndEnd is true the fields are
         * wrapped in their own json object.
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyItemStatBlockDefinition, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                jg.writeStartObject()
            }

            // Null fields are omitted rather than written as JSON null, and parseFromJson reads a
            // missing key back as null.
            if (obj.disablePrimaryStatDisplay != null) {
                jg.writeFieldName("disablePrimaryStatDisplay")
                jg.writeBoolean(obj.disablePrimaryStatDisplay)
            }
            if (obj.statGroupHash != null) {
                jg.writeFieldName("statGroupHash")
                jg.writeNumber(obj.statGroupHash)
            }
            if (obj.stats != null) {
                jg.writeFieldName("stats")
                jg.writeStartObject()
                // JSON object names must be strings, so each Long key is written in decimal (42 as
                // "42") and parseFromJson restores it with toLong.
                for ((key, vable) in obj.stats) {
                    val keyString = key.toString()
                    jg.writeFieldName(keyString)
                    BnetDestinyInventoryItemStatDefinition.serializeToJson(jg, vable, true)
                }
                jg.writeEndObject()
            }
            if (obj.hasDisplayableStats != null) {
                jg.writeFieldName("hasDisplayableStats")
                jg.writeBoolean(obj.hasDisplayableStats)
            }
            if (obj.primaryBaseStatHash != null) {
                jg.writeFieldName("primaryBaseStatHash")
                jg.writeNumber(obj.primaryBaseStatHash)
            }

            if (writeStartAndEnd) {
                jg.writeEndObject()
            }
        }



        /**
         * Expects the parser to be on the object's START_OBJECT; any other token has its value
         * skipped and gives null. On success the parser is left on the matching END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemStatBlockDefinition? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var fieldName: String?
            var disablePrimaryStatDisplay: Boolean? = null
            var statGroupHash: Long? = null
            var stats: MutableMap<Long, BnetDestinyInventoryItemStatDefinition>? = null
            var hasDisplayableStats: Boolean? = null
            var primaryBaseStatHash: Long? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                fieldName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY

                when (fieldName) {
                    "disablePrimaryStatDisplay" -> disablePrimaryStatDisplay = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "statGroupHash" -> statGroupHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "stats" -> {
                        // The map is created before the token check, so a stats value that is not
                        // an object, JSON null included, yields an empty map rather than null.
                        stats = mutableMapOf<Long, BnetDestinyInventoryItemStatDefinition>()
                        var temptemp1: BnetDestinyInventoryItemStatDefinition?
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // A key that is not a decimal number makes toLong throw
                                // NumberFormatException out of this method.
                                val temp = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.text?.toLong()
                                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                                temptemp1 = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyInventoryItemStatDefinition.parseFromJson(jp)

                                // Entries with a null or non-object value are dropped, and a
                                // repeated key keeps the last value read.
                                if (temp != null && temptemp1 != null) {
                                    stats[temp] = temptemp1
                                }
                            }
                        }
                    }
                    "hasDisplayableStats" -> hasDisplayableStats = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    "primaryBaseStatHash" -> primaryBaseStatHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    else -> {  /* skip */ }
                }
                // For an unknown object or array value this jumps to its matching end, so its
                // inner names are not taken as fields of this object. On scalars and on the
                // END_OBJECT left by the stats loop it does nothing.
                jp.skipChildren() // safety valve in case start-object/etc
            }

            return BnetDestinyItemStatBlockDefinition(disablePrimaryStatDisplay, statGroupHash, stats, hasDisplayableStats, primaryBaseStatHash)
        }
    }

    /**
     * Returns the JSON form, or logs a warning and returns an empty string if serializing throws.
     */
    override fun toString(): String {
        try {
            return BnetDestinyItemStatBlockDefinition.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyItemStatBloc", "Failed to serialize ")
        }

        return ""
    }

    /**
     * Folds the fields as total = total * 41 + fieldHash, starting from 3, with null adding 0.
     * With every field null the result is 3 * 41^5 = 347568603. Changing the stats map after the
     * first call does not change the cached value.
     */
    override fun hashCode(): Int {
        // Start a HashCodeBuilder with a non-zero odd number and a different odd number for each class.
        var mhashCode = m_hashCode
        if (mhashCode == null) {
            val hashbuilder = HashCodeBuilder(3, 41)
            hashbuilder.append(disablePrimaryStatDisplay)
            hashbuilder.append(statGroupHash)
            hashbuilder.append(stats)
            hashbuilder.append(hasDisplayableStats)
            hashbuilder.append(primaryBaseStatHash)
            mhashCode = hashbuilder.build()
            m_hashCode = mhashCode
        }

        return mhashCode!!
    }

    /**
     * The javaClass check rejects null and every other class, subclasses included. The stats field
     * is compared by map contents, not identity.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj?.javaClass != javaClass) {
            return false
        }

        val rhs = obj as BnetDestinyItemStatBlockDefinition? ?: return false

        if (disablePrimaryStatDisplay != rhs.disablePrimaryStatDisplay) {
            return false
        }

        if (statGroupHash != rhs.statGroupHash) {
            return false
        }

        if (stats != rhs.stats) {
            return false
        }

        if (hasDisplayableStats != rhs.hasDisplayableStats) {
            return false
        }

        if (primaryBaseStatHash != rhs.primaryBaseStatHash) {
            return false
        }

        return true
    }
}
