/*
 * Models a milestone challenge activity definition made of an activity hash, challenge
 * definitions, activity graph node entries and phases, and converts it to and from JSON with
 * streaming Jackson calls. serializeToJson writes each non-null property and passes every list
 * element to that element type's own serializeToJson, while parseFromJson gathers properties into
 * locals while walking one object's tokens and builds the instance at END_OBJECT, delegating each
 * array element to the matching parseFromJson. equals compares all four properties, hashCode is
 * computed once and cached, and toString returns the JSON text or an empty string on failure.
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
 * Fields absent from the JSON stay null; a list field that is present, even as JSON null, becomes
 * a list that may be empty.
 */
class BnetDestinyMilestoneChallengeActivityDefinition(
    val activityHash: Long?,
    val challenges: List<BnetDestinyMilestoneChallengeDefinition>?,
    val activityGraphNodes: List<BnetDestinyMilestoneChallengeActivityGraphNodeEntry>?,
    val phases: List<BnetDestinyMilestoneChallengeActivityPhase>?
) : BnetDataModel() {




    /**
     * Computed once and kept in m_hashCode; later calls return the kept value.
     */
    override fun hashCode(): Int {
        val hashCode = m_hashCode
        if (hashCode == null) {
            val newHashCode = HashCodeBuilder(9, 63).run {
                append(activityHash)
                // Only list elements are appended, so a null list and an empty list produce the
                // same hash even though equals treats them as different.
                challenges?.forEach { append(it) }
                activityGraphNodes?.forEach { append(it) }
                phases?.forEach { append(it) }
                build()
            }
            m_hashCode = newHashCode
            return newHashCode
        } else {
            return hashCode
        }
    }
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        // An exact class comparison, so subclass instances are never equal to this one.
        if (this.javaClass != other?.javaClass)
            return false

        other as BnetDestinyMilestoneChallengeActivityDefinition

        if (activityHash != other.activityHash) {
            return false
        }
        // Lists compare element by element in order; the same nodes reordered make the objects
        // unequal.
        if (challenges != other.challenges) {
            return false
        }
        if (activityGraphNodes != other.activityGraphNodes) {
            return false
        }
        if (phases != other.phases) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return try {
            // Errors while writing are logged and turned into an empty string.
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyMilestoneCha", "Failed to serialize ")
            ""
        }
    }    companion object {
        fun serializeToJson(obj: BnetDestinyMilestoneChallengeActivityDefinition): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            // The generator must be closed before reading the writer so buffered text is flushed
            // into it.
            generator.close()
            return stringWriter.toString()
        }

        /**
         * Passing false for wrapInsideObject writes only the fields, for a caller that has already
         * opened the enclosing object.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyMilestoneChallengeActivityDefinition, wrapInsideObject: Boolean) {

            if (wrapInsideObject) {
                generator.writeStartObject()
            }
            // Null properties are omitted entirely rather than written as JSON null.
            obj.activityHash?.run {
                generator.writeFieldName("activityHash")
                generator.writeNumber(this)
            }
            obj.challenges?.run {
                generator.writeFieldName("challenges")
                generator.writeStartArray()
                forEach { challengesItem ->
                    BnetDestinyMilestoneChallengeDefinition.serializeToJson(generator, challengesItem, true)
                }
                generator.writeEndArray()
            }
            obj.activityGraphNodes?.run {
                generator.writeFieldName("activityGraphNodes")
                generator.writeStartArray()
                // Each graph node entry is written as its own wrapped object inside the array.
                forEach { activityGraphNodesItem ->
                    BnetDestinyMilestoneChallengeActivityGraphNodeEntry.serializeToJson(generator, activityGraphNodesItem, true)
                }
                generator.writeEndArray()
            }
            obj.phases?.run {
                generator.writeFieldName("phases")
                generator.writeStartArray()
                forEach { phasesItem ->
                    BnetDestinyMilestoneChallengeActivityPhase.serializeToJson(generator, phasesItem, true)
                }
                generator.writeEndArray()
            }

            if (wrapInsideObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Returns null and skips the value when the parser is not on START_OBJECT; on success the
         * parser is left on the object's END_OBJECT.
         */
        @Throws(IOException::class)
        fun parseFromJson(parser: JsonParser): BnetDestinyMilestoneChallengeActivityDefinition? {
            if (parser.currentToken != JsonToken.START_OBJECT) {
                parser.skipChildren()
                return null
            }
            var activityHash: Long? = null
            var challenges: ArrayList<BnetDestinyMilestoneChallengeDefinition>? = null
            var activityGraphNodes: ArrayList<BnetDestinyMilestoneChallengeActivityGraphNodeEntry>? = null
            var phases: ArrayList<BnetDestinyMilestoneChallengeActivityPhase>? = null
            // Loops over field name and value pairs until the closing brace; field order in the
            // JSON does not matter.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                parser.nextToken()

                when(fieldName) {
                    "activityHash" -> {

                        activityHash = if (parser.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // A non-numeric value or one beyond the long range makes Jackson throw
                            // out of this method.
                            parser.longValue
                        }
                        
                    }
                    "challenges" -> {
                        // Assigned even for a non-array value, which therefore gives an empty list
                        // rather than null.
                        ArrayList<BnetDestinyMilestoneChallengeDefinition>().also { parsedArray



                            ->
                            if (parser.currentToken == JsonToken.START_ARRAY) {
                                while (parser.nextToken() != JsonToken.END_ARRAY) {
                                    val parsedObject = if (parser.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyMilestoneChallengeDefinition.parseFromJson(
                                            parser
                                        )
                                    }
                                    // JSON null elements and elements the nested parser returns
                                    // null for are left out.
                                    if (parsedObject != null) {
                                        parsedArray.add(parsedObject)
                                    }
                                }
                            }

                            challenges = parsedArray
                        }
                    }
                    "activityGraphNodes" -> {
                        // Graph node entries follow the same array rules as challenges.
                        ArrayList<BnetDestinyMilestoneChallengeActivityGraphNodeEntry>().also { parsedArray



                            ->
                            if (parser.currentToken == JsonToken.START_ARRAY) {
                                while (parser.nextToken() != JsonToken.END_ARRAY) {
                                    val parsedObject = if (parser.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyMilestoneChallengeActivityGraphNodeEntry.parseFromJson(
                                            parser
                                        )
                                    }
                                    if (parsedObject != null) {
                                        parsedArray.add(parsedObject)
                                    }
                                }
                            }

                            activityGraphNodes = parsedArray
                        }
                    }
                    "phases" -> {
                        // Phases likewise end up as an empty list if the value is not an array.
                        ArrayList<BnetDestinyMilestoneChallengeActivityPhase>().also { parsedArray



                            ->
                            if (parser.currentToken == JsonToken.START_ARRAY) {
                                while (parser.nextToken() != JsonToken.END_ARRAY) {
                                    val parsedObject = if (parser.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyMilestoneChallengeActivityPhase.parseFromJson(
                                            parser
                                        )
                                    }
                                    if (parsedObject != null) {
                                        parsedArray.add(parsedObject)
                                    }
                                }
                            }

                            phases = parsedArray
                        }
                    }
                    else -> {
                    }
                }
                // Moves past the whole value of an unknown object or array field; after a consumed
                // array the parser is on END_ARRAY and nothing is skipped.
                parser.skipChildren()
            }
            return BnetDestinyMilestoneChallengeActivityDefinition(
                activityHash = activityHash,
                challenges = challenges,
                activityGraphNodes = activityGraphNodes,
                phases = phases
                )

        }
        /**
         * Any exception from parseFromJson becomes a null result here.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyMilestoneChallengeActivityDefinition>({ jsonParser ->
            try {
                parseFromJson(jsonParser)
            } catch (e: Exception) {
                null
            }
        })
    }
}
