package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

/**
 * Bit flags. Every non-zero value must stay a distinct power of two so that fromInt and
 * enumSetValue undo each other.
 */
enum class BnetSocketPlugSources(val value: Int) {
    None(0),
    InventorySourced(1),
    ReusablePlugItems(2),
    ProfilePlugSet(4),
    CharacterPlugSet(8);

    /** Returns the string representation of the [value] property when the enum is rendered as text. */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /** Converts a bit-flag integer to the set of [BnetSocketPlugSources] values whose flags it contains. */
        fun fromInt(i: Int): EnumSet<BnetSocketPlugSources> {
            val enumSet = EnumSet.noneOf(BnetSocketPlugSources::class.java)
            for (enumVal in BnetSocketPlugSources.entries) {
                // None is added only when i is exactly 0, because 0 and i always equals 0. For
                // example, 6 gives {ReusablePlugItems, ProfilePlugSet}, and bits with no member,
                // such as 16, are dropped.
                if (enumVal.value == i || (enumVal.value != 0 && enumVal.value and i == enumVal.value)) {
                    enumSet.add(enumVal)
                }
            }

            return enumSet
        }

        /** Combines the flags of the given values into one integer. */
        fun enumSetValue(enumSet: EnumSet<BnetSocketPlugSources>): Int {
            var value = 0
            for (enumVal in enumSet) {
                value = value or enumVal.value
            }
            return value
        }

        /** Deserializes values from JSON for this DTO type. */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                fromInt(parser.intValue)
            } catch (e: Exception) {
                null
            }
        }
    }
}
