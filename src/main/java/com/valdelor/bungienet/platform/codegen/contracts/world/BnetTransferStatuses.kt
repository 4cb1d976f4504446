package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

enum class BnetTransferStatuses(val value: Int) {
    /**
     * CanTransfer is 0, so it is produced only when the whole integer is 0 and never alongside
     * another flag.
     */
    CanTransfer(0),
    ItemIsEquipped(1),
    NotTransferrable(2),
    NoRoomInDestination(4);

    /** Returns the string representation of the [value] property when the enum is rendered as text. */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /** Converts a bit-flag integer to the set of [BnetTransferStatuses] values whose flags it contains. */
        fun fromInt(i: Int): EnumSet<BnetTransferStatuses> {
            val enumSet = EnumSet.noneOf(BnetTransferStatuses::class.java)
            for (enumVal in BnetTransferStatuses.entries) {
                if (enumVal.value == i || (enumVal.value != 0 && enumVal.value and i == enumVal.value)) {
                    enumSet.add(enumVal)
                }
            }

            return enumSet
        }

        /** Combines the flags of the given values into one integer. */
        fun enumSetValue(enumSet: EnumSet<BnetTransferStatuses>): Int {
            // The result starts at 0, so an empty set and {CanTransfer} both encode as 0, and
            // fromInt(0) gives {CanTransfer}. For example, {ItemIsEquipped, NoRoomInDestination}
            // gives 5.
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
