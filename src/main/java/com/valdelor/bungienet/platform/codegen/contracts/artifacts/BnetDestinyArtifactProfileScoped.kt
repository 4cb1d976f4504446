/*
 * Holds a profile-level artifact record (artifact hash, point and power-bonus progressions, and
 * their counts) and converts it to and from JSON with Jackson streaming. parseFromJson walks one
 * JSON object token by token into local variables, hands nested progression objects to
 * BnetDestinyProgression, and builds an instance at the end. serializeToJson writes the non-null
 * fields back in declaration order. toString goes through that serializer, while hashCode and
 * equals cover the same five fields, with the hash cached through the base model's m_hashCode
 * accessors.
 */
package com.valdelor.bungienet.platform.codegen.contracts.artifacts

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyArtifactProfileScoped(
    val artifactHash: Long?,
    val pointProgression: BnetDestinyProgression?,
    val pointsAcquired: Int?,
    val powerBonusProgression: BnetDestinyProgression?,
    val powerBonus: Int?
) : BnetDataModel() {
    /**
     * Returns the JSON form; for example, artifactHash 12 and pointsAcquired 3 with the rest null
     * gives {"artifactHash":12,"pointsAcquired":3}. Any exception from serializing is logged and
     * turned into an empty string.
     */
    override fun toString(): String {
        val retVal: String?
        try {
            retVal = serializeToJson(this)
        }
        catch (tr: Exception) {
            Logger.w(LOG_TAG, "Failed to serialize ")
            return ""
        }

        return retVal ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and stored with setM_hashCode, and later calls
        // return the stored value. That stays valid because every field is a read-only val.
        var tempHashCode = getM_hashCode()
        if (tempHashCode == null) {
            // Each append multiplies the running total by 97 and adds the field's hash, with null
            // adding 0. So with every field null the result is 27 multiplied by 97 five times,
            // wrapped in Int arithmetic.
            val hashBuilder = HashCodeBuilder(27, 97)
            hashBuilder.append(artifactHash)
            hashBuilder.append(pointProgression)
            hashBuilder.append(pointsAcquired)
            hashBuilder.append(powerBonusProgression)
            hashBuilder.append(powerBonus)
            tempHashCode = hashBuilder.build()
            setM_hashCode(tempHashCode)
        }
        return tempHashCode!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // Comparing runtime classes instead of using an is check means an instance of a subclass
        // of this open class never equals a plain instance, even when every field matches.
        if (javaClass != other?.javaClass)
            return false

        other as BnetDestinyArtifactProfileScoped

        if (this.artifactHash != other.artifactHash)
            return false
        if (this.pointProgression != other.pointProgression)
            return false
        if (this.pointsAcquired != other.pointsAcquired)
            return false
        if (this.powerBonusProgression != other.powerBonusProgression)
            return false
        if (this.powerBonus != other.powerBonus)
            return false

        return true
    }

    companion object {
        const private val LOG_TAG = "BnetDestinyArtifactProf"

        // Static deserializer
        private val DESERIALIZER = object : ClassDeserializer<BnetDestinyArtifactProfileScoped> {
            override fun deserializer(jp: JsonParser?): BnetDestinyArtifactProfileScoped? {
                try {
                    return parseFromJson(jp!!)
                } catch (ex: Exception) {
                }

                return null
            }

        }

        /**
         * Closing the generator flushes its buffer into the StringWriter, so the writer is read
         * only after close; reading it earlier could return partial text.
         */
        fun serializeToJson(obj: BnetDestinyArtifactProfileScoped): String {
            var retVal: String
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)
            serializeToJson(generator, obj, true)
            generator.close()
            retVal = writer.toString()

            return retVal
        }

        /**
         * When writeAllFields is false, the braces are left to the caller, so these fields can go
         * inside an object the caller already opened. Null fields are left out entirely rather
         * than written as JSON null.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyArtifactProfileScoped, writeAllFields: Boolean) {
            if (writeAllFields) {
                generator.writeStartObject()
            }

            // write out all non-null fields
            obj.artifactHash?.let {
                generator.writeFieldName("artifactHash")
                generator.writeNumber(it)
            }
            obj.pointProgression?.let {
                generator.writeFieldName("pointProgression")
                BnetDestinyProgression.serializeToJson(generator, it, true)
            }
            obj.pointsAcquired?.let {
                generator.writeFieldName("pointsAcquired")
                generator.writeNumber(it)
            }
            obj.powerBonusProgression?.let {
                generator.writeFieldName("powerBonusProgression")
                BnetDestinyProgression.serializeToJson(generator, it, true)
            }
            obj.powerBonus?.let {
                generator.writeFieldName("powerBonus")
                generator.writeNumber(it)
            }

            if (writeAllFields) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyArtifactProfileScoped? {
            // The parser must sit on START_OBJECT. A scalar, array or null is skipped whole and
            // yields null, leaving the stream just past that value.
            if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var _artifactHash: Long? = null
            var _pointProgression: BnetDestinyProgression? = null
            var _pointsAcquired: Int? = null
            var _powerBonusProgression: BnetDestinyProgression? = null
            var _powerBonus: Int? = null

            // iterate through the json
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val name = jp.getCurrentName()
                jp.nextToken() // move to value, or START_OBJECT/START_ARRAY
                if (name != null) {
                    when (name) {
                        "artifactHash" -> {
                            // longValue throws if the token is not numeric, so a string here
                            // aborts the whole parse with an exception.
                            _artifactHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                        }
                        "pointProgression" -> {
                            _pointProgression = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProgression.parseFromJson(jp)
                        }
                        "pointsAcquired" -> {
                            _pointsAcquired = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        "powerBonusProgression" -> {
                            _powerBonusProgression = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProgression.parseFromJson(jp)
                        }
                        "powerBonus" -> {
                            _powerBonus = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                        }
                        else -> {
                        }
                    }
                }
                // For an unknown key whose value is an object or array, this skips the whole
                // nested value. On a scalar or closing token, Jackson treats skipChildren as a
                // no-op.
                jp.skipChildren()
            }

            return BnetDestinyArtifactProfileScoped(
                _artifactHash,
                _pointProgression,
                _pointsAcquired,
                _powerBonusProgression,
                _powerBonus
            )
        }
    }
}
