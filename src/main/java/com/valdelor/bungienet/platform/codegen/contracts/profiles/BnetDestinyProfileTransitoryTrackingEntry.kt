/*
 * Holds a tracking entry made of five optional hash ids and an optional Joda DateTime, and
 * converts it to and from JSON with Jackson's streaming API. The companion's serializeToJson
 * writes only the non-null fields, with the date as text. parseFromJson reads the same names back,
 * leaving absent ones null. toString returns that JSON. hashCode is computed once and cached in
 * m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.profiles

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
import org.joda.time.DateTime

/**
 * A tracked entry: the location, activity, objective, item or questline item being tracked, and when it was tracked.
 */
@Suppress("MemberVisibilityCanBePrivate", "unused")
open class BnetDestinyProfileTransitoryTrackingEntry(
        val locationHash: Long?,
        val itemHash: Long?,
        val objectiveHash: Long?,
        val activityHash: Long?,
        val questlineItemHash: Long?,
        val trackedDate: DateTime?) : BnetDataModel() {

    /**
     * The first call computes the hash from all six properties in declaration order and stores it
     * in m_hashCode. Later calls reuse it, which is consistent because every property is a val.
     */
    override fun hashCode(): Int {
        var hashCode: Int? = m_hashCode
        if (hashCode == null) {
            // HashCodeBuilder requires both seeds to be odd, as 97 and 33 are.
            hashCode = HashCodeBuilder(97, 33)
                    .append(this.locationHash)
                    .append(this.itemHash)
                    .append(this.objectiveHash)
                    .append(this.activityHash)
                    .append(this.questlineItemHash)
                    .append(this.trackedDate)
                    .build()
            m_hashCode = hashCode
        }

        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a plain instance with the same fields.
        if (javaClass != other?.javaClass) {
            return false
        }

        other as BnetDestinyProfileTransitoryTrackingEntry

        if (locationHash != other.locationHash) return false
        if (itemHash != other.itemHash) return false
        if (objectiveHash != other.objectiveHash) return false
        if (activityHash != other.activityHash) return false
        if (questlineItemHash != other.questlineItemHash) return false
        // Joda DateTime equality also compares the chronology, so the same instant held in a
        // different time zone is not equal.
        if (trackedDate != other.trackedDate) return false

        return true
    }

    override fun toString(): String {
        try {
            return serializeToJson(this)
        } catch (e: Exception) {
            // The exception is not logged. Any failure yields an empty string rather than an
            // exception.
            Logger.w("BnetDestinyProfileTrans", "Failed to serialize ")
        }

        return ""
    }

    companion object {
        /**
         * Adapts parseFromJson to ClassDeserializer, and any exception thrown while parsing
         * becomes a null result.
         */
        private val DESERIALIZER =
            ClassDeserializer {
                try {
                    return@ClassDeserializer parseFromJson(it)
                } catch (e: Exception) { }

                null
            }

        fun serializeToJson(obj:BnetDestinyProfileTransitoryTrackingEntry): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            // Closing the generator flushes any buffered output, so it must come before the writer
            // is read.
            generator.close()
            return writer.toString()
        }

        /**
         * Serialize the object to json
         * @param generator The json generator
         * @param obj The object
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProfileTransitoryTrackingEntry, writeStartAndEnd: Boolean) {
            // With writeStartAndEnd false, only the fields are emitted, for a caller that has
            // already opened the enclosing object.
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }

            // Null properties are omitted. For example, an entry with only itemHash 5 serializes
            // as {"itemHash":5}.
            obj.locationHash?.let { fld -> generator.writeFieldName("locationHash"); generator.writeNumber(fld) }

            obj.itemHash?.let { fld -> generator.writeFieldName("itemHash"); generator.writeNumber(fld) }

            obj.objectiveHash?.let { fld -> generator.writeFieldName("objectiveHash"); generator.writeNumber(fld) }

            obj.activityHash?.let { fld -> generator.writeFieldName("activityHash"); generator.writeNumber(fld) }

            obj.questlineItemHash?.let { fld -> generator.writeFieldName("questlineItemHash"); generator.writeNumber(fld) }

            // The date is written as the DateTime's toString text, which Joda gives in ISO-8601
            // form, and parseFromJson reads it back by passing that text to the DateTime
            // constructor.
            obj.trackedDate?.let { fld -> generator.writeFieldName("trackedDate"); generator.writeString(fld.toString()) }

            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Parse this object from json
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProfileTransitoryTrackingEntry? {
            // The parser must already be on this object's START_OBJECT. Any other token is skipped
            // and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var locationHash: Long? = null
            var itemHash: Long? = null
            var objectiveHash: Long? = null
            var activityHash: Long? = null
            var questlineItemHash: Long? = null
            var trackedDate: DateTime? = null
            // Each pass reads a field name and then moves onto its value. The loop stops on this
            // object's END_OBJECT, leaving the parser there for the caller.
            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    // A JSON null sets a field to null. Non-numeric text under a hash field makes
                    // longValue throw, and the exception leaves parseFromJson. Unknown names are
                    // ignored.
                    when (fieldName) {
                        "locationHash" -> locationHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "itemHash" -> itemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "objectiveHash" -> objectiveHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "activityHash" -> activityHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "questlineItemHash" -> questlineItemHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "trackedDate" -> trackedDate = if (jp.currentToken == JsonToken.VALUE_NULL) null else DateTime(jp.text)
                    }
                }

                // This skips the contents of an object or array value, such as one under an
                // unknown name. For scalars it is a no-op.
                jp.skipChildren()
            }

            // Fields missing from the input stay null, so {} yields an entry with every property
            // null.
            return BnetDestinyProfileTransitoryTrackingEntry(locationHash, itemHash, objectiveHash, activityHash, questlineItemHash, trackedDate)
        }
    }
}
