/*
 * Converts record state flags between one integer and an EnumSet. fromInt collects each constant
 * whose bits are all set in the input, and enumSetValue ORs a set's values into one integer. The
 * deserializer reads the token as an int and returns null if that throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetDestinyRecordState(val value: Int) {

    None(0),
    RecordRedeemed(1),
    RewardUnavailable(2),
    ObjectiveNotCompleted(4),
    Obscured(8),
    Invisible(16),
    EntitlementUnowned(32),
    CanEquipTitle(64);

    override fun toString(): String {
        return value.toString()
    }
    companion object {
        private val DESERIALIZER = ClassDeserializer { jp ->
            try {
                fromInt(jp.intValue)
            } catch(e: Exception) { null }
        }

        /**
         * For 65, RecordRedeemed (1) and CanEquipTitle (64) match; bits above 64, such as 128, are
         * ignored.
         */
        fun fromInt(i: Int): EnumSet<BnetDestinyRecordState> {
            val result = EnumSet.noneOf(BnetDestinyRecordState::class.java)
            BnetDestinyRecordState.values().forEach {
                // None matches only an exact value; other flags match when their bit is set
                if(it.value == i || (it.value != 0 && (it.value and i) == it.value)) {
                    result.add(it)
                }
            }

            return result
        }

        /**
         * An empty set gives 0, which fromInt turns back into {None}.
         */
        fun enumSetValue(enumSet: EnumSet<BnetDestinyRecordState>): Int {
            var result = 0
            for(flag in enumSet) {
                result = result or flag.value
            }
            return result
        }
    }
 }
