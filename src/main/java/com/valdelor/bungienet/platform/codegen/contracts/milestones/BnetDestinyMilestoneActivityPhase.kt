/*
 * Converts a milestone activity phase, made of two optional fields, to and from JSON with
 * Jackson's streaming API. The generator-based serializeToJson writes only the fields that are not
 * null, and the string overload wraps that output in braces over a StringWriter, which toString
 * relies on. parseFromJson collects fields into locals and builds the instance only at the end, so
 * an absent field and an explicit null both come out as null. equals and hashCode compare the same
 * two fields.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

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
 * JSON data model for a phase of a milestone activity.
 */
open class BnetDestinyMilestoneActivityPhase(
    val complete: Boolean?,
    val phaseHash: Long?
) : BnetDataModel() {

    companion object {
        /**
         * With wrapObject false the fields go into an object the caller has already opened. For
         * example, a phase with complete null and phaseHash 7 writes {"phaseHash":7} when wrapped.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyMilestoneActivityPhase, wrapObject: Boolean) {

            if (wrapObject) {
                generator.writeStartObject()
            }

            obj.complete?.let {

                generator.writeFieldName("complete")
                generator.writeBoolean(it)

            }

            obj.phaseHash?.let {

                generator.writeFieldName("phaseHash")
                generator.writeNumber(it)

            }

            if (wrapObject) {
                generator.writeEndObject()
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneActivityPhase? {

            // A value that is not an object yields null. skipChildren moves past a whole array so
            // the caller's parser stays on the next sibling.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()

                return null
            }

            var outComplete: Boolean? = null
            var outPhaseHash: Long? = null

            while (jp.nextToken() != JsonToken.END_OBJECT) {

                val token = jp.currentName
                jp.nextToken()

                // Unknown names match no branch, and their value is skipped below. For example,
                // {"complete":true,"x":[1],"phaseHash":12} parses to true and 12.
                when (token) {
                    "complete" -> outComplete = when {
                        (jp.currentToken == JsonToken.VALUE_NULL) -> null
                        else -> jp.booleanValue
                    }
                    "phaseHash" -> outPhaseHash = when {
                        (jp.currentToken == JsonToken.VALUE_NULL) -> null
                        else -> jp.longValue
                    }
                }
                jp.skipChildren()
            }

            return BnetDestinyMilestoneActivityPhase(
                outComplete,
                outPhaseHash)
        }

        /**
         * Closing the generator flushes its buffered text into the writer, so the writer is read
         * only after close.
         */
        fun serializeToJson(obj: BnetDestinyMilestoneActivityPhase): String {
            val writer = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(writer)

            BnetDestinyMilestoneActivityPhase.serializeToJson(generator, obj, true)
            generator.close()

            return writer.toString()
        }

        /**
         * Handles deserialization of this object
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyMilestoneActivityPhase> { jp ->
            try {

                parseFromJson(jp!!)

            } catch (e: Exception) {
                null
            }
        }
    }

    override fun hashCode(): Int {

        m_hashCode?.let {
            return it
        }

        // The builder starts from 35 and multiplies by 15 for each appended field. Changing either
        // number or the append order changes every hash.
        val builder = HashCodeBuilder(35, 15)

        builder.append(complete)
        builder.append(phaseHash)

        val hashCode = builder.build()
        m_hashCode = hashCode
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Requiring the exact same class means a subclass instance never equals a base instance,
        // even when the fields match.
        if (javaClass != other?.javaClass) {
            return false
        }

        val other = other as BnetDestinyMilestoneActivityPhase

        if (complete != other.complete) {
            return false
        }

        if (phaseHash != other.phaseHash) {
            return false
        }

        return true
    }

    override fun toString(): String {

        try {
            val result = BnetDestinyMilestoneActivityPhase.serializeToJson(this)
            if (null != result) {
                return result
            }
        } catch (e:Exception) {
            Logger.w("BnetDestinyMilestoneAct", "Failed to serialize ")
        }

        return ""
    }

}
