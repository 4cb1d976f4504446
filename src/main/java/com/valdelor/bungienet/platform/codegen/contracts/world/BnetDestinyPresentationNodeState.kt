/*
 * Converts a presentation node's state flags between an integer bit mask and a set of enum
 * constants, in both directions. The private deserializer lambda reads an int from the current
 * token, hands it to fromInt, and returns null if the read throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

import java.util.EnumSet

enum class BnetDestinyPresentationNodeState(val value: Int) {
    None(0),
    Invisible(1),
    Obscured(2);

    companion object {
        private val DESERIALIZER = ClassDeserializer<EnumSet<BnetDestinyPresentationNodeState>> { parser: JsonParser ->
            try {
                fromInt(parser.getIntValue())
            } catch (ex: java.lang.Exception) {
                null
            }
        }

        /**
         * Flags 3 give {Invisible, Obscured} and 2 gives {Obscured}. Flags 0 give {None}, because
         * None is added only on exact equality. Flags -1 set every bit, so they give {Invisible,
         * Obscured} without None.
         */
        fun fromInt(flags: Int): EnumSet<BnetDestinyPresentationNodeState> {
            val result = EnumSet.noneOf(BnetDestinyPresentationNodeState::class.java)
            for (enumValue in BnetDestinyPresentationNodeState.values()) {
                val enumFlagValue = enumValue.value
                // A flag matches when it equals the input or all of its bits are set in it
                if (enumFlagValue == flags || (enumFlagValue != 0 && (enumFlagValue and flags) == enumFlagValue)) {
                    result.add(enumValue)
                }
            }
            return result
        }

        /**
         * Flags with no constant are lost: fromInt(4) is empty, so enumSetValue of it is 0.
         */
        fun enumSetValue(enumSet: EnumSet<BnetDestinyPresentationNodeState>): Int {
            var value = 0
            for (enumEntry in enumSet) {
                value = value or enumEntry.value
            }
            return value
        }

    }

    override fun toString(): String = value.toString()

}
