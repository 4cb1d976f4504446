/*
 * Holds two optional lists of BnetDestinyStat and converts them to and from JSON with Jackson's
 * streaming API. parseFromJson reads an object token by token into local lists and then builds the
 * instance. serializeToJson writes the lists back, passing each element to BnetDestinyStat, and
 * toString returns that JSON text. equals compares the two lists, while hashCode hashes their
 * elements once and keeps the result in m_hashCode for later calls.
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
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Either list may be null. A null list means the key was absent from the parsed JSON, while an
 * empty list means the key was present but yielded no stats.
 */
open class BnetDestinyTalentNodeStatBlock(
    currentStepStats: List<BnetDestinyStat>?,
    nextStepStats: List<BnetDestinyStat>?
) : BnetDataModel() {
    /**
     * The stats for the currently active step of the node.
     */
    val currentStepStats: List<BnetDestinyStat>? = currentStepStats

    /**
     * The stats for the next step of the node.
     */
    val nextStepStats: List<BnetDestinyStat>? = nextStepStats

    override fun toString(): String {
        return try {
            // Returns the JSON form of this object. A serialization failure is logged and turns
            // into an empty string instead of propagating.
            serializeToJson(this) ?: ""
        } catch (e: Exception) {
            Logger.w("BnetDestinyTalentNodeSt", "Failed to serialize ")
            ""
        }
    }

    override fun hashCode(): Int {
        // The first call appends every element of both lists in order and stores the result in
        // m_hashCode. A null list and an empty list both add nothing to the hash.
        return m_hashCode ?: HashCodeBuilder(99, 91)
            .also { b ->
                currentStepStats?.forEach {
                    b.append(it)
                }
                nextStepStats?.forEach {
                    b.append(it)
                }
            }
            .build().also { m_hashCode = it }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyTalentNodeStatBlock

        // List equality compares element by element in order, so it relies on
        // BnetDestinyStat.equals. A null list equals only another null list.
        if (currentStepStats != other.currentStepStats) return false
        if (nextStepStats != other.nextStepStats) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including an IOException from malformed
         * input, becomes null.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyTalentNodeStatBlock> =
            ClassDeserializer {
                // If anything goes wrong we just return null
                try {
                    parseFromJson(it)
                } catch (e: Exception) {
                    null
                }
            }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyTalentNodeStatBlock? {
            // The parser must sit on an opening brace. Any other value is skipped whole and
            // reported as null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var currentStepStats: ArrayList<BnetDestinyStat>? = null
            var nextStepStats: ArrayList<BnetDestinyStat>? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.currentName
                jp.nextToken()
                when (name) {
                    "currentStepStats" -> {
                        // The list is created as soon as the key is seen. A key whose value is
                        // null or not an array therefore yields an empty list, not null.
                        currentStepStats = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val temp = if (jp.currentToken != JsonToken.VALUE_NULL) {
                                    BnetDestinyStat.parseFromJson(jp)
                                } else {
                                    null
                                }
                                // JSON nulls are dropped, and so are elements for which
                                // BnetDestinyStat.parseFromJson returns null. For example, [null,
                                // {...}] yields at most one element.
                                temp?.let { currentStepStats?.add(it) }
                            }
                        }
                    }
                    "nextStepStats" -> {
                        nextStepStats = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val temp = if (jp.currentToken != JsonToken.VALUE_NULL) {
                                    BnetDestinyStat.parseFromJson(jp)
                                } else {
                                    null
                                }
                                temp?.let { nextStepStats?.add(it) }
                            }
                        }
                    }
                }
                // For an unknown key holding an object or array, this skips the whole nested
                // value. After a handled array the parser sits on END_ARRAY, where this call does
                // nothing.
                jp.skipChildren() // skip any children that another impl might have, defense against breaking changes
            }
            return BnetDestinyTalentNodeStatBlock(currentStepStats, nextStepStats)
        }

        /**
         * When writeStartAndEndObject is false, only the fields are written, so a caller can place
         * them inside an object it has already opened. A null list is left out entirely, while an
         * empty list is written as [], which parses back as an empty list.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyTalentNodeStatBlock, writeStartAndEndObject: Boolean) {
            if (writeStartAndEndObject) {
                generator.writeStartObject()
            }
            obj.currentStepStats?.let { temp ->
                generator.writeFieldName("currentStepStats")
                generator.writeStartArray()
                for (v in temp) {
                    BnetDestinyStat.serializeToJson(generator, v, true)
                }
                generator.writeEndArray()
            }
            obj.nextStepStats?.let { temp ->
                generator.writeFieldName("nextStepStats")
                generator.writeStartArray()
                for (v in temp) {
                    BnetDestinyStat.serializeToJson(generator, v, true)
                }
                generator.writeEndArray()
            }
            if (writeStartAndEndObject) {
                generator.writeEndObject()
            }
        }

        fun serializeToJson(obj: BnetDestinyTalentNodeStatBlock): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes its buffered output into the writer, so reading the
            // writer before this could return incomplete text.
            generator.close()
            return writer.toString()
        }
    }
}
