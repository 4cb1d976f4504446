/*
 * Converts between an integer bit mask and a set of these reasons: fromInt collects each constant
 * whose bits all appear in the mask, enumSetValue ORs a set back into one mask, and the
 * deserializer passes the parser's integer to fromInt.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetEquipFailureReason (val value: Int) {
    None(0),
    ItemUnequippable(1),
    ItemUniqueEquipRestricted(2),
    ItemFailedUnlockCheck(4),
    ItemFailedLevelCheck(8),
    ItemWrapped(16),
    ItemNotLoaded(32),
    ItemEquipBlocklisted(64),
    ItemLoadoutRequirementNotMet(128)
    ;

    override fun toString(): String = value.toString()

    companion object {
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                fromInt(parser.intValue)
            }
            catch (@Suppress("UNUSED_PARAMETER") e: Exception) {
                null
            }
        }

        fun fromInt(intValue: Int): EnumSet<BnetEquipFailureReason> {
            val result = EnumSet.noneOf(BnetEquipFailureReason::class.java)
            for (enumVal in BnetEquipFailureReason.values()) {
                // None matches only an input of exactly 0; for 10 the set is
                // ItemUniqueEquipRestricted and ItemFailedLevelCheck, and unmatched bits such as
                // 256 are dropped.
                if (enumVal.value == intValue || (enumVal.value != 0 && (enumVal.value and intValue) == enumVal.value)) {
                    result.add(enumVal)
                }
            }
            return result
        }

        fun enumSetValue(enumSet: EnumSet<BnetEquipFailureReason>): Int {
            var result = 0
            for (enumVal in enumSet) {
                // An empty set yields 0.
                result = result or enumVal.value
            }
            return result
        }
    }
}
