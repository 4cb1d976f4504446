/*
 * Converts the reward item state flags between one integer and an EnumSet. fromInt collects every
 * constant whose bits are all present, and enumSetValue ORs a set's values back together.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetDestinyProgressionRewardItemState(val value: Int) {

    None(0),
    Invisible(1),
    Earned(2),
    Claimed(4),
    ClaimAllowed(8);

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
         * For 6, Earned (2) and Claimed (4) match and None does not; for 0 only None matches, and
         * bits above 8, such as 16, are ignored.
         */
        fun fromInt(i: Int): EnumSet<BnetDestinyProgressionRewardItemState> {
            val result = EnumSet.noneOf(BnetDestinyProgressionRewardItemState::class.java)
            BnetDestinyProgressionRewardItemState.values().forEach {
                // None matches only an exact value; other flags match when their bit is set
                if(it.value == i || (it.value != 0 && (it.value and i) == it.value)) {
                    result.add(it)
                }
            }

            return result
        }

        /**
         * An empty set gives 0, which fromInt turns back into {None} rather than an empty set.
         */
        fun enumSetValue(enumSet: EnumSet<BnetDestinyProgressionRewardItemState>): Int {
            var result = 0
            for(flag in enumSet) {
                result = result or flag.value
            }
            return result
        }
    }
 }
