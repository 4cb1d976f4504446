/*
 * Converts between an integer bit mask and a set of these two attributes, with the deserializer
 * passing the parser's integer to fromInt and yielding null if reading it throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetEquippingItemBlockAttributes (val value: Int) {
    None(0),
    EquipOnAcquire(1)
    ;

    /**
     * Prints the number, so EquipOnAcquire shows as 1.
     */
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

        fun fromInt(intValue: Int): EnumSet<BnetEquippingItemBlockAttributes> {
            val result = EnumSet.noneOf(BnetEquippingItemBlockAttributes::class.java)
            for (enumVal in BnetEquippingItemBlockAttributes.values()) {
                // Input 1 gives EquipOnAcquire alone, 0 gives None alone, and 3 still gives just
                // EquipOnAcquire because bit 2 has no constant.
                if (enumVal.value == intValue || (enumVal.value != 0 && (enumVal.value and intValue) == enumVal.value)) {
                    result.add(enumVal)
                }
            }
            return result
        }

        fun enumSetValue(enumSet: EnumSet<BnetEquippingItemBlockAttributes>): Int {
            var result = 0
            for (enumVal in enumSet) {
                result = result or enumVal.value
            }
            return result
        }
    }
}
