/*
 * Holds one character's artifact state (an artifact hash, points used, a reset count and a list of
 * tiers) and converts it to and from JSON with Jackson's streaming API. The companion's
 * serializeToJson writes only the non-null fields and hands each tier to BnetDestinyArtifactTier.
 * parseFromJson walks a parser positioned on an object's start token and rebuilds an instance.
 * toString reuses the serializer, and hashCode is computed once and then cached in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.artifacts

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
 * Character-scoped artifact state, serializable to and from JSON.
 */
open class BnetDestinyArtifactCharacterScoped(
    val artifactHash: Long?,
    val pointsUsed: Int?,
    val resetCount: Int?,
    val tiers: List<BnetDestinyArtifactTier>?
) : BnetDataModel() {

    /**
     * Tiers are appended one by one, so a null list and an empty list add nothing and hash alike.
     * After the first call the value is stored in m_hashCode and returned from there.
     */
    override fun hashCode(): Int {
        var result = m_hashCode
        if (result == null) {
            val builder = HashCodeBuilder(3, 37)
            builder.append(this.artifactHash)
            builder.append(this.pointsUsed)
            builder.append(this.resetCount)
            if (this.tiers != null) {
                for (value in tiers!!) {
                    builder.append(value)
                }
            }
            result = builder.build()
            m_hashCode = result
        }
        return result!!
    }
    /**
     * Returns the JSON text from serializeToJson, or an empty string after logging a warning if
     * serialization throws.
     */
    override fun toString(): String {
        return try {
            BnetDestinyArtifactCharacterScoped.serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyArtifactChar", "Failed to serialize ")
            ""
        }
    }
    override fun equals(other: Any?): Boolean {
        var result = false
        when {
            this === other -> result = true

            other == null -> result = false

            // Requires the exact same runtime class, so an instance never equals an instance of a
            // subclass, even when every field matches.
            this.javaClass != other.javaClass -> result = false

            else -> {
                val derivedCasted = other as BnetDestinyArtifactCharacterScoped
                when {
                    this.artifactHash != derivedCasted.artifactHash -> result = false

                    this.pointsUsed != derivedCasted.pointsUsed -> result = false

                    this.resetCount != derivedCasted.resetCount -> result = false

                    // Lists compare element by element in order. A null list differs from an empty
                    // one here, even though both give the same hash.
                    this.tiers != derivedCasted.tiers -> result = false

                    else -> result = true
                }
            }
        }
        return result
    }

    companion object {
        /**
         * Wraps parseFromJson so that any exception, including IOException, yields null instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyArtifactCharacterScoped> {
                jp -> try
        { parseFromJson(jp) } catch (ignored: Exception) { null } }

        fun serializeToJson(obj: BnetDestinyArtifactCharacterScoped): String {
            val writer = StringWriter()
            val jsonGen = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            BnetDestinyArtifactCharacterScoped.serializeToJson(jsonGen, obj, true)
            // Closing the generator flushes its buffered output into the writer, so reading the
            // writer before this step could return incomplete JSON.
            jsonGen.close()
            return writer.toString()
        }

        /**
         * With writeStartAndEnd false the fields are written without braces, so a caller can add
         * them to an object it has already opened. Null properties are left out rather than
         * written as JSON null; for example, artifactHash 5 with every other field null gives
         * {"artifactHash":5}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyArtifactCharacterScoped, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            obj.artifactHash?.apply {
                generator.writeFieldName("artifactHash")
                generator.writeNumber(this)
            }
            obj.pointsUsed?.apply {
                generator.writeFieldName("pointsUsed")
                generator.writeNumber(this)
            }
            obj.resetCount?.apply {
                generator.writeFieldName("resetCount")
                generator.writeNumber(this)
            }
            obj.tiers?.apply {
                generator.writeFieldName("tiers")
                generator.writeStartArray()
                for (tiers_child in this) {
                    BnetDestinyArtifactTier.serializeToJson(generator, tiers_child, true)
                }
                generator.writeEndArray()
            }
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyArtifactCharacterScoped? {
            var result: BnetDestinyArtifactCharacterScoped? = null
            // Any token other than an object start, such as a JSON null or an array, is skipped
            // whole and produces null.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var artifactHash: Long? = null
            var pointsUsed: Int? = null
            var resetCount: Int? = null
            var tiers: ArrayList<BnetDestinyArtifactTier>? = null
            // Each pass reads a field name and then advances to its value. Fields that never
            // appear stay null, and a repeated field keeps its last value.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                if (fieldName != null) {
                    var tempParsed__: BnetDestinyArtifactTier? = null
                    if (fieldName == "artifactHash") {
                        artifactHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    } else if (fieldName == "pointsUsed") {
                        pointsUsed = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    } else if (fieldName == "resetCount") {
                        resetCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    } else if (fieldName == "tiers") {
                        // A tiers value that is not an array, including JSON null, leaves an empty
                        // list rather than null. Null entries, and entries whose parse returns
                        // null, are dropped.
                        tiers = ArrayList()

                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                tempParsed__ = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyArtifactTier.parseFromJson(jp)
                                if (tempParsed__ != null) {
                                    tiers!!.add(tempParsed__)
                                }
                            }
                        }
                    }
                }
                // Skips the nested content of an unrecognized object or array value so the loop
                // resumes at the next field name; on scalars and on a finished tiers array it does
                // nothing. For {"pointsUsed":3,"extra":{"a":1}}, the extra object is skipped and
                // the result has pointsUsed 3 with all other fields null.
                jp.skipChildren()
            }
            result = BnetDestinyArtifactCharacterScoped(artifactHash, pointsUsed, resetCount, tiers)

            return result
        }
    }
}
