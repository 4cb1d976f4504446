package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

enum class BnetVendorDisplayCategorySortOrder(val value: Int) {
    Default(0),
    SortByTier(1),
    Unknown(2);

    /** Returns the string representation of the [value] property when the enum is rendered as text. */
    override fun toString(): String {
        // This renders the number, for example "1" for SortByTier, not the name. Passing that text
        // to fromString yields Unknown, so use name when the name is wanted.
        return value.toString()
    }

    companion object {
        /** Converts an integer value back to the matching [BnetVendorDisplayCategorySortOrder] enum value. */
        fun fromInt(i: Int): BnetVendorDisplayCategorySortOrder {
            // Only 0 and 1 have their own members. 2 and every other number map to Unknown, whose
            // value is 2.
            when (i) {
                0 -> return Default
                1 -> return SortByTier
                else -> return Unknown
            }
        }

        /** Converts an enum string name back to the matching [BnetVendorDisplayCategorySortOrder] value. */
        fun fromString(enumStr: String): BnetVendorDisplayCategorySortOrder {
            when (enumStr) {
                "Default" -> return Default
                "SortByTier" -> return SortByTier
                else -> return Unknown
            }
        }

        /** Deserializes values from JSON for this DTO type. */
        private val DESERIALIZER = ClassDeserializer { parser ->
            try {
                if (parser.currentToken.isNumeric) {
                    this@Companion.fromInt(parser.intValue)
                } else {
                    this@Companion.fromString(parser.text)
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
