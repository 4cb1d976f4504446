/*
 * Turns a bit-flag integer describing a party member's states into a set of enum constants, and
 * folds such a set back into an integer. The private deserializer lambda reads the current token
 * as an int, passes it to fromInt, and returns null if reading fails, as it does for a non-numeric
 * token.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser

import java.util.EnumSet

enum class BnetDestinyPartyMemberStates(val value: Int) {
    None(0),
    FireteamMember(1),
    PosseMember(2),
    GroupMember(4),
    PartyLeader(8);

    companion object {
        private val DESERIALIZER = ClassDeserializer<EnumSet<BnetDestinyPartyMemberStates>> { parser: JsonParser ->
            try {
                fromInt(parser.getIntValue())
            } catch (ex: java.lang.Exception) {
                null
            }
        }

        /**
         * For example, flags 9 gives {FireteamMember, PartyLeader}. Flags 0 gives only {None},
         * since None matches only by equality. Bits with no constant are dropped, so fromInt(16)
         * is empty.
         */
        fun fromInt(flags: Int): EnumSet<BnetDestinyPartyMemberStates> {
            val result = EnumSet.noneOf(BnetDestinyPartyMemberStates::class.java)
            for (enumValue in BnetDestinyPartyMemberStates.values()) {
                val enumFlagValue = enumValue.value
                // A flag matches when it equals the input or all of its bits are set in it
                if (enumFlagValue == flags || (enumFlagValue != 0 && (enumFlagValue and flags) == enumFlagValue)) {
                    result.add(enumValue)
                }
            }
            return result
        }

        /**
         * ORs the codes together, so an empty set or {None} yields 0 and enumSetValue(fromInt(9))
         * is 9.
         */
        fun enumSetValue(enumSet: EnumSet<BnetDestinyPartyMemberStates>): Int {
            var value = 0
            for (enumEntry in enumSet) {
                value = value or enumEntry.value
            }
            return value
        }

    }

    override fun toString(): String = value.toString()

}
