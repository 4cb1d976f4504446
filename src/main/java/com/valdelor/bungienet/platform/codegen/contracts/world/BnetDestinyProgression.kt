/*
 * Holds one progression snapshot (nullable counters, per-season reset entries, reward item state
 * sets and socket override states by index) and converts it to and from JSON with Jackson's
 * streaming API. parseFromJson walks the tokens of one object into locals and then calls the
 * constructor, while serializeToJson writes only non-null fields, nesting
 * BnetDestinyProgressionResetEntry and BnetDestinyProgressionRewardItemSocketOverrideState through
 * their own companion serializers. toString reuses the JSON writer. equals compares every field,
 * and hashCode is computed once and kept in the m_hashCode field inherited from BnetDataModel.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungiemobile.base.log.Logger
import com.valdelor.bungienet.platform.BnetDataModel
import com.valdelor.bungienet.platform.ClassDeserializer
import com.valdelor.bungienet.platform.JsonFactoryHolder
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.JsonToken
import java.io.StringWriter
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder

/**
 * Every constructor value may be null, which stands for a field absent from the JSON;
 * serializeToJson leaves such fields out rather than writing JSON null.
 */
open class BnetDestinyProgression constructor(
     private var progressionHash : Long?,
     private var dailyProgress : Int?,
     private var dailyLimit : Int?,
     private var weeklyProgress : Int?,
     private var weeklyLimit : Int?,
     private var currentProgress : Int?,
     private var level : Int?,
     private var levelCap : Int?,
     private var stepIndex : Int?,
     private var progressToNextLevel : Int?,
     private var nextLevelAt : Int?,
     private var currentResetCount : Int?,
     private var seasonResets : List<BnetDestinyProgressionResetEntry>?,
     private var rewardItemStates : List<EnumSet<BnetDestinyProgressionRewardItemState>>?,
     private var rewardItemSocketOverrideStates : Map<Int, BnetDestinyProgressionRewardItemSocketOverrideState>?
) : BnetDataModel() {

    fun getProgressionHash(): Long? { return progressionHash }
    fun getDailyProgress(): Int? { return dailyProgress }
    fun getDailyLimit(): Int? { return dailyLimit }
    fun getWeeklyProgress(): Int? { return weeklyProgress }
    fun getWeeklyLimit(): Int? { return weeklyLimit }
    fun getCurrentProgress(): Int? { return currentProgress }
    fun getLevel(): Int? { return level }
    fun getLevelCap(): Int? { return levelCap }
    fun getStepIndex(): Int? { return stepIndex }
    fun getProgressToNextLevel(): Int? { return progressToNextLevel }
    fun getNextLevelAt(): Int? { return nextLevelAt }
    fun getCurrentResetCount(): Int? { return currentResetCount }
    fun getSeasonResets(): List<BnetDestinyProgressionResetEntry>? { return seasonResets }
    fun getRewardItemStates(): List<EnumSet<BnetDestinyProgressionRewardItemState>>? { return rewardItemStates }
    fun getRewardItemSocketOverrideStates(): Map<Int, BnetDestinyProgressionRewardItemSocketOverrideState>? { return rewardItemSocketOverrideStates }

    /**
     * Returns the compact JSON text of this object, or an empty string if serialization throws,
     * after logging a warning.
     */
    override fun toString(): String {
        var retVal = ""

        try {
            retVal = serializeToJson(this)
        } catch (e: Exception) {
            Logger.w("BnetDestinyProgression", "Failed to serialize ")
        }

        return retVal
    }

    /**
     * The first call builds the hash from every field and stores it in m_hashCode, so later calls
     * return the cached value without recomputing.
     */
    override fun hashCode(): Int {
        var hashCode = m_hashCode
        if (hashCode == null) {
            val builder = HashCodeBuilder(31, 49)
            builder.append(this.progressionHash)
            builder.append(this.dailyProgress)
            builder.append(this.dailyLimit)
            builder.append(this.weeklyProgress)
            builder.append(this.weeklyLimit)
            builder.append(this.currentProgress)
            builder.append(this.level)
            builder.append(this.levelCap)
            builder.append(this.stepIndex)
            builder.append(this.progressToNextLevel)
            builder.append(this.nextLevelAt)
            builder.append(this.currentResetCount)
            // Lists are appended element by element, so a null list and an empty list add nothing
            // and hash alike; equals still tells them apart, which is allowed because only equal
            // objects must share a hash.
            this.seasonResets?.forEach { builder.append(it) }
            this.rewardItemStates?.forEach { builder.append(it) }
            builder.append(this.rewardItemSocketOverrideStates)
            hashCode = builder.build()
            m_hashCode = hashCode
        }
        return hashCode
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means an instance of a subclass of this open class never
        // equals a plain BnetDestinyProgression, even with identical fields.
        if (this.javaClass != other?.javaClass) return false

        val otherObj = other as BnetDestinyProgression

        if (this.progressionHash != otherObj.progressionHash) return false
        if (this.dailyProgress != otherObj.dailyProgress) return false
        if (this.dailyLimit != otherObj.dailyLimit) return false
        if (this.weeklyProgress != otherObj.weeklyProgress) return false
        if (this.weeklyLimit != otherObj.weeklyLimit) return false
        if (this.currentProgress != otherObj.currentProgress) return false
        if (this.level != otherObj.level) return false
        if (this.levelCap != otherObj.levelCap) return false
        if (this.stepIndex != otherObj.stepIndex) return false
        if (this.progressToNextLevel != otherObj.progressToNextLevel) return false
        if (this.nextLevelAt != otherObj.nextLevelAt) return false
        if (this.currentResetCount != otherObj.currentResetCount) return false
        // List equality is ordered and element-wise, so it relies on
        // BnetDestinyProgressionResetEntry.equals; the EnumSets compare by membership and the map
        // by its entries.
        if (this.seasonResets != otherObj.seasonResets) return false
        if (this.rewardItemStates != otherObj.rewardItemStates) return false
        if (this.rewardItemSocketOverrideStates != otherObj.rewardItemSocketOverrideStates) return false

        return true
    }

    companion object {
        /**
         * Closing the generator flushes its buffer into the StringWriter, so it must happen before
         * the writer is read.
         */
        fun serializeToJson(obj: BnetDestinyProgression): String {
            val stringWriter = StringWriter()
            val generator = JsonFactoryHolder.APP_FACTORY.createGenerator(stringWriter)
            serializeToJson(generator, obj, true)
            generator.close()

            return stringWriter.toString()
        }

        /**
         * Passing wrapInObject as false writes only the fields, letting a caller add them to an
         * object it has already opened.
         */
        fun serializeToJson(generator: JsonGenerator, obj: BnetDestinyProgression, wrapInObject: kotlin.Boolean) {
            if (wrapInObject) {
                generator.writeStartObject()
            }

            obj.progressionHash?.let {
                generator.writeFieldName("progressionHash")
                generator.writeNumber(it)
            }
            obj.dailyProgress?.let {
                generator.writeFieldName("dailyProgress")
                generator.writeNumber(it)
            }
            obj.dailyLimit?.let {
                generator.writeFieldName("dailyLimit")
                generator.writeNumber(it)
            }
            obj.weeklyProgress?.let {
                generator.writeFieldName("weeklyProgress")
                generator.writeNumber(it)
            }
            obj.weeklyLimit?.let {
                generator.writeFieldName("weeklyLimit")
                generator.writeNumber(it)
            }
            obj.currentProgress?.let {
                generator.writeFieldName("currentProgress")
                generator.writeNumber(it)
            }
            obj.level?.let {
                generator.writeFieldName("level")
                generator.writeNumber(it)
            }
            obj.levelCap?.let {
                generator.writeFieldName("levelCap")
                generator.writeNumber(it)
            }
            obj.stepIndex?.let {
                generator.writeFieldName("stepIndex")
                generator.writeNumber(it)
            }
            obj.progressToNextLevel?.let {
                generator.writeFieldName("progressToNextLevel")
                generator.writeNumber(it)
            }
            obj.nextLevelAt?.let {
                generator.writeFieldName("nextLevelAt")
                generator.writeNumber(it)
            }
            obj.currentResetCount?.let {
                generator.writeFieldName("currentResetCount")
                generator.writeNumber(it)
            }
            obj.seasonResets?.let {
                generator.writeFieldName("seasonResets")
                generator.writeStartArray()
                for (v in it) {
                    BnetDestinyProgressionResetEntry.serializeToJson(generator, v, true)
                }
                generator.writeEndArray()
            }
            obj.rewardItemStates?.let {
                generator.writeFieldName("rewardItemStates")
                generator.writeStartArray()
                for (v in it) {
                    // Each EnumSet is collapsed to one number by enumSetValue, and parseFromJson
                    // turns that number back into a set with fromInt.
                    generator.writeNumber(BnetDestinyProgressionRewardItemState.enumSetValue(v))
                }
                generator.writeEndArray()
            }
            obj.rewardItemSocketOverrideStates?.let {
                generator.writeFieldName("rewardItemSocketOverrideStates")
                generator.writeStartObject()
                for ((k, v) in it) {
                    // JSON object keys must be strings, so an Int key such as 3 is written as "3"
                    // and read back with toInt.
                    generator.writeFieldName(k.toString())
                    BnetDestinyProgressionRewardItemSocketOverrideState.serializeToJson(generator, v, true)
                }
                generator.writeEndObject()
            }

            if (wrapInObject) {
                generator.writeEndObject()
            }
        }

        /**
         * The parser must be on the START_OBJECT of this value; any other token is skipped along
         * with its children and null is returned. On success the parser is left on the matching
         * END_OBJECT, unknown fields are ignored, and a repeated field keeps its last value.
         */
        fun parseFromJson(jp: JsonParser): BnetDestinyProgression? {
            if (jp.currentToken != JsonToken.START_OBJECT) {
                jp.skipChildren()
                return null
            }
            var progressionHash : Long? = null
            var dailyProgress : Int? = null
            var dailyLimit : Int? = null
            var weeklyProgress : Int? = null
            var weeklyLimit : Int? = null
            var currentProgress : Int? = null
            var level : Int? = null
            var levelCap : Int? = null
            var stepIndex : Int? = null
            var progressToNextLevel : Int? = null
            var nextLevelAt : Int? = null
            var currentResetCount : Int? = null
            var seasonResets : MutableList<BnetDestinyProgressionResetEntry>? = null
            var rewardItemStates : MutableList<EnumSet<BnetDestinyProgressionRewardItemState>>? = null
            var rewardItemSocketOverrideStates : MutableMap<Int, BnetDestinyProgressionRewardItemSocketOverrideState>? = null

            // Each pass reads a FIELD_NAME token, then advances to that field's value before
            // dispatching on the name.
            while (jp.nextToken() != JsonToken.END_OBJECT) {
                val fieldName = jp.currentName
                jp.nextToken()
                when (fieldName) {
                    "progressionHash" -> progressionHash = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.longValue
                    "dailyProgress" -> dailyProgress = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "dailyLimit" -> dailyLimit = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "weeklyProgress" -> weeklyProgress = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "weeklyLimit" -> weeklyLimit = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "currentProgress" -> currentProgress = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "level" -> level = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "levelCap" -> levelCap = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "stepIndex" -> stepIndex = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "progressToNextLevel" -> progressToNextLevel = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "nextLevelAt" -> nextLevelAt = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "currentResetCount" -> currentResetCount = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.intValue
                    "seasonResets" -> {
                        // The list is created before the token is checked, so a JSON null or a
                        // non-array value gives an empty list rather than null; null elements and
                        // elements that don't parse are dropped.
                        seasonResets = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProgressionResetEntry.parseFromJson(jp)
                                if (obj != null) { seasonResets.add(obj) }
                            }
                        }
                    }
                    "rewardItemStates" -> {
                        rewardItemStates = ArrayList()
                        if (jp.currentToken == JsonToken.START_ARRAY) {
                            while (jp.nextToken() != JsonToken.END_ARRAY) {
                                val obj = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProgressionRewardItemState.fromInt(jp.intValue)
                                if (obj != null) { rewardItemStates.add(obj) }
                            }
                        }
                    }
                    "rewardItemSocketOverrideStates" -> {
                        rewardItemSocketOverrideStates = mutableMapOf()
                        if (jp.currentToken == JsonToken.START_OBJECT) {
                            while (jp.nextToken() != JsonToken.END_OBJECT) {
                                // Inside the map object the current token is a FIELD_NAME, so
                                // getText returns the key; a key that is not a decimal integer
                                // makes toInt throw NumberFormatException, which ends the whole
                                // parse.
                                val key = if (jp.currentToken == JsonToken.VALUE_NULL) null else jp.getText()
                                val keyInt = if (key != null) key.toInt() else null
                                jp.nextToken()
                                val value = if (jp.currentToken == JsonToken.VALUE_NULL) null else BnetDestinyProgressionRewardItemSocketOverrideState.parseFromJson(jp)
                                // Entries whose value is null or fails to parse are left out, and
                                // a repeated key keeps the last value read.
                                if (keyInt != null && value != null) { rewardItemSocketOverrideStates[keyInt] = value }
                            }
                        }
                    }
                    else -> {}
                }
                // When a field's value is an object or array that wasn't consumed, such as an
                // unknown field, this skips to its end; after a consumed array or object the
                // current token is its end, so nothing further is skipped.
                jp.skipChildren()
            }

            return BnetDestinyProgression(progressionHash, dailyProgress, dailyLimit, weeklyProgress, weeklyLimit, currentProgress, level, levelCap, stepIndex, progressToNextLevel, nextLevelAt, currentResetCount, seasonResets, rewardItemStates, rewardItemSocketOverrideStates)
        }

        /**
         * Wraps parseFromJson so that any exception during parsing yields null instead of
         * propagating.
         */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                parseFromJson(parser)
            } catch (e: Exception) {
                null
            }
        }
    } // companion object
}
