/*
 * Holds an editable, all-nullable copy of a progression record's fields and gives it value
 * equality. The secondary constructor fills it from a read-only BnetDestinyProgression. hashCode
 * and equals read the same fields, so instances that are equal always get equal hashes. Both
 * methods read the two lists element by element and in order.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.BnetDataModel
import java.util.EnumSet
import org.apache.commons.lang3.builder.HashCodeBuilder

open class BnetDestinyProgressionMutable(
    private var progressionHash: Long? = null,
    private var dailyProgress: Int? = null,
    private var dailyLimit: Int? = null,
    private var weeklyProgress: Int? = null,
    private var weeklyLimit: Int? = null,
    private var currentProgress: Int? = null,
    private var level: Int? = null,
    private var levelCap: Int? = null,
    private var stepIndex: Int? = null,
    private var progressToNextLevel: Int? = null,
    private var nextLevelAt: Int? = null,
    private var currentResetCount: Int? = null,
    private var seasonResets: MutableList<BnetDestinyProgressionResetEntry?>? = null,
    private var rewardItemStates: MutableList<EnumSet<BnetDestinyProgressionRewardItemState>>? = null
) : BnetDataModel() {

    /**
     * A null progression gives an instance with every field null. toMutableList makes new lists,
     * so adding to or removing from them leaves the source unchanged, but the elements themselves
     * are shared.
     */
    constructor(progression: BnetDestinyProgression?) : this(
        progression?.getProgressionHash(),
        progression?.getDailyProgress(),
        progression?.getDailyLimit(),
        progression?.getWeeklyProgress(),
        progression?.getWeeklyLimit(),
        progression?.getCurrentProgress(),
        progression?.getLevel(),
        progression?.getLevelCap(),
        progression?.getStepIndex(),
        progression?.getProgressToNextLevel(),
        progression?.getNextLevelAt(),
        progression?.getCurrentResetCount(),
        progression?.getSeasonResets()?.toMutableList(),
        progression?.getRewardItemStates()?.toMutableList()
    )

    override fun hashCode(): Int {
        // HashCodeBuilder needs both seeds to be odd numbers. The fields are appended in the same
        // order that equals compares them.
        val hb: HashCodeBuilder = HashCodeBuilder(31, 49)
            .append(progressionHash)
            .append(dailyProgress)
            .append(dailyLimit)
            .append(weeklyProgress)
            .append(weeklyLimit)
            .append(currentProgress)
            .append(level)
            .append(levelCap)
            .append(stepIndex)
            .append(progressToNextLevel)
            .append(nextLevelAt)
            .append(currentResetCount)
        // Elements are appended one by one rather than the list as one value. So a null list and
        // an empty list add nothing and hash alike, while equals still tells them apart. That is
        // allowed, since unequal objects may share a hash.
        if (seasonResets != null) {
            for (value in seasonResets!!) {
                hb.append(value)
            }
        }
        if (rewardItemStates != null) {
            for (value in rewardItemStates!!) {
                hb.append(value)
            }
        }
        return hb.build()
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // This is an exact class match rather than an is-check, so an instance of a subclass of
        // this open class never equals a plain instance, which keeps equals symmetric. A null obj
        // also fails here, because obj?.javaClass is then null.
        if (BnetDestinyProgressionMutable::class.java != obj?.javaClass) {
            return false
        }
        val other: BnetDestinyProgressionMutable = obj as BnetDestinyProgressionMutable
        if (progressionHash != other.progressionHash) {
            return false
        }
        if (dailyProgress != other.dailyProgress) {
            return false
        }
        if (dailyLimit != other.dailyLimit) {
            return false
        }
        if (weeklyProgress != other.weeklyProgress) {
            return false
        }
        if (weeklyLimit != other.weeklyLimit) {
            return false
        }
        if (currentProgress != other.currentProgress) {
            return false
        }
        if (level != other.level) {
            return false
        }
        if (levelCap != other.levelCap) {
            return false
        }
        if (stepIndex != other.stepIndex) {
            return false
        }
        if (progressToNextLevel != other.progressToNextLevel) {
            return false
        }
        if (nextLevelAt != other.nextLevelAt) {
            return false
        }
        if (currentResetCount != other.currentResetCount) {
            return false
        }
        // List equality compares elements pairwise and in order, and a null list equals only
        // another null list.
        if (seasonResets != other.seasonResets) {
            return false
        }
        if (rewardItemStates != other.rewardItemStates) {
            return false
        }
        return true
    }
}
