/*
 * Holds whether a milestone activity is completed, together with its list of phases, and converts
 * that pair to and from JSON with Jackson's streaming API. serializeToJson writes the completed
 * flag when it is non-null and hands each phase to
 * BnetDestinyMilestoneActivityPhase.serializeToJson. parseFromJson reads fields from a parser
 * positioned on START_OBJECT and hands each phase object to
 * BnetDestinyMilestoneActivityPhase.parseFromJson. toString is built on serializeToJson, and
 * hashCode is computed once and then reused through getM_hashCode/setM_hashCode.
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

class BnetDestinyMilestoneActivityCompletionStatus(
        val completed: Boolean?,

        val phases: List<BnetDestinyMilestoneActivityPhase>?

) : BnetDataModel() {

    /**
     * Falls back to an empty string after logging a warning if serialization throws.
     */
    override fun toString(): String {
        val str = try {
            BnetDestinyMilestoneActivityCompletionStatus.serializeToJson(this)
        } catch (e: Exception) {
            Logger.w(TAG, "Failed to serialize ")
            null
        }

        return str ?: ""
    }

    override fun hashCode(): Int {
        // A hash stored by an earlier call is returned as is; otherwise one is built here and
        // stored.
        var result = getM_hashCode()

        if (result == null) {
            val builder = HashCodeBuilder(75, 93)
                    .append(this.completed)
            // Phases are folded in one by one, so a null list and an empty list give the same hash
            // even though equals treats them as different.
            this.phases?.let { m -> m.forEach { builder.append(it) } }
            result = builder.build()
            setM_hashCode(result)
        }

        return result!!
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null, or an object of a different runtime class, is never equal to this one.
        if (other?.javaClass != javaClass) return false
        val obj = other as BnetDestinyMilestoneActivityCompletionStatus

        if (this.completed != obj.completed) return false
        if (this.phases != obj.phases) return false

        return true
    }

    companion object {
        private const val TAG = "BnetDestinyMilestoneAct"

        fun serializeToJson(obj: BnetDestinyMilestoneActivityCompletionStatus): String {
            val bodyWriter = StringWriter()
            // Closing the generator flushes its buffer into bodyWriter, so the text is read only
            // after close.
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(bodyWriter)

            BnetDestinyMilestoneActivityCompletionStatus.serializeToJson(gen, obj, true)

            gen.close()
            return bodyWriter.toString()
        }

        /**
         * With withObject false, the fields go into an object the caller has already opened.
         * Example: completed true with phases null yields {"completed":true}.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyMilestoneActivityCompletionStatus, withObject: Boolean) {
            if (withObject) generator.writeStartObject()

            obj.let {
                it.completed?.let { generator.writeBooleanField("completed", it) }

                if (it.phases != null) {
                    generator.writeFieldName("phases")
                    generator.writeStartArray()
                    it.phases.forEach{ BnetDestinyMilestoneActivityPhase.serializeToJson(generator, it, true) }
                    generator.writeEndArray()
                }
            }

            if (withObject) generator.writeEndObject()
        }

        /**
         * Turns any exception from parseFromJson, including one from a null parser, into a null
         * result.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyMilestoneActivityCompletionStatus> =  ClassDeserializer { p: JsonParser? ->
            try {
                BnetDestinyMilestoneActivityCompletionStatus.parseFromJson(p!!)
            } catch (e: Exception) {
                null
            }
        }

        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyMilestoneActivityCompletionStatus? {
            return jp.let {
                // A value that is not an object yields null, and skipChildren moves past it when
                // it is an array.
                if (it.currentToken !== JsonToken.START_OBJECT) {
                    it.skipChildren()
                    return null // no object to parse
                }

                var retVal: BnetDestinyMilestoneActivityCompletionStatus? = null

                // Parse members out
                var completed: Boolean? = null
                var phases: ArrayList<BnetDestinyMilestoneActivityPhase>? = null

                while (jp.nextToken() !== JsonToken.END_OBJECT) {
                    val fieldname = jp.currentName
                    jp.nextToken() // Advance to the value
                    // completed takes a JSON true or false, and an explicit null keeps it null;
                    // names without a branch are skipped below.
                    when (fieldname) {
                        "completed" -> completed = if (jp.currentToken === JsonToken.VALUE_NULL) null else jp.booleanValue
                        "phases" -> {
                            // A phases key produces a list even when its value is null or not an
                            // array, in which case the list stays empty; null entries and entries
                            // that parseFromJson rejects are dropped.
                            phases = ArrayList<BnetDestinyMilestoneActivityPhase>()
                            if (jp.currentToken === JsonToken.START_ARRAY) {
                                while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                    val parsed = (if (jp.currentToken === JsonToken.VALUE_NULL) null else BnetDestinyMilestoneActivityPhase.parseFromJson(jp))
                                    if (parsed != null) {
                                        phases.add(parsed)
                                    }
                                }
                            }
                        }
                    }
                    // Skips the whole value of an unhandled field when that value is an object or
                    // array, which keeps the loop aligned on field names.
                    jp.skipChildren()
                }

                // Create the object
                retVal = BnetDestinyMilestoneActivityCompletionStatus(
                        completed,
                        phases)

                return retVal
            }
        }
    }
}
