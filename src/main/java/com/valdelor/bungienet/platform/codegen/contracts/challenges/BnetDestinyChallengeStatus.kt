/*
 * Models a challenge status that holds one objective progress value and converts it to and from
 * JSON with Jackson streaming. The serializer writes the objective only when it is non-null and
 * hands its body to BnetDestinyObjectiveProgress. The parser reads the objective key and skips the
 * values of all other keys. toString prints the JSON form, while equals and hashCode depend only
 * on the objective, and the hash is cached after the first call.
 */
package com.valdelor.bungienet.platform.codegen.contracts.challenges

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * WARNING: WARNING: WARNING:
 *
 * This file is generated! All changes will be potentially overwritten. Change at your own risk.
 */
open class BnetDestinyChallengeStatus(
    val objective: BnetDestinyObjectiveProgress?
) : BnetDataModel() {

    /**
     * Returns the JSON text; if serialization throws, it logs a warning and returns an empty
     * string.
     */
    override fun toString(): String {
        return try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyChallengeSta", "Failed to serialize ")
            ""
        }
    }

    /**
     * Computed once from the objective and kept in m_hashCode for later calls.
     */
    override fun hashCode(): Int {
        var thisHashCode = m_hashCode
        if (thisHashCode == null) {
            // HashCodeBuilder requires both seed numbers to be odd, which 43 and 83 are.
            val hashCodeBuilder = HashCodeBuilder(43, 83)
            hashCodeBuilder.append(objective)
            thisHashCode = hashCodeBuilder.build()
            m_hashCode = thisHashCode
        }
        return thisHashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so a subclass of this open class never equals a base
        // instance.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as BnetDestinyChallengeStatus
        if (objective != other.objective) {
            return false
        }
        return true
    }

    companion object {
        /**
         * Turns any exception thrown while parsing into a null result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyChallengeStatus> = ClassDeserializer {
            jp ->
            val ret: BnetDestinyChallengeStatus?
            ret = try {
                BnetDestinyChallengeStatus.parseFromJson(jp)
            } catch (e: Exception) {
                null
            }
            ret
        }

        /**
         * Closing the generator flushes its buffered output into the writer before the writer's
         * text is read.
         */
        fun serializeToJson(obj: BnetDestinyChallengeStatus): String {
            val w = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(w)
            serializeToJson(g, obj, true)
            g.close()

            return w.toString()
        }

        /**
         * With writeWrapperObject false, the objective field goes into an object the caller has
         * opened. A null objective writes nothing, so with the wrapper the output is {}.
         */
        fun serializeToJson(g: JsonGenerator, obj: BnetDestinyChallengeStatus, writeWrapperObject: Boolean) {
            if (writeWrapperObject) {
                g.writeStartObject()
            }

            if (obj.objective != null) {
                g.writeFieldName("objective")
                BnetDestinyObjectiveProgress.serializeToJson(g, obj.objective, true)
            }
            if (writeWrapperObject) {
                g.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyChallengeStatus? {
            // A value that is not an object is skipped entirely, and null is returned.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null // this is not valid
            }
            var objective: BnetDestinyObjectiveProgress? = null
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                // Only the objective key is read. For any other key, the skipChildren below
                // discards an object or array value, and a scalar is passed over by the next
                // nextToken.
                if (fieldName == "objective") {
                    objective = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyObjectiveProgress.parseFromJson(jp)
                }
                jp.skipChildren()
            }
            // An object without the objective key, or with it set to null, yields an instance
            // whose objective is null.
            return BnetDestinyChallengeStatus(objective)
        }
    }
}
