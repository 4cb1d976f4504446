/*
 * Decodes a group capability bit mask into a set of enum constants and encodes a set back into the
 * mask. The private DESERIALIZER wraps fromInt and returns null on any exception.
 */
package com.valdelor.bungienet.platform.codegen.contracts.groupsv2

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetCapabilities(val value: Int) {
    None(0),
    Leaderboards(1),
    Callsign(2),
    OptionalConversations(4),
    ClanBanner(8),
    D2InvestmentData(16),
    Tags(32),
    Alliances(64);

    companion object {
        private val DESERIALIZER: ClassDeserializer<EnumSet<BnetCapabilities>> = ClassDeserializer { jp ->
            try {
                BnetCapabilities.fromInt(jp.getIntValue())
            } catch (e: Exception) {
                null
            }
        }

        fun fromInt(iFlags: Int): EnumSet<BnetCapabilities> {
            val flags = EnumSet.noneOf(BnetCapabilities::class.java)
            for (flag in BnetCapabilities.values()) {
                // Each nonzero flag is kept when all of its bits are present, so 5 gives
                // {Leaderboards, OptionalConversations}. Bits with no constant, such as 128, are
                // dropped, and 128 on its own yields an empty set.
                if (flag.value == iFlags || (flag.value != 0 && (flag.value and iFlags) == flag.value)) {
                    flags.add(flag)
                }
            }
            return flags
        }

        fun enumSetValue(enumSet: EnumSet<BnetCapabilities>) : Int {
            var iValue = 0
            for (flag in enumSet) {
                iValue = iValue or flag.value
            }
            return iValue
        }
    }

    override fun toString() = "$value"
}
