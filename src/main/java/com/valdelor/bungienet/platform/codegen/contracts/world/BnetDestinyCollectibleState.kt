/*
 * Represents collectible state as bit flags. fromInt splits an integer mask into an EnumSet, and
 * enumSetValue ORs a set back into one integer. The private DESERIALIZER reads only integer
 * tokens.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

@Suppress("UNCHECKED_CAST")
enum class BnetDestinyCollectibleState(val value: Int) {
    None(0),
    NotAcquired(1),
    Obscured(2),
    Invisible(4),
    CannotAffordMaterialRequirements(8),
    InventorySpaceUnavailable(16),
    UniquenessViolation(32),
    PurchaseDisabled(64);

    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /**
         * A non-integer token makes intValue throw, and that exception ends in null.
         */
        private val DESERIALIZER: ClassDeserializer<EnumSet<BnetDestinyCollectibleState>?> = ClassDeserializer { parser ->
            try {
                fromInt(parser.intValue)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * A constant is added when its value equals the whole mask, so None appears only for 0, or
         * when it is nonzero and all of its bits are set. For example, 10 gives Obscured(2) and
         * CannotAffordMaterialRequirements(8). Bits with no constant, such as 128, are ignored.
         */
        fun fromInt(i: Int): EnumSet<BnetDestinyCollectibleState> {
            var mask = i
            val enumSet: EnumSet<BnetDestinyCollectibleState> = EnumSet.noneOf(BnetDestinyCollectibleState::class.java)

            for (e in values()) {
                val curValue = e.value
                if (curValue == mask || curValue != 0 && mask and curValue == curValue) {
                    enumSet.add(e)
                }
            }

            return enumSet
        }

        /**
         * ORs the members' values; an empty set, or one holding only None, gives 0. A round trip
         * through fromInt returns the same flags.
         */
        fun enumSetValue(enumSet: EnumSet<BnetDestinyCollectibleState>): Int {
            var enumValue = 0

            for (e in enumSet) {
                val curValue = e.value
                enumValue = enumValue or curValue
            }

            return enumValue
        }
    }
}
