/*
 * Models a milestone challenge activity record (an activity hash, challenge statuses, modifier
 * hashes, boolean options keyed by hash, a loadout requirement index and phases) and converts it
 * to and from JSON with streaming Jackson calls. parseFromJson walks the tokens of one JSON object
 * field by field into local variables and builds the instance only after the closing brace,
 * handing each nested challenge or phase object to that type's own parseFromJson. serializeToJson
 * writes the same field names back, leaving out null properties and delegating nested objects the
 * same way. equals compares every property, hashCode is computed once and cached, and toString
 * renders the JSON text.
 */
package com.valdelor.bungienet.platform.codegen.contracts.milestones

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.challenges.BnetDestinyChallengeStatus
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.IOException
import java.io.StringWriter
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every property is nullable; a field missing from the JSON stays null, while a list or map field
 * that is present becomes at least an empty collection.
 */
class BnetDestinyMilestoneChallengeActivity(
    val activityHash: Long?,
    val challenges: List<BnetDestinyChallengeStatus>?,
    val modifierHashes: List<Number>?,
    val booleanActivityOptions: Map<Long, Boolean>?,
    val loadoutRequirementIndex: Int?,
    val phases: List<BnetDestinyMilestoneActivityPhase>?
) : BnetDataModel() {




    /**
     * The hash is built on the first call and stored in m_hashCode, so later calls return the
     * stored value without walking the lists again.
     */
    override fun hashCode(): Int {
        val hashCode = m_hashCode
        if (hashCode == null) {
            val newHashCode = HashCodeBuilder(3, 49).run {
                append(activityHash)
                // Lists are folded in element by element; a null list adds nothing, so a null list
                // and an empty list hash alike while equals still tells them apart.
                challenges?.forEach { append(it) }
                // Each modifier hash is appended as its long value, so an Int 7 and a Long 7 add
                // the same bits.
                modifierHashes?.forEach { append(it.toLong()) }
                // The map is appended as a single object, so its own hashCode is used, and that
                // does not depend on entry order.
                append(booleanActivityOptions)
                append(loadoutRequirementIndex)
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
        // Classes must match exactly, so an instance of a subclass never equals this one even with
        // identical properties.
        if (this.javaClass != other?.javaClass)
            return false

        other as BnetDestinyMilestoneChallengeActivity

        if (activityHash != other.activityHash) {
            return false
        }
        // List equality is positional: the same challenges in another order are unequal, and a
        // null list differs from an empty one.
        if (challenges != other.challenges) {
            return false
        }
        if (modifierHashes != other.modifierHashes) {
            return false
        }
        // Map equality ignores insertion order, unlike the list checks around it.
        if (booleanActivityOptions != other.booleanActivityOptions) {
            return false
        }
        if (loadoutRequirementIndex != other.loadoutRequirementIndex) {
            return false
        }
        if (phases != other.phases) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return try {
            // A serialization error is logged and replaced by an empty string instead of escaping
            // from toString.
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyMilestoneCha", "Failed to serialize ")
            ""
        }
    }    companion object {
        fun serializeToJson(obj: BnetDestinyMilestoneChallengeActivity): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            // Closing flushes buffered output into the writer; reading the writer before this
            // could return incomplete JSON.
            generator.close()
            return stringWriter.toString()
        }

        /**
         * With wrapInsideObject false the fields are written into an object the caller has already
         * opened and will close, so they can sit beside the caller's own fields.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyMilestoneChallengeActivity, wrapInsideObject: Boolean) {

            if (wrapInsideObject) {
                generator.writeStartObject()
            }
            // A property is written only when non-null, so nulls vanish from the output rather
            // than appearing as JSON null, and parseFromJson reads the absent field back as null.
            obj.activityHash?.run {
                generator.writeFieldName("activityHash")
                generator.writeNumber(this)
            }
            obj.challenges?.run {
                generator.writeFieldName("challenges")
                generator.writeStartArray()
                // Each element is written with wrapInsideObject true, so every challenge gets its
                // own braces inside the array.
                forEach { challengesItem ->
                    BnetDestinyChallengeStatus.serializeToJson(generator, challengesItem, true)
                }
                generator.writeEndArray()
            }
            obj.modifierHashes?.run {
                generator.writeFieldName("modifierHashes")
                generator.writeStartArray()
                forEach { modifierHashesItem ->
                    generator.writeNumber(modifierHashesItem.toLong())
                }
                generator.writeEndArray()
            }
            obj.booleanActivityOptions?.run {
                generator.writeFieldName("booleanActivityOptions")
                generator.writeStartObject()
                forEach { booleanActivityOptionsEntry ->
                    generator.writeFieldName(booleanActivityOptionsEntry.key.toString())
                    generator.writeBoolean(booleanActivityOptionsEntry.value)
                }
                generator.writeEndObject()
            }
            obj.loadoutRequirementIndex?.run {
                generator.writeFieldName("loadoutRequirementIndex")
                generator.writeNumber(this)
            }
            obj.phases?.run {
                generator.writeFieldName("phases")
                generator.writeStartArray()
                forEach { phasesItem ->
                    BnetDestinyMilestoneActivityPhase.serializeToJson(generator, phasesItem, true)
                }
                generator.writeEndArray()
            }

            if (wrapInsideObject) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser on the object's START_OBJECT and leaves it on the matching
         * END_OBJECT; any other starting token is skipped, together with its contents if it opens
         * an array, and the result is null.
         */
        @Throws(IOException::class)
        fun parseFromJson(parser: JsonParser): BnetDestinyMilestoneChallengeActivity? {
            if (parser.currentToken != JsonToken.START_OBJECT) {
                parser.skipChildren()
                return null
            }
            var activityHash: Long? = null
            var challenges: ArrayList<BnetDestinyChallengeStatus>? = null
            var modifierHashes: ArrayList<Long>? = null
            var booleanActivityOptions: LinkedHashMap<Long, Boolean>? = null
            var loadoutRequirementIndex: Int? = null
            var phases: ArrayList<BnetDestinyMilestoneActivityPhase>? = null
            // Each pass reads a FIELD_NAME, steps onto its value and dispatches on the name;
            // unknown names fall to the empty else branch.
            while (parser.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = parser.currentName
                parser.nextToken()

                when(fieldName) {
                    "activityHash" -> {

                        activityHash = if (parser.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // Jackson throws if the value is not numeric or does not fit a long,
                            // and the exception leaves this method uncaught.
                            parser.longValue
                        }
                        
                    }
                    "challenges" -> {
                        // The list is assigned even when the value is not an array, so JSON null
                        // or a scalar here yields an empty list, not null.
                        ArrayList<BnetDestinyChallengeStatus>().also { parsedArray



                            ->
                            if (parser.currentToken == JsonToken.START_ARRAY) {
                                while (parser.nextToken() != JsonToken.END_ARRAY) {
                                    val parsedObject = if (parser.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyChallengeStatus.parseFromJson(
                                            parser
                                        )
                                    }
                                    // Null entries, and any entry the nested parser returns null
                                    // for, are dropped, so the list can be shorter than the JSON
                                    // array.
                                    if (parsedObject != null) {
                                        parsedArray.add(parsedObject)
                                    }
                                }
                            }

                            challenges = parsedArray
                        }
                    }
                    "modifierHashes" -> {
                        // As with challenges, a non-array value still leaves an empty list, and
                        // null elements are skipped.
                        ArrayList<Long>().also { parsedArray



                            ->
                            if (parser.currentToken == JsonToken.START_ARRAY) {
                                while (parser.nextToken() != JsonToken.END_ARRAY) {
                                    val parsedObject = if (parser.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        parser.longValue
                                    }
                                    if (parsedObject != null) {
                                        parsedArray.add(parsedObject)
                                    }
                                }
                            }

                            modifierHashes = parsedArray
                        }
                    }
                    "booleanActivityOptions" -> {
                        // Any value other than an object leaves an empty map here rather than
                        // null.
                        LinkedHashMap<Long, Boolean>().also { parsedMap




                            ->
                            if (parser.currentToken == JsonToken.START_OBJECT) {
                                while (parser.nextToken() != JsonToken.END_OBJECT) {
                                    // Map keys arrive as field names holding the numeric hash
                                    val name = if (parser.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        // Keys come back as strings; a key that is not a decimal
                                        // long makes toLong throw NumberFormatException.
                                        parser.text?.toLong()
                                    }

                                    parser.nextToken()
                                    val value = if (parser.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        parser.booleanValue
                                    }

                                    // An entry with a JSON null value is skipped, e.g. {"5": true,
                                    // "6": null} gives {5=true}.
                                    if (name != null && value != null) {
                                        parsedMap[name] = value
                                    }
                                }
                            }

                            booleanActivityOptions = parsedMap
                        }
                    }
                    "loadoutRequirementIndex" -> {

                        loadoutRequirementIndex = if (parser.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // intValue throws when the number lies outside the Int range.
                            parser.intValue
                        }
                        
                    }
                    "phases" -> {
                        // Phases follow the same rules as challenges: empty list for a non-array
                        // value, null or unparsed elements dropped.
                        ArrayList<BnetDestinyMilestoneActivityPhase>().also { parsedArray



                            ->
                            if (parser.currentToken == JsonToken.START_ARRAY) {
                                while (parser.nextToken() != JsonToken.END_ARRAY) {
                                    val parsedObject = if (parser.currentToken == JsonToken.VALUE_NULL) {
                                        null
                                    } else {
                                        BnetDestinyMilestoneActivityPhase.parseFromJson(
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
                // After a handled array or map the parser already sits on the closing token and
                // this does nothing; for an unknown field holding an object or array it jumps past
                // the whole value, keeping the loop aligned on field names.
                parser.skipChildren()
            }
            return BnetDestinyMilestoneChallengeActivity(
                activityHash = activityHash,
                challenges = challenges,
                modifierHashes = modifierHashes,
                booleanActivityOptions = booleanActivityOptions,
                loadoutRequirementIndex = loadoutRequirementIndex,
                phases = phases
                )

        }
        /**
         * Wraps parseFromJson so that any exception, such as a bad number or a non-numeric map
         * key, turns into a null result instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer<BnetDestinyMilestoneChallengeActivity>({ jsonParser ->
            try {
                parseFromJson(jsonParser)
            } catch (e: Exception) {
                null
            }
        })
    }
}
