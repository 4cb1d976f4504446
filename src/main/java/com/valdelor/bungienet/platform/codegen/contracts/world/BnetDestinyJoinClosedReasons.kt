/*
 * Decodes and encodes join-closed reasons as bit flags. fromInt builds the set of matching
 * constants, and enumSetValue ORs a set back into an integer. The deserializer lambda reads only
 * an integer token.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import com.fasterxml.jackson.core.JsonParser
import java.util.EnumSet

/**
 * Bit flags: an integer value maps to the set of all flags whose bits it contains.
 */
enum class BnetDestinyJoinClosedReasons(val value: Int) {
    None(0),
    InMatchmaking(1),
    Loading(2),
    SoloMode(4),
    InternalReasons(8),
    DisallowedByGameState(16),
    Offline(32768);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        private val DESERIALIZER = ClassDeserializer<EnumSet<BnetDestinyJoinClosedReasons>> { parser: JsonParser ->
            try {
                fromInt(parser.intValue)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * None is added only when i is exactly 0; any other flag is added when all its bits are
         * set. For example, 5 gives {InMatchmaking, SoloMode}, 0 gives {None}, and bits such as 64
         * that match no flag are dropped.
         */
        fun fromInt(i: Int): EnumSet<BnetDestinyJoinClosedReasons> {
            val retval: EnumSet<BnetDestinyJoinClosedReasons> = EnumSet.noneOf(BnetDestinyJoinClosedReasons::class.java)
            for (flag in BnetDestinyJoinClosedReasons.values()) {
                val flagValue = flag.value
                if (flagValue == i || (flagValue != 0 && ((flagValue and i) == flagValue)))
                    retval.add(flag)
            }
            return retval
        }

        /**
         * Reverses fromInt for known bits: {Loading, Offline} gives 2 or 32768 = 32770, and an
         * empty set or {None} gives 0.
         */
        fun enumSetValue(enumSet: EnumSet<BnetDestinyJoinClosedReasons>): Int {
            var accum = 0
            for (member in enumSet) {
                accum = accum or member.value
            }
            return accum
        }
    }
}
