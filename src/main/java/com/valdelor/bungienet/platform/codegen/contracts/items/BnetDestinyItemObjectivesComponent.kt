/*
 * Holds an item's objective progress list, an optional flavor objective and a completion time, and
 * converts them to and from JSON with Jackson's streaming API. Nested objectives are handed to
 * BnetDestinyObjectiveProgress's own parseFromJson and serializeToJson on the same parser or
 * generator, so each nested call must consume exactly its own value. The completion time is stored
 * in JSON as a string: DateTime.toString writes it and the DateTime constructor reads it back.
 */
package com.valdelor.bungienet.platform.codegen.contracts.items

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
import org.joda.time.DateTime

/**
 * Items can have Objectives. If they do, this will be populated with Objective data for the
item itself.
 */
@Suppress("UNCHECKED_CAST")
class BnetDestinyItemObjectivesComponent(
        val objectives: List<BnetDestinyObjectiveProgress>?,
        val flavorObjective: BnetDestinyObjectiveProgress?,
val dateCompleted: DateTime?) : BnetDataModel() {

    /**
     * Appends each list element separately, so a null list and an empty list add nothing and hash
     * alike. The result is cached in m_hashCode after the first call.
     */
    override fun hashCode(): Int {
        if (m_hashCode == null) {
            val builder = HashCodeBuilder(0x33, 0x57)
            if (this.objectives != null) for (objectiveProgress in this.objectives)
                builder.append(objectiveProgress)

            builder.append(this.flavorObjective)
            builder.append(this.dateCompleted)

            m_hashCode = builder.build()
        }

        return m_hashCode!!
    }

    /**
     * Lists are compared with List equality, meaning the same elements in the same order; a null
     * list does not equal an empty one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BnetDestinyItemObjectivesComponent

        if (this.objectives != other.objectives) return false
        if (this.flavorObjective != other.flavorObjective) return false
        if (this.dateCompleted != other.dateCompleted) return false

        return true
    }

    /**
     * Returns the JSON text, or an empty string after logging a warning if serialization throws.
     */
    override fun toString(): String {
        var retStr: String? = null
        try {
            retStr = serializeToJson(this)
        }
        catch (e: Exception) {
            Logger.w("BnetDestinyItemObjectiv", "Failed to serialize ")
        }

        return if (retStr != null) {
            retStr!!
        } else ""
    }

    companion object {
        /**
         * Turns any exception from parseFromJson into a null result.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyItemObjectivesComponent> { parser ->
            try {
                BnetDestinyItemObjectivesComponent.parseFromJson(parser)
            }
            catch(e: Exception) {
                null
            }
        }

        /**
         * The generator is closed before the writer is read so that all buffered output has
         * reached the string.
         */
        fun serializeToJson(obj: BnetDestinyItemObjectivesComponent): String {
            val jsonWriter = StringWriter()
            val gen = JsonFactoryHolder.APP_FACTORY.createGenerator(jsonWriter)
            BnetDestinyItemObjectivesComponent.serializeToJson(gen, obj, true)
            gen.close()
            return jsonWriter.toString()
        }
        /**
         * With canWriteObject false, only the field entries are written. An empty objectives list
         * is still written as [], while a null list leaves the field out.
         */
        fun serializeToJson(jGen: JsonGenerator, obj: BnetDestinyItemObjectivesComponent, canWriteObject: Boolean) {
            if (canWriteObject) jGen.writeStartObject()
            if (obj.objectives != null) {
                val toSerialize = obj.objectives
                jGen.writeFieldName("objectives")
                jGen.writeStartArray()
                for (item in toSerialize!!) {
                    BnetDestinyObjectiveProgress.serializeToJson(jGen, item, true)
                }
                jGen.writeEndArray()
            }
            if (obj.flavorObjective != null) {
                val toSerialize = obj.flavorObjective
                jGen.writeFieldName("flavorObjective")
                BnetDestinyObjectiveProgress.serializeToJson(jGen, toSerialize!!, true)
            }
            if (obj.dateCompleted != null) {
                val toSerialize = obj.dateCompleted
                jGen.writeFieldName("dateCompleted")
                // Joda's DateTime.toString gives the ISO-8601 form, which the DateTime constructor
                // in parseFromJson accepts.
                jGen.writeString(toSerialize!!.toString())
            }

            if (canWriteObject) jGen.writeEndObject()
        }
        /**
         * Starts on START_OBJECT and ends on the matching END_OBJECT; for any other starting token
         * the value is skipped and null is returned.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyItemObjectivesComponent? {
            if (jp.currentToken !== JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var objectives: MutableList<BnetDestinyObjectiveProgress>? = null
            var flavorObjective: BnetDestinyObjectiveProgress? = null
            var dateCompleted: DateTime? = null

            while (jp.nextToken() !== JsonToken.END_OBJECT) {
                val fieldName = jp.currentName

                jp.nextToken()
                if (fieldName == null) {
                    jp.skipChildren()
                    continue
                }

                when (fieldName) {
                    "objectives" -> {
                        // The list is created as soon as the field name appears, so "objectives":
                        // null or a non-array value yields an empty list rather than null.
                        objectives = ArrayList<BnetDestinyObjectiveProgress>()
                        if (jp.currentToken === JsonToken.START_ARRAY) {
                            // Null entries are dropped, and so is any element the nested parser
                            // rejects, such as a bare number; [{...}, null, 7] gives at most one
                            // entry.
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken === JsonToken.VALUE_NULL)
                                    null
                                else
                                    BnetDestinyObjectiveProgress.parseFromJson(jp)

                                if (value != null)
                                    objectives.add(value)
                            }
                        }
                    }
                    "flavorObjective" -> flavorObjective = if (jp.currentToken === JsonToken.VALUE_NULL)
                        null
                    else
                        BnetDestinyObjectiveProgress.parseFromJson(jp)
                    "dateCompleted" -> dateCompleted = if (jp.currentToken === JsonToken.VALUE_NULL)
                        // A string that the DateTime constructor cannot parse makes it throw,
                        // which aborts the whole parse.
                        null
                    else
                        DateTime(jp.text)
                }
                // Nested parsers stop on their END_OBJECT and the array loop stops on END_ARRAY,
                // where skipChildren does nothing; it only moves past structured values of unknown
                // fields.
                jp.skipChildren()
            }

            return BnetDestinyItemObjectivesComponent(
                    objectives,
                    flavorObjective,
                    dateCompleted)
        }
    }
}
