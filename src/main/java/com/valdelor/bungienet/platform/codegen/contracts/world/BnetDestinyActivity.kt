package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.valdelor.bungienet.platform.codegen.contracts.challenges.BnetDestinyChallengeStatus
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityRewardMapping
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import org.apache.commons.lang3.builder.HashCodeBuilder
import java.io.IOException
import java.io.StringWriter

open class BnetDestinyActivity(
     // The hash identifier for the Activity. Use it to look up the activity's static definition in Destiny.Definitions.DestinyActivityDefinition.
    val activityHash: Long?,
     // True if this represents an activity that the player has yet to complete.
    val isNew: Boolean?,
     // True if the current player satisfies the requirements to be the host for this activity. For example, if this flag is true for an Activity, the character could be the host for the Activity (and automatically lead a fireteam to play it). This does not however automatically mean they could *play* the Activity, since they may still lack a requirement necessary to take a spot in the fireteam.
    val canLead: Boolean?,
     // True if the current player satisfies all the requirements necessary to play this activity. In almost all cases, this means they should be able to join a fireteam for the activity.
    val canJoin: Boolean?,
     // If this is true, the current user has completed this activity at least once with this character.
    val isCompleted: Boolean?,
     // If this is true, the activity should be visible in your Director activity screens, whether or not it is currently active.
    val isVisible: Boolean?,
     // If the Activity has an explicit display level, this is it.
    val displayLevel: Int?,
     // If the Activity has a "recommended light" value, this is it.
    val recommendedLight: Int?,
     // If the Activity has difficulty, this is the cached rollup of that difficulty (since it can require inspection of various pieces of data )
    val difficultyTier: BnetDestinyActivityDifficultyTier?,
     // If this activity has any active challenges for the player, these are the statuses of those activities. Note that you will need to do some work to get the information you need to display these challenges! The unlock is a reference to an in-game flag, and the objective is a reference to the objective and progress, in the same format as it is found on a Vendor's sale item. See the property definitions for details.
    val challenges: List<BnetDestinyChallengeStatus>?,
     // Hashes of the activity's modifiers.
    val modifierHashes: List<Long>?,
     // Contains the current status of the activity's entrance options. If it has any, it will output the status of whether the activity is on or off. Key the output dictionary of this property by activity option IDs
    val booleanActivityOptions: Map<Long, Boolean>?,
     // If the activity has any visible RequiredLoadout rules, this will indicate which of the rules is currently satisfied by the character's present state. If none is satisfied, we will give you an negative number.
    val loadoutRequirementIndex: Int?,
     // The rewards shown for this activity.
    val visibleRewards: List<BnetDestinyActivityRewardMapping>?,
    val isFocusedActivity: Boolean?,
     // This should correspond to the requirement failures found on the leaderRequirements property of the associated definitions.
    val leaderRequirementFailureIndices: List<Int>?,
     // This should correspond to the requirement failures found on the fireteamRequirements property of the associated definitions.
    val fireteamRequirementFailureIndices: List<Int>?
) : BnetDataModel() {
    /** Use the "serializeToJson" method to convert this object to a JSON string. */
    override fun toString(): String {
        // A serialization failure is logged and produces an empty string, so toString never
        // throws.
        return try {
            serializeToJson(this)
        } catch (ex: Exception) {
            Logger.w("BnetDestinyActivity", "Failed to serialize ")
            ""
        }
    }

    /**
     * The hash is computed once and cached in m_hashCode. Later calls return the cached value,
     * which reflects the field values at the first call.
     */
    override fun hashCode(): Int {
        var hash = m_hashCode
        if (hash == null) {
            // HashCodeBuilder requires both numbers to be odd; an even value makes the constructor
            // throw. Lists are appended element by element, so a null list and an empty list add
            // nothing and hash alike, while equals still tells them apart.
            hash = HashCodeBuilder(37, 75)
                .append(activityHash)
                .append(isNew)
                .append(canLead)
                .append(canJoin)
                .append(isCompleted)
                .append(isVisible)
                .append(displayLevel)
                .append(recommendedLight)
                // The lambda is only created, never invoked, so the tier does not affect the hash.
                .apply { difficultyTier?.let { { this.append(it.value) } } }
                .apply { if (challenges != null) { for (x in challenges) { this.append(x) } } }
                .apply { if (modifierHashes != null) { for (x in modifierHashes) { this.append(x) } } }
                .append(booleanActivityOptions)
                .append(loadoutRequirementIndex)
                .apply { if (visibleRewards != null) { for (x in visibleRewards) { this.append(x) } } }
                .append(isFocusedActivity)
                .apply { if (leaderRequirementFailureIndices != null) { for (x in leaderRequirementFailureIndices) { this.append(x) } } }
                .apply { if (fireteamRequirementFailureIndices != null) { for (x in fireteamRequirementFailureIndices) { this.append(x) } } }
                .build()
            m_hashCode = hash
        }
        return hash
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Comparing javaClass rather than using `is` means an instance of a subclass never equals
        // a BnetDestinyActivity, which keeps equals symmetric for this open class.
        if (javaClass != obj?.javaClass) return false

        obj as BnetDestinyActivity

        if (activityHash != obj.activityHash) return false
        if (isNew != obj.isNew) return false
        if (canLead != obj.canLead) return false
        if (canJoin != obj.canJoin) return false
        if (isCompleted != obj.isCompleted) return false
        if (isVisible != obj.isVisible) return false
        if (displayLevel != obj.displayLevel) return false
        if (recommendedLight != obj.recommendedLight) return false
        if (difficultyTier != obj.difficultyTier) return false
        // List equality is element-wise and order-sensitive, so the same challenges in a different
        // order make the objects unequal.
        if (challenges != obj.challenges) return false
        if (modifierHashes != obj.modifierHashes) return false
        // Map equality ignores entry order, unlike the list fields.
        if (booleanActivityOptions != obj.booleanActivityOptions) return false
        if (loadoutRequirementIndex != obj.loadoutRequirementIndex) return false
        if (visibleRewards != obj.visibleRewards) return false
        if (isFocusedActivity != obj.isFocusedActivity) return false
        if (leaderRequirementFailureIndices != obj.leaderRequirementFailureIndices) return false
        if (fireteamRequirementFailureIndices != obj.fireteamRequirementFailureIndices) return false

        return true
    }

    companion object {
        // Returns null instead of throwing when parsing fails.
        private val DESERIALIZER = ClassDeserializer<BnetDestinyActivity> { jp ->
            try {
                // A null parser throws here and, like any parse error, becomes a null result
                // instead of an exception.
                parseFromJson(jp!!)
            } catch (ex: Exception) {
                null
            }
        }

        fun serializeToJson(obj: BnetDestinyActivity): String {
            val s = StringWriter()
            val jg = JsonFactoryHolder.APP_FACTORY.createGenerator(s)
            serializeToJson(jg, obj, true)
            // Closing flushes the generator's buffer into the StringWriter. Reading the writer
            // before this could return truncated JSON.
            jg.close()
            return s.toString()
        }

        fun serializeToJson(jg: JsonGenerator, obj: BnetDestinyActivity, writeStartEnd: Boolean) {
            // Passing false lets a caller write these fields into an object it has already opened,
            // for example to add more fields of its own.
            if (writeStartEnd) jg.writeStartObject()

            obj.activityHash?.also {
                jg.writeFieldName("activityHash")
                jg.writeNumber(it)
            }
            obj.isNew?.also {
                val prop = it
                jg.writeFieldName("isNew")
                jg.writeBoolean(prop)
            }
            obj.canLead?.also {
                val prop = it
                jg.writeFieldName("canLead")
                jg.writeBoolean(prop)
            }
            obj.canJoin?.also {
                val prop = it
                jg.writeFieldName("canJoin")
                jg.writeBoolean(prop)
            }
            obj.isCompleted?.also {
                val prop = it
                jg.writeFieldName("isCompleted")
                jg.writeBoolean(prop)
            }
            obj.isVisible?.also {
                val prop = it
                jg.writeFieldName("isVisible")
                jg.writeBoolean(prop)
            }
            obj.displayLevel?.also {
                jg.writeFieldName("displayLevel")
                jg.writeNumber(it)
            }
            obj.recommendedLight?.also {
                jg.writeFieldName("recommendedLight")
                jg.writeNumber(it)
            }
            // Like every property here, a null tier is omitted rather than written as JSON null.
            // Parsing the output therefore gives null again, while an empty list is written as []
            // and comes back as an empty list.
            obj.difficultyTier?.also {
                jg.writeFieldName("difficultyTier")
                jg.writeNumber(it.value)
            }
            obj.challenges?.also {
                jg.writeFieldName("challenges")
                jg.writeStartArray()
                for (prop in it) {
                    BnetDestinyChallengeStatus.serializeToJson(jg, prop, true)
                }
                jg.writeEndArray()
            }
            obj.modifierHashes?.also {
                jg.writeFieldName("modifierHashes")
                jg.writeStartArray()
                for (prop2 in it) {
                    jg.writeNumber(prop2)
                }
                jg.writeEndArray()
            }
            obj.booleanActivityOptions?.also {
                jg.writeFieldName("booleanActivityOptions")
                jg.writeStartObject()
                for ((key, value) in it) {
                    val prop = value
                    // JSON object keys must be strings, so each Long key is written in decimal;
                    // the parser turns it back with toLong.
                    jg.writeFieldName(key.toString())
                    jg.writeBoolean(prop)
                }
                jg.writeEndObject()
            }
            obj.loadoutRequirementIndex?.also {
                jg.writeFieldName("loadoutRequirementIndex")
                jg.writeNumber(it)
            }
            obj.visibleRewards?.also {
                jg.writeFieldName("visibleRewards")
                jg.writeStartArray()
                for (prop in it) {
                    BnetDestinyActivityRewardMapping.serializeToJson(jg, prop, true)
                }
                jg.writeEndArray()
            }
            obj.isFocusedActivity?.also {
                val prop = it
                jg.writeFieldName("isFocusedActivity")
                jg.writeBoolean(prop)
            }
            obj.leaderRequirementFailureIndices?.also {
                jg.writeFieldName("leaderRequirementFailureIndices")
                jg.writeStartArray()
                for (prop2 in it) {
                    jg.writeNumber(prop2)
                }
                jg.writeEndArray()
            }
            obj.fireteamRequirementFailureIndices?.also {
                jg.writeFieldName("fireteamRequirementFailureIndices")
                jg.writeStartArray()
                for (prop2 in it) {
                    jg.writeNumber(prop2)
                }
                jg.writeEndArray()
            }

            if (writeStartEnd) jg.writeEndObject()
        }


        /**
         * Declared so that Java callers see the IOException that the Jackson parser calls can
         * raise.
         */
        @Throws(IOException::class)
        fun parseFromJson(jp: JsonParser): BnetDestinyActivity? {
            // A value that is not an object, such as a scalar or an array, is skipped whole and
            // yields null. The parser is then left at the end of that value, so a caller looping
            // over a list can go on to the next item.
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }

            var activityHash: Long? = null
            var isNew: Boolean? = null
            var canLead: Boolean? = null
            var canJoin: Boolean? = null
            var isCompleted: Boolean? = null
            var isVisible: Boolean? = null
            var displayLevel: Int? = null
            var recommendedLight: Int? = null
            var difficultyTier: BnetDestinyActivityDifficultyTier? = null
            var challenges: MutableList<BnetDestinyChallengeStatus>? = null
            var modifierHashes: MutableList<Long>? = null
            var booleanActivityOptions: MutableMap<Long, Boolean>? = null
            var loadoutRequirementIndex: Int? = null
            var visibleRewards: MutableList<BnetDestinyActivityRewardMapping>? = null
            var isFocusedActivity: Boolean? = null
            var leaderRequirementFailureIndices: MutableList<Int>? = null
            var fireteamRequirementFailureIndices: MutableList<Int>? = null

            // Each pass moves to a FIELD_NAME token; the next line then steps onto that field's
            // value. The loop expects the parser to start on START_OBJECT, which the check above
            // ensures.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()

                when (fieldName) {
                    "activityHash" -> {
                        activityHash = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // A non-numeric token makes longValue throw, and booleanValue throws
                            // likewise for non-boolean tokens. The exception leaves parseFromJson
                            // and is not caught here.
                            jp.longValue
                        }
                    }
                    "isNew" -> {
                        isNew = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "canLead" -> {
                        canLead = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "canJoin" -> {
                        canJoin = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "isCompleted" -> {
                        isCompleted = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "isVisible" -> {
                        isVisible = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "displayLevel" -> {
                        displayLevel = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            // intValue throws when the JSON number falls outside the Int range,
                            // rather than wrapping.
                            jp.intValue
                        }
                    }
                    "recommendedLight" -> {
                        recommendedLight = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.intValue
                        }
                    }
                    "difficultyTier" -> {
                        difficultyTier = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else if (jp.currentToken.isNumeric) {
                            BnetDestinyActivityDifficultyTier.fromInt(jp.intValue)
                        } else {
                            BnetDestinyActivityDifficultyTier.fromString(jp.text)
                        }
                    }
                    "challenges" -> {
                        // A key that is present always gives a list, never null, even when its
                        // value is JSON null or not an array. An absent key leaves the field null.
                        // Null elements, and elements whose nested parse returns null, are
                        // dropped, so the list can be shorter than the JSON array.
                        challenges = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    BnetDestinyChallengeStatus.parseFromJson(jp)
                                }
                                if (value != null) {
                                    challenges.add(value)
                                }
                            }
                        }
                    }
                    "modifierHashes" -> {
                        modifierHashes = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.longValue
                                }
                                if (value != null) {
                                    modifierHashes.add(value)
                                }
                            }
                        }
                    }
                    "booleanActivityOptions" -> {
                        // Object keys arrive as text and are parsed to Long. A non-numeric key
                        // throws NumberFormatException out of parseFromJson; through DESERIALIZER
                        // that becomes a null result for the whole activity. A pair whose value is
                        // null is left out.
                        booleanActivityOptions = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.text?.toLong()
                                }
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.booleanValue
                                }
                                if (key != null && value != null) {
                                    booleanActivityOptions.put(key, value)
                                }
                            }
                        }
                    }
                    "loadoutRequirementIndex" -> {
                        loadoutRequirementIndex = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.intValue
                        }
                    }
                    "visibleRewards" -> {
                        visibleRewards = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    BnetDestinyActivityRewardMapping.parseFromJson(jp)
                                }
                                if (value != null) {
                                    visibleRewards.add(value)
                                }
                            }
                        }
                    }
                    "isFocusedActivity" -> {
                        isFocusedActivity = if (jp.currentToken == JsonToken.VALUE_NULL) {
                            null
                        } else {
                            jp.booleanValue
                        }
                    }
                    "leaderRequirementFailureIndices" -> {
                        leaderRequirementFailureIndices = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.intValue
                                }
                                if (value != null) {
                                    leaderRequirementFailureIndices.add(value)
                                }
                            }
                        }
                    }
                    "fireteamRequirementFailureIndices" -> {
                        fireteamRequirementFailureIndices = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) {
                                    null
                                } else {
                                    jp.intValue
                                }
                                if (value != null) {
                                    fireteamRequirementFailureIndices.add(value)
                                }
                            }
                        }
                    }
                }

                // Skips the whole subtree of an unknown field whose value is an object or array,
                // so the next loop step lands on the following field name. For scalar values, and
                // after the array and map loops (which stop on their closing token), it does
                // nothing.
                jp.skipChildren()
            }

            // Every field missing from the JSON stays null, so an empty object {} yields an
            // activity whose properties are all null.
            return BnetDestinyActivity(
                activityHash,
                isNew,
                canLead,
                canJoin,
                isCompleted,
                isVisible,
                displayLevel,
                recommendedLight,
                difficultyTier,
                challenges,
                modifierHashes,
                booleanActivityOptions,
                loadoutRequirementIndex,
                visibleRewards,
                isFocusedActivity,
                leaderRequirementFailureIndices,
                fireteamRequirementFailureIndices
            )
        }
    }
}
