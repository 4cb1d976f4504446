/*
 * Holds three optional lists describing an activity's public status and converts them to and from
 * JSON with Jackson's streaming API. parseFromJson walks a parser that sits on an object's
 * START_OBJECT, fills one list per known key, and passes them to the constructor. serializeToJson
 * writes back only the non-null lists and hands nested items to BnetDestinyItemQuantity. toString
 * and DESERIALIZER wrap these calls and turn failures into an empty string or null. hashCode is
 * computed once into m_hashCode and reused after that.
 */
package com.valdelor.bungienet.platform.codegen.contracts.activities

import android.util.Log

import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyItemQuantity
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken

import java.io.IOException
import java.io.StringWriter

import org.apache.commons.lang3.builder.HashCodeBuilder
import org.json.JSONException

/**
 * Any field may be null. After parsing, null means the key was absent, and serialization then
 * leaves that key out entirely.
 */
open class BnetDestinyPublicActivityStatus(challengeObjectiveHashes: List<Long>? = null, modifierHashes: List<Long>? = null, rewardTooltipItems: List<BnetDestinyItemQuantity>? = null) : BnetDataModel() {
    val challengeObjectiveHashes: List<Long>? = challengeObjectiveHashes
    val modifierHashes: List<Long>? = modifierHashes
    val rewardTooltipItems: List<BnetDestinyItemQuantity>? = rewardTooltipItems

    override fun toString(): String {
        // Delegates to the companion's string overload, so with only modifierHashes set to [1, 2]
        // this returns {"modifierHashes":[1,2]}.
        return try {
            serializeToJson(this)
        } catch (e: IOException) {
            // If serialization fails just propagate an empty string
            Log.w("BnetDestinyPublicActivi", "Failed to serialize ")
            ""
        }

    }

    override fun hashCode(): Int {
        // The first call hashes every element in field order and stores the result, and later
        // calls return the stored value. A null list and an empty list both add nothing, so they
        // hash the same, while equals still treats them as different.
        val cachedHashCode = m_hashCode
        if (cachedHashCode == null) {
            val builder = HashCodeBuilder(81, 19)
            challengeObjectiveHashes?.forEach { builder.append(it) }
            modifierHashes?.forEach { builder.append(it) }
            rewardTooltipItems?.forEach { builder.append(it) }
            val newHashCode = builder.build()
            m_hashCode = newHashCode
            return newHashCode
        }
        return cachedHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a base-class
        // instance, even when their lists match.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyPublicActivityStatus

        // List equality compares elements one by one in order, so [1, 2] and [2, 1] are not equal.
        if (challengeObjectiveHashes != other.challengeObjectiveHashes) return false

        if (modifierHashes != other.modifierHashes) return false

        if (rewardTooltipItems != other.rewardTooltipItems) return false

        return true
    }

    companion object {

        // CLASS DESERIALIZATION METHODS

        val DESERIALIZER: ClassDeserializer<BnetDestinyPublicActivityStatus> = object : ClassDeserializer<BnetDestinyPublicActivityStatus> {
            // Returns null instead of throwing on IOException or JSONException, so callers get
            // null both when parsing fails and when the value is not an object.
            public override fun deserializer(parser: JsonParser): BnetDestinyPublicActivityStatus? {
                try {
                    return BnetDestinyPublicActivityStatus.parseFromJson(parser)
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                return null
            }
        }

        // CLASS SERIALIZATION METHODS

        @Throws(IOException::class)
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyPublicActivityStatus, writeStartAndEnd: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            if (obj.challengeObjectiveHashes != null) {
                generator.writeFieldName("challengeObjectiveHashes")
                generator.writeStartArray()

                obj.challengeObjectiveHashes.forEach { generator.writeNumber(it) }

                generator.writeEndArray()
            }

            if (obj.modifierHashes != null) {
                generator.writeFieldName("modifierHashes")
                generator.writeStartArray()

                obj.modifierHashes.forEach { generator.writeNumber(it) }

                generator.writeEndArray()
            }

            if (obj.rewardTooltipItems != null) {
                generator.writeFieldName("rewardTooltipItems")
                generator.writeStartArray()

                // Passing true writes each item as a complete, self-contained object inside the
                // array.
                obj.rewardTooltipItems.forEach { BnetDestinyItemQuantity.serializeToJson(generator, it, true) }

                generator.writeEndArray()
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun serializeToJson(obj: BnetDestinyPublicActivityStatus): String {
            val writer = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            this.serializeToJson(g, obj, true)
            // Closing flushes the generator's buffer into the writer, and reading the writer
            // earlier could return incomplete JSON.
            g.close()

            return writer.toString()
        }

        // CLASS PARSING METHOD

        @Throws(IOException::class, JSONException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyPublicActivityStatus? {
            // A non-object value, such as an array, is skipped as a whole so the caller's parser
            // stays aligned, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var challengeObjectiveHashes: MutableList<Long>? = null
            var modifierHashes: MutableList<Long>? = null
            var rewardTooltipItems: MutableList<BnetDestinyItemQuantity>? = null

            // Each pass reads a field name, moves to its value, and consumes that value. The
            // parser then sits on the value's last token, so nextToken lands on the next field
            // name or on END_OBJECT.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val key = jp.currentName
                jp.nextToken() // Move to the "value"

                when (key) {
                    "challengeObjectiveHashes" -> {
                        // The list is created even when the value is not an array, so
                        // "challengeObjectiveHashes": null produces an empty list rather than
                        // null.
                        challengeObjectiveHashes = ArrayList<Long>()
                        // Only read elements when the value is an array
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null elements are dropped, so [5, null, 7] becomes [5, 7].
                                val holder = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (holder != null) {
                                    challengeObjectiveHashes!!.add(holder)
                                }
                            }
                        }
                    }
                    "modifierHashes" -> {
                        modifierHashes = ArrayList<Long>()
                        // Only read elements when the value is an array
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val holder = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                                if (holder != null) {
                                    modifierHashes!!.add(holder)
                                }
                            }
                        }
                    }
                    "rewardTooltipItems" -> {
                        rewardTooltipItems = ArrayList<BnetDestinyItemQuantity>()
                        // Only read elements when the value is an array
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                // Null entries are skipped, and any item whose nested parse
                                // returns null is also left out of the list.
                                val holder = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyItemQuantity.parseFromJson(jp)
                                if (holder != null) {
                                    rewardTooltipItems!!.add(holder)
                                }
                            }
                        }
                    }
                }
                // After a handled array the parser is already on END_ARRAY, so this call only has
                // an effect for object values, such as those under unknown keys, which it skips
                // whole.
                jp.skipChildren()
            }

            // Keys other than the three handled above never reach the result.
            return BnetDestinyPublicActivityStatus(challengeObjectiveHashes, modifierHashes, rewardTooltipItems)
        }
    }
}
