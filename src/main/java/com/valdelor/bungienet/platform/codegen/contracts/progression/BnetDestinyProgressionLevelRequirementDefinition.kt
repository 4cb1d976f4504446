/*
 * Holds a progression's level requirement curve and the progression hash it belongs to, plus the
 * hash, index and redacted values passed up to BnetDestinyDefinition, and converts it to and from
 * JSON with Jackson's streaming API. serializeToJson writes only the non-null fields, and
 * parseFromJson reads them back with absent or null fields left as null, so a write-then-read
 * keeps the same values. toString, equals and hashCode all work from the same five values, and
 * hashCode stores its result in m_hashCode on the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.progression

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyDefinition
import com.valdelor.bungienet.platform.codegen.contracts.interpolation.BnetInterpolationPointFloat
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

/**
 * Every constructor argument may be null, and requirementCurve keeps the list it is given, so that
 * list is the one equals and hashCode see.
 */
open class BnetDestinyProgressionLevelRequirementDefinition (
    val requirementCurve: List<BnetInterpolationPointFloat>?,
    val progressionHash: Long?,
    hash: Long?,
    index: Int?,
    redacted: Boolean?
)
    : BnetDestinyDefinition(
    hash,
    index,
    redacted
)
{
    /**
     * Returns the JSON form; if serialization throws, it logs a warning and returns an empty
     * string rather than passing the exception on.
     */
    override fun toString(): String {
        var retVal = ""
        try {
            retVal = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyProgressionL", "Failed to serialize ")
        }
        return retVal
    }

    //region Equals/Hash
    override fun hashCode(): Int {
        // HashCodeBuilder starts at 61 and, for each appended value, multiplies the running total
        // by 47 and adds that value's hash, so both the point order and the append order shape the
        // result.
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(61, 47)
            // Curve points are hashed one by one, not as a list
            requirementCurve?.forEach { builder.append(it) }
            m_hashCode = builder
                .append(progressionHash)
                .append(hash)
                .append(index)
                .append(redacted)
                .build()
        }
        return m_hashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because runtime classes must match exactly, a subclass instance never equals a base
        // instance, even when every field is the same.
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyProgressionLevelRequirementDefinition

        // List equality compares the curve points pairwise and in order, which agrees with the
        // per-point hashing above.
        if (requirementCurve != other.requirementCurve) {
            return false
        }
        if (progressionHash != other.progressionHash) {
            return false
        }
        if (hash != other.hash) {
            return false
        }
        if (index != other.index) {
            return false
        }
        if (redacted != other.redacted) {
            return false
        }

        return true
    }
    //endregion

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including the one from !! on a null parser,
         * yields null instead of propagating.
         */
        @JvmStatic
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser!!)
            } catch (e: Exception) {
                null
            }
        }

        //region Serialize/Deserialize
        fun serializeToJson(obj: BnetDestinyProgressionLevelRequirementDefinition): String {
            // The generator is closed before the writer is read, because output still held in its
            // buffer would otherwise be missing.
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            return writer.toString()
        }

        /**
         * When writeStartEnd is false, only the fields are written, so a caller can put them into
         * an object it has already opened; null fields are left out rather than written as JSON
         * null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProgressionLevelRequirementDefinition, writeStartEnd: Boolean) {
            if (writeStartEnd) {
                generator.writeStartObject()
            }
            if (obj.requirementCurve != null) {
                generator.writeFieldName("requirementCurve")
                generator.writeStartArray()
                for (point in obj.requirementCurve) {
                    // Each point is written with its own braces, so the field holds an array of
                    // objects.
                    BnetInterpolationPointFloat.serializeToJson(generator, point, true)
                }
                generator.writeEndArray()
            }
            if (obj.progressionHash != null) {
                generator.writeFieldName("progressionHash")
                generator.writeNumber(obj.progressionHash)
            }
            if (obj.hash != null) {
                generator.writeFieldName("hash")
                generator.writeNumber(obj.hash)
            }
            if (obj.index != null) {
                generator.writeFieldName("index")
                generator.writeNumber(obj.index)
            }
            if (obj.redacted != null) {
                generator.writeFieldName("redacted")
                generator.writeBoolean(obj.redacted)
            }
            if (writeStartEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyProgressionLevelRequirementDefinition? {
            // Anything that is not an object, including a JSON null, is skipped whole and yields
            // null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var requirementCurve: MutableList<BnetInterpolationPointFloat>?  = null
            var progressionHash: Long? = null
            var hash: Long? = null
            var index: Int? = null
            var redacted: Boolean? = null
            // Each pass reads a field name and then moves onto its value; unknown names match no
            // branch, and the skipChildren at the end of the pass skips any nested value they
            // carry.
            while(jp.nextToken() != JsonToken.END_OBJECT)
            {
                val t = jp.currentName
                jp.nextToken()
                if (t != null) {
                    when (t) {
                        "requirementCurve" -> {
                            // A present key always produces a list, so a value that is not an
                            // array gives an empty list rather than null.
                            requirementCurve = ArrayList()
                            if (jp.currentToken == JsonToken.START_ARRAY) {
                                while(jp.nextToken() != JsonToken.END_ARRAY) {
                                    // Null entries, and entries that do not parse to an object,
                                    // are dropped, so the list can be shorter than the JSON array.
                                    if (jp.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetInterpolationPointFloat.parseFromJson(jp)
                                    }?.let { requirementCurve!!.add(it) }
                                }
                            }
                        }
                        "progressionHash" -> progressionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "hash" -> hash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        "index" -> index = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        "redacted" -> redacted = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.booleanValue
                    }
                }
                // After a handled array or nested object the parser sits on its closing token, and
                // there this call does nothing.
                jp.skipChildren()
            }
            return BnetDestinyProgressionLevelRequirementDefinition(
                requirementCurve,
                progressionHash,
                hash,
                index,
                redacted
            )
        }
        //endregion
    }
}
