/*
 * Holds a parsed list of activity period groups and converts it to and from JSON with Jackson's
 * streaming API. parseFromJson walks one object token by token and hands each array element to
 * BnetDestinyHistoricalStatsPeriodGroup.parseFromJson, while serializeToJson writes the same shape
 * back through that type's serializer. toString shows the JSON form, and equals and hashCode go by
 * the activities list alone.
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

open class BnetDestinyActivityHistoryResults(
    val activities: List<BnetDestinyHistoricalStatsPeriodGroup>?
) : BnetDataModel() {
    override fun toString(): String {
        val s: String? = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyActivityHist", "Failed to serialize ")
            null
        }
        return s ?: ""
    }

    override fun hashCode(): Int {
        // After the first call the hash is kept in m_hashCode and returned directly on every later
        // call.
        m_hashCode?.let { return it }
        // HashCodeBuilder needs an odd initial value and an odd multiplier, and 27 and 19 both
        // are; the list's own hashCode, which depends on element order, is folded in.
        val builder = HashCodeBuilder(27, 19)
        builder.append(activities)
        val hash = builder.build()
        m_hashCode = hash
        return hash!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyActivityHistoryResults

        if (activities != other.activities) return false

        return true
    }

    companion object {
        /**
         * Wraps parseFromJson and turns any exception, including one from a null parser, into a
         * null result.
         */
        val DESERIALIZER = ClassDeserializer { jp ->
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivityHistoryResults): String {
            val writer = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(jg, obj, true)
            jg.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false only the fields are written, for a caller that has already
         * opened the object; a null list is omitted entirely, while an empty one is written as [].
         */
        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyActivityHistoryResults, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) jg.writeStartObject()
            if (obj.activities != null) {
                jg.writeFieldName("activities")
                jg.writeStartArray()
                for (_item in obj.activities) {
                    BnetDestinyHistoricalStatsPeriodGroup.serializeToJson(jg, _item, true)
                }
                jg.writeEndArray()
            }
            if (writeStartAndEnd) jg.writeEndObject()
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivityHistoryResults? {
            // The parser must already sit on the object's START_OBJECT; any other value is
            // skipped, a whole array when positioned at its start, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var _activities: ArrayList<BnetDestinyHistoricalStatsPeriodGroup>?  = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val propertyName = jp.currentName
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                when (propertyName) {
                    "activities" -> {
                        // A present key always yields a list: JSON null or any non-array value
                        // gives an empty list, an absent key leaves activities null, and a
                        // repeated key keeps only the last one.
                        _activities = ArrayList<BnetDestinyHistoricalStatsPeriodGroup>()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                var _item: BnetDestinyHistoricalStatsPeriodGroup? = if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyHistoricalStatsPeriodGroup.parseFromJson(jp)
                                // Null elements and those for which parseFromJson returns null are
                                // dropped, so [null, {...}] can give a list of one.
                                if (_item != null) {
                                    _activities.add(_item)
                                }
                            }
                        }
                    }
                }
                // Skips an unrecognised object or array value to its matching end; after a scalar
                // or an end token it does nothing, so the next nextToken reaches the following
                // field name or END_OBJECT.
                jp.skipChildren()
            }
            return BnetDestinyActivityHistoryResults(
                _activities
            )
        }
    }
}
