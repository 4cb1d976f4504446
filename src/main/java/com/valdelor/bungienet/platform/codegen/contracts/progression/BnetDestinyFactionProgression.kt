/*
 * Models a character's faction progression: two faction-specific values on top of the fields
 * inherited from BnetDestinyProgression, with JSON conversion done by hand through Jackson
 * streaming calls. Writing goes through serializeToJson, which emits only non-null fields in a
 * fixed order and hands nested reset entries and socket override states to their own serializers.
 * Reading goes through parseFromJson, which gathers fields into locals and builds one instance
 * once the closing brace is reached, while DESERIALIZER wraps it so any exception becomes null.
 * toString reuses the writer, and equals and hashCode cover the same seventeen values, with
 * hashCode caching its result in m_hashCode.
 */
package com.valdelor.bungienet.platform.codegen.contracts.progression

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionResetEntry
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionRewardItemSocketOverrideState
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgressionRewardItemState
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter
import java.util.EnumSet

/**
 * This is the information about Faction reputation for the character.
 *
 * @property factionHash The hash identifier for the DestinyFactionDefinition.
 * @property factionVendorIndex The index into the vendorHashes array for this character's DestinyFactionDefinition's associated vendor if it exists. Ensure that it is > -1 before using it.
 */
@Suppress("unused")
open class BnetDestinyFactionProgression(
    val factionHash: Long?,
    val factionVendorIndex: Int?,

    progressionHash: Long?,
    dailyProgress: Int?,
    dailyLimit: Int?,
    weeklyProgress: Int?,
    weeklyLimit: Int?,
    currentProgress: Int?,
    level: Int?,
    levelCap: Int?,
    stepIndex: Int?,
    progressToNextLevel: Int?,
    nextLevelAt: Int?,
    currentResetCount: Int?,
    seasonResets: List<BnetDestinyProgressionResetEntry>?,
    rewardItemStates: List<EnumSet<BnetDestinyProgressionRewardItemState>>?,
    rewardItemSocketOverrideStates: Map<Int, BnetDestinyProgressionRewardItemSocketOverrideState>?
) : BnetDestinyProgression(
    progressionHash,
    dailyProgress,
    dailyLimit,
    weeklyProgress,
    weeklyLimit,
    currentProgress,
    level,
    levelCap,
    stepIndex,
    progressToNextLevel,
    nextLevelAt,
    currentResetCount,
    seasonResets,
    rewardItemStates,
    rewardItemSocketOverrideStates
) {
    /**
     * Returns the same JSON text that serializeToJson produces, so logging an instance shows its
     * wire form; a failure is logged as a warning and never escapes.
     */
    override fun toString(): String {
        val serialized: String? = try {
            serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyFactionProgr", "Failed to serialize ")
            null
        }

        // An empty string stands in for a failed serialization, so callers of toString never
        // receive null.
        return serialized ?: ""
    }

    override fun hashCode(): Int {
        // The hash is computed on the first call and stored in m_hashCode; later calls return the
        // stored value without rereading any field, and a null m_hashCode means nothing has been
        // computed yet.
        return m_hashCode ?: run {
            // HashCodeBuilder throws unless both the seed and the multiplier are odd, and 55
            // satisfies both.
            val builder = HashCodeBuilder(55, 55)

            builder.append(factionHash)
            builder.append(factionVendorIndex)

            // Inherited values are read through their getters in the same order that equals
            // compares them.
            builder.append(getProgressionHash())
            builder.append(getDailyProgress())
            builder.append(getDailyLimit())
            builder.append(getWeeklyProgress())
            builder.append(getWeeklyLimit())
            builder.append(getCurrentProgress())
            builder.append(getLevel())
            builder.append(getLevelCap())
            builder.append(getStepIndex())
            builder.append(getProgressToNextLevel())
            builder.append(getNextLevelAt())
            builder.append(getCurrentResetCount())

            // Elements are appended one by one, so each adds its own hash; a null list and an
            // empty list both add nothing and therefore hash alike, which is allowed because equal
            // hashes need not mean equal objects.
            if (getSeasonResets() != null) {
                for (item in getSeasonResets()!!) {
                    builder.append(item)
                }
            }

            if (getRewardItemStates() != null) {
                for (item in getRewardItemStates()!!) {
                    builder.append(item)
                }
            }

            // The map is appended as one object, so its own hashCode is used, and that does not
            // depend on entry order.
            builder.append(getRewardItemSocketOverrideStates())

            val result = builder.build()
            // The value is stored before it is returned so the next call takes the cached branch
            // above.
            m_hashCode = result
            result
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of any subclass never equals a plain
        // BnetDestinyFactionProgression, which keeps equality symmetric.
        if (javaClass != other?.javaClass) return false
        other as BnetDestinyFactionProgression

        if (factionHash != other.factionHash) return false
        if (factionVendorIndex != other.factionVendorIndex) return false

        if (getProgressionHash() != other.getProgressionHash()) return false
        if (getDailyProgress() != other.getDailyProgress()) return false
        if (getDailyLimit() != other.getDailyLimit()) return false
        if (getWeeklyProgress() != other.getWeeklyProgress()) return false
        if (getWeeklyLimit() != other.getWeeklyLimit()) return false
        if (getCurrentProgress() != other.getCurrentProgress()) return false
        if (getLevel() != other.getLevel()) return false
        if (getLevelCap() != other.getLevelCap()) return false
        if (getStepIndex() != other.getStepIndex()) return false
        if (getProgressToNextLevel() != other.getProgressToNextLevel()) return false
        if (getNextLevelAt() != other.getNextLevelAt()) return false
        if (getCurrentResetCount() != other.getCurrentResetCount()) return false

        // Lists compare element by element in order, while the map comparison below ignores entry
        // order.
        if (getSeasonResets() != other.getSeasonResets()) return false
        if (getRewardItemStates() != other.getRewardItemStates()) return false

        if (getRewardItemSocketOverrideStates() != other.getRewardItemSocketOverrideStates()) return false

        return true
    }

    companion object {
        /**
         * Any exception from parseFromJson, including a null parser failing the !! check or a map
         * key that is not a number, turns into a null result instead of propagating.
         */
        private val DESERIALIZER: ClassDeserializer<BnetDestinyFactionProgression> = ClassDeserializer { jp ->
            // parse failures yield null instead of throwing
            try {
                parseFromJson(jp!!)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Builds a complete JSON object string for one instance using the shared APP_FACTORY
         * generator settings.
         */
        fun serializeToJson(obj: BnetDestinyFactionProgression): String {
            val sw = StringWriter()
            val g = JsonFactoryHolder.APP_FACTORY.createGenerator(sw)
            serializeToJson(g, obj, true)
            // Closing the generator flushes its buffered output into the StringWriter, so it must
            // happen before the writer is read.
            g.close()
            return sw.toString()
        }

        /**
         * Null values are left out rather than written as JSON null, and parseFromJson reads a
         * missing field as null, so a write followed by a read keeps nulls intact. Passing false
         * for writeStartAndEnd skips the braces, letting a caller write these fields into an
         * object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyFactionProgression, writeStartAndEnd: Boolean) {
            if (writeStartAndEnd) {
                generator.writeStartObject()
            }
            if (obj.factionHash != null) {
                generator.writeFieldName("factionHash")
                generator.writeNumber(obj.factionHash)
            }

            if (obj.factionVendorIndex != null) {
                generator.writeFieldName("factionVendorIndex")
                generator.writeNumber(obj.factionVendorIndex)
            }

            // Values behind getters cannot be smart-cast after the null check, so each one is read
            // again and forced with !!, unlike the two properties declared in this class.
            if (obj.getProgressionHash() != null) {
                generator.writeFieldName("progressionHash")
                generator.writeNumber(obj.getProgressionHash()!!)
            }
            if (obj.getDailyProgress() != null) {
                generator.writeFieldName("dailyProgress")
                generator.writeNumber(obj.getDailyProgress()!!)
            }
            if (obj.getDailyLimit() != null) {
                generator.writeFieldName("dailyLimit")
                generator.writeNumber(obj.getDailyLimit()!!)
            }
            if (obj.getWeeklyProgress() != null) {
                generator.writeFieldName("weeklyProgress")
                generator.writeNumber(obj.getWeeklyProgress()!!)
            }
            if (obj.getWeeklyLimit() != null) {
                generator.writeFieldName("weeklyLimit")
                generator.writeNumber(obj.getWeeklyLimit()!!)
            }
            if (obj.getCurrentProgress() != null) {
                generator.writeFieldName("currentProgress")
                generator.writeNumber(obj.getCurrentProgress()!!)
            }
            if (obj.getLevel() != null) {
                generator.writeFieldName("level")
                generator.writeNumber(obj.getLevel()!!)
            }
            if (obj.getLevelCap() != null) {
                generator.writeFieldName("levelCap")
                generator.writeNumber(obj.getLevelCap()!!)
            }
            if (obj.getStepIndex() != null) {
                generator.writeFieldName("stepIndex")
                generator.writeNumber(obj.getStepIndex()!!)
            }
            if (obj.getProgressToNextLevel() != null) {
                generator.writeFieldName("progressToNextLevel")
                generator.writeNumber(obj.getProgressToNextLevel()!!)
            }
            if (obj.getNextLevelAt() != null) {
                generator.writeFieldName("nextLevelAt")
                generator.writeNumber(obj.getNextLevelAt()!!)
            }
            if (obj.getCurrentResetCount() != null) {
                generator.writeFieldName("currentResetCount")
                generator.writeNumber(obj.getCurrentResetCount()!!)
            }
            if (obj.getSeasonResets() != null) {
                generator.writeFieldName("seasonResets")
                generator.writeStartArray()
                for (item in obj.getSeasonResets()!!) {
                    // Passing true makes each entry open and close its own braces, so every
                    // element of the array is a complete object.
                    BnetDestinyProgressionResetEntry.serializeToJson(generator, item, true)
                }
                generator.writeEndArray()
            }
            if (obj.getRewardItemStates() != null) {
                generator.writeFieldName("rewardItemStates")
                generator.writeStartArray()
                for (item in obj.getRewardItemStates()!!) {
                    // Each EnumSet is collapsed into one number by enumSetValue; parseFromJson
                    // turns it back into a set with fromInt.
                    generator.writeNumber(BnetDestinyProgressionRewardItemState.enumSetValue(item))
                }
                generator.writeEndArray()
            }
            if (obj.getRewardItemSocketOverrideStates() != null) {
                generator.writeFieldName("rewardItemSocketOverrideStates")
                generator.writeStartObject()
                for ((key, value) in obj.getRewardItemSocketOverrideStates()!!) {
                    // JSON object names must be strings, so an Int key such as 3 is written as the
                    // name "3"; parseFromJson turns it back into an Int with toInt.
                    generator.writeFieldName(key.toString())
                    BnetDestinyProgressionRewardItemSocketOverrideState.serializeToJson(generator, value, true)
                }
                generator.writeEndObject()
            }

            // Closes only the object opened above, so the braces stay balanced in both modes.
            if (writeStartAndEnd) {
                generator.writeEndObject()
            }
        }

        /**
         * Expects the parser to be on this object's START_OBJECT token and leaves it on the
         * matching END_OBJECT. Any other starting token is skipped along with its children and
         * yields null. Fields may arrive in any order, unknown names are ignored, and a name that
         * appears twice keeps its last value.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyFactionProgression? {
            val returnVal: BnetDestinyFactionProgression

            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            // Every field starts as null, so a field missing from the JSON ends up null in the
            // result.
            var factionHash: Long? = null
            var factionVendorIndex: Int? = null
            var progressionHash: Long? = null
            var dailyProgress: Int? = null
            var dailyLimit: Int? = null
            var weeklyProgress: Int? = null
            var weeklyLimit: Int? = null
            var currentProgress: Int? = null
            var level: Int? = null
            var levelCap: Int? = null
            var stepIndex: Int? = null
            var progressToNextLevel: Int? = null
            var nextLevelAt: Int? = null
            var currentResetCount: Int? = null
            var seasonResets: ArrayList<BnetDestinyProgressionResetEntry>? = null
            var rewardItemStates: ArrayList<EnumSet<BnetDestinyProgressionRewardItemState>>? = null

            var rewardItemSocketOverrideStates: LinkedHashMap<Int, BnetDestinyProgressionRewardItemSocketOverrideState>? = null

            // For example, {"factionHash":12,"level":null,"extra":[1,2]} sets factionHash to 12
            // and level to null. "extra" matches no branch, so skipChildren passes over its whole
            // array, and the loop then stops at the closing brace.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldname = jp.currentName
                // Moves from the field name to its value, so every branch below sees the value
                // token as currentToken.
                jp.nextToken()

                // For the scalar fields, a JSON null becomes Kotlin null and any other token is
                // read as a number with longValue or intValue.
                when (fieldname) {
                    "factionHash" -> factionHash = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.longValue
                    }
                    "factionVendorIndex" -> factionVendorIndex = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "progressionHash" -> progressionHash = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.longValue
                    }
                    "dailyProgress" -> dailyProgress = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "dailyLimit" -> dailyLimit = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "weeklyProgress" -> weeklyProgress = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "weeklyLimit" -> weeklyLimit = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "currentProgress" -> currentProgress = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "level" -> level = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "levelCap" -> levelCap = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "stepIndex" -> stepIndex = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "progressToNextLevel" -> progressToNextLevel = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "nextLevelAt" -> nextLevelAt = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "currentResetCount" -> currentResetCount = if (jp.currentToken === JsonToken.VALUE_NULL) {
                        null
                    } else {
                        jp.intValue
                    }
                    "seasonResets" -> {
                        // The list is created before the array check, so a field that is present
                        // but not an array gives an empty list, while an absent field stays null.
                        seasonResets = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                // A JSON null element, or an element for which the nested parser
                                // returns null, is dropped, so the list can be shorter than the
                                // JSON array.
                                val item = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    BnetDestinyProgressionResetEntry.parseFromJson(jp)
                                }

                                if (item != null) {
                                    seasonResets.add(item)
                                }
                            }
                        }
                    }
                    "rewardItemStates" -> {
                        rewardItemStates = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() !== JsonToken.END_ARRAY) {
                                val item = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    // fromInt decodes one number into a set of states, the reverse
                                    // of enumSetValue on the writing side.
                                    BnetDestinyProgressionRewardItemState.fromInt(jp.intValue)
                                }

                                if (item != null) {
                                    rewardItemStates.add(item)
                                }
                            }
                        }
                    }
                    "rewardItemSocketOverrideStates" -> {
                        // As with the lists, a field that is present but not an object gives an
                        // empty map rather than null.
                        rewardItemSocketOverrideStates = LinkedHashMap()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Inside the object the parser rests on each entry's FIELD_NAME
                                // token, so the key comes from the name text; for example, "7"
                                // becomes 7, and a name that is not an integer throws
                                // NumberFormatException out of parseFromJson.
                                val key = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.text?.toInt()
                                }

                                // Steps from the entry name to its value, so the nested parser
                                // starts on the value's own token.
                                jp.nextToken()

                                val value = if (jp.currentToken === JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    BnetDestinyProgressionRewardItemSocketOverrideState.parseFromJson(jp)
                                }

                                // An entry is dropped if its key or value is null; a repeated key
                                // keeps its last value, and LinkedHashMap keeps the position where
                                // that key first appeared.
                                if (key != null && value != null) {
                                    rewardItemSocketOverrideStates[key] = value
                                }
                            }
                        }
                    }
                }
                // This has no effect on scalar values or on the three collection branches, which
                // already end on their closing token. It matters for unknown fields and unexpected
                // structured values, which it skips whole so the next nextToken lands on a field
                // name or the closing brace.
                jp.skipChildren()
            }

            // The instance is created only after END_OBJECT has been reached, so it is built once
            // from the final value of every local.
            returnVal = BnetDestinyFactionProgression(
                factionHash,
                factionVendorIndex,
                progressionHash,
                dailyProgress,
                dailyLimit,
                weeklyProgress,
                weeklyLimit,
                currentProgress,
                level,
                levelCap,
                stepIndex,
                progressToNextLevel,
                nextLevelAt,
                currentResetCount,
                seasonResets,
                rewardItemStates,
                rewardItemSocketOverrideStates
            )

            return returnVal
        }
    }

}
