/*
 * Treats forum category filters as bit flags: fromInt expands an integer into an EnumSet of
 * constants whose bits are set, and enumSetValue ORs a set back into one integer. The deserializer
 * reads every token as an int and yields null if that read throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.forum

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetForumTopicsCategoryFiltersEnum(val value: Int) {
    None(0),
    Links(1),
    Questions(2),
    AnsweredQuestions(4),
    Media(8),
    TextOnly(16),
    Announcement(32),
    TorrinoOfficial(64),
    Polls(128);

    override fun toString(): String = value.toString()

    companion object {
        private val DESERIALIZER = ClassDeserializer<EnumSet<BnetForumTopicsCategoryFiltersEnum>?>{ jp ->
            return@ClassDeserializer try {
                fromInt(jp.intValue)
            } catch (ex: Exception) {
                null
            }
        }

        fun fromInt(value: Int): EnumSet<BnetForumTopicsCategoryFiltersEnum> {
            val result = EnumSet.noneOf(BnetForumTopicsCategoryFiltersEnum::class.java)

            for (curValue in enumValues<BnetForumTopicsCategoryFiltersEnum>()) {
                val curFlagValue = curValue.value
                // None (0) joins only when the input is exactly 0; other flags need their bit set,
                // so 6 gives Questions and AnsweredQuestions, and 256 gives an empty set.
                if ((curFlagValue == value) || (curFlagValue != 0 && (curFlagValue and value) == curFlagValue)) {
                    result.add(curValue)
                }
            }

            return result
        }

        fun enumSetValue(enumSet: EnumSet<BnetForumTopicsCategoryFiltersEnum>): Int {
            return enumSet.fold(0) { aggregatedValue, enumSetValue -> aggregatedValue or enumSetValue.value  }
        }
    }
}
