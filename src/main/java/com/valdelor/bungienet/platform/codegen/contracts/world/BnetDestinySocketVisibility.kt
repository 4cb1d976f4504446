/*
 * Maps socket visibility codes 0 to 3 to constants, with Unknown (4) returned for anything
 * unrecognized. The companion reader picks fromInt for numeric tokens and fromString for text, and
 * returns null if reading throws.
 */
package com.valdelor.bungienet.platform.codegen.contracts.world

import com.valdelor.bungienet.platform.ClassDeserializer

@Suppress("unused", "UNUSED_PARAMETER", "unused")
enum class BnetDestinySocketVisibility(val value: Int) {

    Visible(0),
    Hidden(1),
    HiddenWhenEmpty(2),
    HiddenIfNoPlugsAvailable(3),
    // Added in case we get an out of bounds enum back
    Unknown(4);

    /**
     * Prints the code, so HiddenWhenEmpty appears as 2.
     */
    override fun toString(): String {
        return value.toString()
    }

    companion object {

        private val DESERIALIZER = ClassDeserializer {
            try {
                if (it.currentToken.isNumeric) {
                    fromInt(it.intValue)
                } else {
                    fromString(it.text)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * A code of 4 or above, or below 0, returns Unknown, whose own value is 4.
         */
        fun fromInt(value: Int): BnetDestinySocketVisibility {
            return when (value) {
                0 -> Visible
                1 -> Hidden
                2 -> HiddenWhenEmpty
                3 -> HiddenIfNoPlugsAvailable

                else -> Unknown
            }
        }

        /**
         * Names must match exactly, so "hidden" returns Unknown.
         */
        fun fromString(enumStr: String): BnetDestinySocketVisibility {
            return when (enumStr) {
                "Visible" -> Visible
                "Hidden" -> Hidden
                "HiddenWhenEmpty" -> HiddenWhenEmpty
                "HiddenIfNoPlugsAvailable" -> HiddenIfNoPlugsAvailable

                else -> Unknown
            }
        }
    }
}
