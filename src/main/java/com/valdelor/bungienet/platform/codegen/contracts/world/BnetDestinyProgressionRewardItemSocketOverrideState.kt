/*
 * Holds a map of BnetDestinyStat values keyed by Long plus a set of item-state flags, and converts
 * them to and from JSON with Jackson's streaming parser and generator. parseFromJson reads one
 * object field by field into locals and builds the instance at the end. serializeToJson writes the
 * non-null properties back, and toString wraps the whole-object write.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder

class BnetDestinyProgressionRewardItemSocketOverrideState (
    rewardItemStats: Map<Long, BnetDestinyStat>?,
    itemState: EnumSet<BnetItemState>?
) : BnetDataModel() {

    /**
     * Returns the JSON text, or an empty string after logging a warning when serialization throws.
     */
    override fun toString(): String {
        val json = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyProgressionR", "Failed to serialize ")
            null
        }
        return json ?: ""
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as BnetDestinyProgressionRewardItemSocketOverrideState

        if (this.rewardItemStats != other.rewardItemStats) return false
        if (this.itemState != other.itemState) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is computed once from both properties and kept in the inherited m_hashCode
        // field; null means it has not been computed yet.
        var m_hashCode = this.m_hashCode
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(63, 61)
            builder.append(rewardItemStats)
            if (this.itemState != null) {
                for (e in this.itemState) {
                    builder.append(e.value)
                }
            }
            m_hashCode = builder.build()
            this.m_hashCode = m_hashCode
        }
        return m_hashCode
    }

    val rewardItemStats: Map<Long, BnetDestinyStat>? = rewardItemStats
    val itemState: EnumSet<BnetItemState>? = itemState

    companion object {
        /**
         * Any exception from parsing, such as a non-numeric map key, becomes null instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jsonParser ->

            try {
                BnetDestinyProgressionRewardItemSocketOverrideState.parseFromJson(jsonParser)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(objectToSerialize: BnetDestinyProgressionRewardItemSocketOverrideState): String {
            val stringWriter = StringWriter()
            val jsonGenerator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(jsonGenerator, objectToSerialize, true)
            // Closing the generator flushes its buffered output into the writer before the text is
            // read.
            jsonGenerator.close()
            return stringWriter.toString()
        }

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, objectToSerialize: BnetDestinyProgressionRewardItemSocketOverrideState, writeStartEnd: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened;
            // null properties are left out rather than written as JSON null.
            if (writeStartEnd) { generator.writeStartObject() }
            if (objectToSerialize.rewardItemStats != null) {
                generator.writeFieldName("rewardItemStats")
                generator.writeStartObject()
                for ((key, value1) in objectToSerialize.rewardItemStats) {
                    // JSON field names must be strings, so each Long key is written as its decimal
                    // text, e.g. 42 becomes "42".
                    generator.writeFieldName(key.toString())
                    BnetDestinyStat.serializeToJson(generator, value1, true)
                }
                generator.writeEndObject()
            }

            if (objectToSerialize.itemState != null) {
                generator.writeFieldName("itemState")
                generator.writeNumber(BnetItemState.enumSetValue(objectToSerialize.itemState))        
            }

            if (writeStartEnd) { generator.writeEndObject() }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProgressionRewardItemSocketOverrideState? {

            // The parser must be positioned on the object's opening brace; any other value is
            // skipped whole and gives null.
            if (jp.currentToken != JsonToken.START_OBJECT) {

                jp.skipChildren()
                return null
            }
            var rewardItemStats: Map<Long, BnetDestinyStat>? = null
            var itemState: EnumSet<BnetItemState>? = null
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken()
                when(propertyName) {

                    "rewardItemStats" -> {
                        // The map is created before the type check, so a null or non-object value
                        // yields an empty map, not null; LinkedHashMap keeps the JSON order.
                        rewardItemStats = LinkedHashMap<Long, BnetDestinyStat>()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val lKeyValue = if (jp.currentToken != JsonToken.VALUE_NULL) {
                                    // The field name is parsed as a Long; non-numeric text throws
                                    // NumberFormatException out of this method.
                                    jp.text?.let { java.lang.Long.valueOf(it) }
                                } else {
                                    null
                                }
                    
                                jp.nextToken()
                                val ltValue = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyStat.parseFromJson(jp)

                                // Entries whose value is JSON null are dropped rather than stored.
                                if (lKeyValue != null && ltValue != null) {
                                    rewardItemStats.put(lKeyValue, ltValue)
                                }
                            }
                        }
                    }
                    "itemState" -> {
                        // The flags arrive as one integer handed to BnetItemState.fromInt; JSON
                        // null leaves the property null.
                        itemState = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetItemState.fromInt(jp.intValue)

                    }
                    else -> { }
                }
                // Skips the rest of an unknown field's object or array so the next nextToken
                // reaches the following name; after scalars and finished maps it does nothing.
                jp.skipChildren()
            }

            return BnetDestinyProgressionRewardItemSocketOverrideState(
                rewardItemStats,
                itemState
            )
        }
    }
}
