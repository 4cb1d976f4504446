package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer
import java.util.EnumSet

/**
 * Bit flags from 1 to 8192 (bits 0–13). Success is 0 and appears only when no bit is set.
 */
enum class BnetVendorItemStatus(val value: Int) {
    Success(0),
    NoInventorySpace(1),
    NoFunds(2),
    NoProgression(4),
    NoUnlock(8),
    NoQuantity(16),
    OutsidePurchaseWindow(32),
    NotAvailable(64),
    UniquenessViolation(128),
    UnknownError(256),
    AlreadySelling(512),
    Unsellable(1024),
    SellingInhibited(2048),
    AlreadyOwned(4096),
    DisplayOnly(8192);

    /** Returns the string representation of the [value] property when the enum is rendered as text. */
    override fun toString(): String {
        return value.toString()
    }

    companion object {
        /** Converts a bit-flag integer to the set of [BnetVendorItemStatus] values whose flags it contains. */
        fun fromInt(i: Int): EnumSet<BnetVendorItemStatus> {
            val enumSet = EnumSet.noneOf(BnetVendorItemStatus::class.java)
            for (enumVal in BnetVendorItemStatus.entries) {
                // For example, 3 gives {NoInventorySpace, NoFunds}. 16384 matches no member and
                // gives an empty set, not {Success}.
                if (enumVal.value == i || (enumVal.value != 0 && enumVal.value and i == enumVal.value)) {
                    enumSet.add(enumVal)
                }
            }

            return enumSet
        }

        /** Combines the flags of the given values into one integer. */
        fun enumSetValue(enumSet: EnumSet<BnetVendorItemStatus>): Int {
            var value = 0
            for (enumVal in enumSet) {
                value = value or enumVal.value
            }
            return value
        }

        /** Deserializes values from JSON for this DTO type. */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                // Only the integer form is read. Unlike the single-value enums there is no name
                // lookup, and any exception yields null.
                fromInt(parser.intValue)
            } catch (e: Exception) {
                null
            }
        }
    }
}
