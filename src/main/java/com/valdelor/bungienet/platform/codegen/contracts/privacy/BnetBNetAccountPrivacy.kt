/*
 * Converts between an integer bit mask and a set of account privacy flags. fromInt expands a mask
 * into the matching constants, and enumSetValue ORs a set back into a mask.
 */
package com.valdelor.bungienet.platform.codegen.contracts.privacy

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

@Suppress("unused")
enum class BnetBNetAccountPrivacy(val value: Int) {
    Default(0x0),
    ShowDestinyInventory(0x1),
    HideDestinyActivityHistoryFeed(0x2),
    HideDestinyProgression(0x4),
    HideFollowers(0x8),
    ;

    /**
     * Prints the raw numeric value, not the constant name.
     */
    override fun toString() : String {
        return "$value"
    }

    companion object {
        /**
         * Any failure while reading the integer or mapping it becomes null instead of propagating.
         */
        private val DESERIALIZER = ClassDeserializer { jp ->
            @Suppress("TooGenericExceptionCaught")
            try {
                fromInt(jp.intValue)
            } catch (e: Exception) {
                null
            }
        }

        // A zero value only matches exactly; other values match when all their flag bits are set.
        fun fromInt(value: Int) : EnumSet<BnetBNetAccountPrivacy> {
            val enumSet = EnumSet.noneOf(BnetBNetAccountPrivacy::class.java)
            for (enumValue in BnetBNetAccountPrivacy.values()) {
                // For example, 5 yields ShowDestinyInventory (1) and HideDestinyProgression (4),
                // while 0 yields only Default.
                if (enumValue.value == value || enumValue.value != 0x0 && (enumValue.value and value) == enumValue.value) {
                    enumSet.add(enumValue)
                }
            }
            return enumSet
        }

        fun enumSetValue(enumSet: EnumSet<BnetBNetAccountPrivacy>) : Int {
            // An empty set folds to 0, and Default contributes nothing to the OR.
            return enumSet.fold(0x0, { acc: Int, enumValue: BnetBNetAccountPrivacy ->
                acc or enumValue.value
            })
        }
    }
}
