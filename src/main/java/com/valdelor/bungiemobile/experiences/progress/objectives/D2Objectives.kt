package com.valdelor.bungiemobile.experiences.progress.objectives

import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyObjectiveDefinition
import com.valdelor.bungienet.platform.codegen.contracts.quests.BnetDestinyObjectiveProgress
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyObjectiveUiStyle
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyUnlockValueUIStyle

import java.text.NumberFormat
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

abstract class D2Objectives {
        companion object {

        @JvmStatic
        /**
         * check to see if an objective should have a progress bar.
         * In some cases, the progress bar does not make sense because it's a boolean value progress
         *
         * @param progress if not null, then we use the progress value of the progress for completion values
         * @param definition objective definition
         *
         * @return true if we should show the progress bar
         */
        fun shouldShowProgressBar(progress: BnetDestinyObjectiveProgress?, definition: BnetDestinyObjectiveDefinition?): Boolean {
            // Is the objective complete? If so then use the completed value style
            val style = if (progress?.complete == true)
                definition?.completedValueStyle ?: BnetDestinyUnlockValueUIStyle.Unknown
            else
                definition?.inProgressValueStyle ?: BnetDestinyUnlockValueUIStyle.Unknown

            // An objective without overcompletion and a target of 0 or 1 gets no bar while
            // incomplete. It also gets none once complete if its style is Automatic. A completed
            // one with any other style falls through to the style table below.
            if (!(definition?.allowOvercompletion ?: false) && (definition?.completionValue ?: 0) <= 1 && (!(progress?.complete ?: false) || style == BnetDestinyUnlockValueUIStyle.Automatic))
                return false

            return when (style) {
                BnetDestinyUnlockValueUIStyle.Automatic,
                BnetDestinyUnlockValueUIStyle.Fraction,
                BnetDestinyUnlockValueUIStyle.Percentage,
                BnetDestinyUnlockValueUIStyle.FractionFloat,
                BnetDestinyUnlockValueUIStyle.ExplicitPercentage,
                BnetDestinyUnlockValueUIStyle.RawFloat,
                BnetDestinyUnlockValueUIStyle.GreenPips,
                BnetDestinyUnlockValueUIStyle.RedPips,
                BnetDestinyUnlockValueUIStyle.LevelAndReward,
                BnetDestinyUnlockValueUIStyle.Integer -> true

                BnetDestinyUnlockValueUIStyle.Checkbox,
                BnetDestinyUnlockValueUIStyle.DateTime,
                BnetDestinyUnlockValueUIStyle.Multiplier,
                BnetDestinyUnlockValueUIStyle.TimeDuration,
                BnetDestinyUnlockValueUIStyle.Hidden,
                BnetDestinyUnlockValueUIStyle.Unknown -> false
            }
        }

        @JvmStatic
        /**
         * Check to see if pips should be displayed, only valid if we are not complete
         *
         * @param definition objective definition
         *
         * @return true if we should show the pips
         */
        fun shouldShowPips(definition: BnetDestinyObjectiveDefinition?): Boolean {
            return when (definition?.inProgressValueStyle ?: BnetDestinyUnlockValueUIStyle.Unknown) {
                BnetDestinyUnlockValueUIStyle.GreenPips, BnetDestinyUnlockValueUIStyle.RedPips -> true
                else -> false
            }
        }

        @JvmStatic
        /**
         * Get the progress percentage of an objective. Assumes that the caller verified the objective
         * actually wants a percentage
         *
         * @param progress if not null, then we use the progress value of the progress for completion values
         * @param definition objective definition
         *
         * @return progress between [0.0, 1.0]
         */
        fun progressPercent(progress: BnetDestinyObjectiveProgress?, definition: BnetDestinyObjectiveDefinition?): Float {
            // Either input missing gives 0. Example: 30 of 60 gives 0.5, 90 of 60 is clamped to
            // 1.0, and a target of 0 gives 0.
            return if (progress == null || definition == null) {
                0.0f
            } else {
                val value = progress.progress ?: 0

                // The completion value comes from the objective progress if present,
                // otherwise from the objective definition
                val completionValue = progress.completionValue ?: definition.completionValue ?: 0

                // progress is just value / completion value
                val percent = if (completionValue > 0) {
                    value.toFloat() / completionValue
                } else
                    0.0f

                minOf(1.0f, maxOf(0.0f, percent))
            }
        }

        @JvmStatic
        /**
         * Get a string describing the progress of an objective: eg: 23/60 or "67%" etc
         *
         * @param progress if not null, then we use the progress value of the progress for completion values
         * @param definition objective definition
         *
         * @return the progress text, can be null
         */
        fun progressText(progress: BnetDestinyObjectiveProgress?, definition: BnetDestinyObjectiveDefinition?): String? {
            return progressText(progress, definition, true, false)
        }

        fun progressText0of1(progress: BnetDestinyObjectiveProgress?, definition: BnetDestinyObjectiveDefinition?): String? {
            return progressText(progress, definition, true, true)
        }

        fun progressOnlyText(progress: BnetDestinyObjectiveProgress?, definition: BnetDestinyObjectiveDefinition?): String? {
            return progressText(progress, definition, false, false)
        }

        /**
         * returnFullText appends "/target" for Fraction, LevelAndReward and TimeDuration.
         * zeroOf1Text lets Automatic and pip styles with a target of exactly 1 show text such as
         * "0/1".
         */
        fun progressText(progress: BnetDestinyObjectiveProgress?, definition: BnetDestinyObjectiveDefinition?, returnFullText: Boolean, zeroOf1Text: Boolean): String? {
            // The completion value comes from the objective progress if present,
            // otherwise from the objective definition
            val completionValue = progress?.completionValue ?: definition?.completionValue ?: 0

            // Make sure our value doesn't exceed the completion value unless we allow overcompletion
            val value = if (completionValue > 0 && definition?.allowOvercompletion != true) {
                // Example: 75 of 60 becomes 60 ("60/60"). With overcompletion, or a target of 0,
                // the raw value is kept ("75/60").
                minOf(progress?.progress ?: 0, completionValue)
            } else
                progress?.progress ?: 0

            // Negative values or a non-positive target give 0 rather than a negative or undefined
            // ratio.
            val percent = if (value > 0 && completionValue > 0) {
                value.toFloat() / completionValue
            } else
                0.0f

            // Always use the locale's default numeric format
            val nf = NumberFormat.getInstance(Locale.getDefault())
            // And always use the grouping in the numeric format
            nf.isGroupingUsed = true

            // A completed objective uses its completed style, otherwise the in-progress style. A
            // missing style falls to Unknown, which gives no text.
            return when ((if (progress?.complete == true) definition?.completedValueStyle else definition?.inProgressValueStyle) ?: BnetDestinyUnlockValueUIStyle.Unknown) {
                BnetDestinyUnlockValueUIStyle.Checkbox,
                BnetDestinyUnlockValueUIStyle.Hidden,
                BnetDestinyUnlockValueUIStyle.Unknown -> null
                BnetDestinyUnlockValueUIStyle.Fraction,
                BnetDestinyUnlockValueUIStyle.LevelAndReward -> {
                    // Example: 1234 of 5000 gives "1,234/5,000" in a locale that groups with
                    // commas.
                    val integerValue = nf.format(value.toLong())
                    if (returnFullText) {
                        val integerCompletionValue = nf.format(completionValue.toLong())
                        String.format(Locale.getDefault(), "%s/%s", integerValue, integerCompletionValue)
                    } else
                        integerValue
                }
                // Example: 45 of 60 gives "75%". The cap keeps overcompleted values at 100%.
                BnetDestinyUnlockValueUIStyle.Percentage -> String.format(Locale.getDefault(), "%.0f%%", minOf(percent * 100, 100f))
                BnetDestinyUnlockValueUIStyle.FractionFloat -> String.format(Locale.getDefault(), "%.2f", percent)
                // Here the value itself is the percentage, capped at 100, not a ratio to the
                // target.
                BnetDestinyUnlockValueUIStyle.ExplicitPercentage -> String.format(Locale.getDefault(), "%d%%", minOf(value, 100))
                // The value is read as hundredths. Example: 1234 gives "12.34".
                BnetDestinyUnlockValueUIStyle.RawFloat -> String.format(Locale.getDefault(), "%.2f", value.toFloat() / 100.0)
                // Without overcompletion and with a target of 0 or 1, there is no text unless the
                // "0 of 1" form is asked for.
                BnetDestinyUnlockValueUIStyle.Automatic,
                BnetDestinyUnlockValueUIStyle.GreenPips,
                BnetDestinyUnlockValueUIStyle.RedPips ->
                    if ((definition?.allowOvercompletion != true && completionValue <= 1) && !(completionValue == 1 && zeroOf1Text)) {
                        null
                    } else {
                        val currentValue = nf.format(value.toLong())

                        // Shows "current/target" while short of the target and only the current
                        // value once it is reached. A zero value with no positive target gives
                        // null. The inner completionValue shadows the numeric one with its
                        // formatted text.
                        if (completionValue > 0 && value < completionValue) {
                            val completionValue = nf.format(completionValue.toLong())
                            String.format(Locale.getDefault(), "%s/%s", currentValue, completionValue)
                        } else if (value > 0)
                            currentValue
                        else
                            null
                    }
                BnetDestinyUnlockValueUIStyle.Integer -> nf.format(value.toLong())
                BnetDestinyUnlockValueUIStyle.DateTime -> {
                    var time = DateTime(value.toLong())
                    if (definition!!.uiStyle === BnetDestinyObjectiveUiStyle.CraftingWeaponTimestamp) {
                        // The value is widened to Long before multiplying by 1000, so seconds
                        // convert to milliseconds without Int overflow.
                        time = DateTime(value.toLong() * 1000L)
                    }

                    time.toString(DateTimeFormat.mediumDate())
                }
                // Example: 30 of 60 gives "0.50x".
                BnetDestinyUnlockValueUIStyle.Multiplier -> String.format(Locale.getDefault(), "%.02fx", percent)
                BnetDestinyUnlockValueUIStyle.TimeDuration -> {
                    // Both the value and the target are read as milliseconds.
                    var result = durationTextFromMilliseconds(value)
                    val total = durationTextFromMilliseconds(completionValue)
                    if (returnFullText) {
                        result = String.format(Locale.getDefault(), "%s/%s", result, total)
                    }
                    result
                }
            }
        }

        /**
         * Examples: 5250 gives "0:05.25", 75500 gives "1:15.50", and 3725000 gives "1:02:05.00".
         * Seconds always keep two decimals, padded to width 5.
         */
        private fun durationTextFromMilliseconds(milliseconds: Int): String {
            val seconds = milliseconds / 1000
            val milli = milliseconds % 1000
            if (seconds < 60) {
                return String.format(Locale.getDefault(), "0:%05.02f", milliseconds.toFloat() / 1000)
            } else {
                val minutes = seconds / 60
                val remainderSeconds = (seconds % 60) * 1000 + milli
                val remainderSecondsFormatted = remainderSeconds.toFloat() / 1000
                if (minutes < 60) {
                    return String.format(Locale.getDefault(), "%d:%05.02f", minutes, remainderSecondsFormatted)
                } else {
                    val hours = minutes / 60
                    val remainderMinutes = minutes % 60
                    return String.format(Locale.getDefault(), "%d:%02d:%05.02f", hours, remainderMinutes, remainderSecondsFormatted)
                }
            }
        }
    }
}
